/*
 * Wraps a welfare detail reply: a code and one WelfareDetail with six read-only string fields.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

/** Welfare detail reply. */
public class WelfareDetaiBean {
    private String code;
    private WelfareDetail data;

    public String getCode() {
        return code;
    }

    public WelfareDetail getData() {
        return data;
    }

    /**
     * Every field is a string, including pricenum, joinNum and endtime. Parse them before doing
     * arithmetic; for example, StringUtil.parseInt gives 0 for empty or malformed text.
     */
    public static class WelfareDetail {
        private String id;
        private String pricenum;
        private String endtime;
        private String joinNum;
        private String condition;
        private String expertName;

        public String getId() {
            return id;
        }

        public String getPricenum() {
            return pricenum;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getJoinNum() {
            return joinNum;
        }

        public String getCondition() {
            return condition;
        }

        public String getExpertName() {
            return expertName;
        }
    }
}
