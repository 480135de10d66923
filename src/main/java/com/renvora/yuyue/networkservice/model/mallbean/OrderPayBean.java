/*
 * Read-only holder for a pay reply. Its single Data block keeps every payment value as a string,
 * and the reply has no code or message field.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

/** Order pay reply: Alipay order string or WeChat fields. */
public class OrderPayBean {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * All eight fields are strings with getters only. Which fields are filled depends on the pay
     * type, so check the fields for the chosen type before building a pay request from them.
     */
    public static class Data {
        private String payInfo;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String packageInfo;
        private String noncestr;
        /**
         * Kept as text exactly as received. Convert it only if an API needs a number.
         */
        private String timestamp;
        private String sign;

        public String getPayInfo() {
            return payInfo;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageInfo() {
            return packageInfo;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
