/*
 * Data holder whose DataInfo payload combines a UserDetail record, an imgnum string, a desc value
 * and a list of DataDetail records. All nested classes are static and expose their private fields
 * through getters only, with no setters or constructors, so the fields change only through
 * reflection. Several fields are typed Object rather than String, so their runtime type is open
 * and callers must check it before casting.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

public class IdeabookOtherDetail {

    private int code;
    private String msg;
    private DataInfo data;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public DataInfo getData() {
        return data;
    }

    public static class DataInfo {

        /**
         * desc is an Object, so it may hold any value type, including null; check it with
         * instanceof before use.
         */
        private Object desc;
        private UserDetail user;
        /**
         * imgnum is a String, not a number, and the class does not check it against the size of
         * list.
         */
        private String imgnum;
        private List<DataDetail> list;

        public Object getDesc() {
            return desc;
        }

        public UserDetail getUser() {
            return user;
        }

        public String getImgnum() {
            return imgnum;
        }

        public List<DataDetail> getList() {
            return list;
        }

        public static class UserDetail {

            private String id;
            private String username;
            private String email;
            private String register_date;
            private String avatar;
            private String location;
            private String gender;
            private String nickname;
            /**
             * real_name and the three openid fields are Object while the other user fields are
             * String, so only those four can hold a value other than text.
             */
            private Object real_name;
            private String mobile_num;
            private Object weibo_openid;
            private Object qq_openid;
            private Object weixin_openid;

            public String getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getEmail() {
                return email;
            }

            public String getRegister_date() {
                return register_date;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getLocation() {
                return location;
            }

            public String getGender() {
                return gender;
            }

            public String getNickname() {
                return nickname;
            }

            public Object getReal_name() {
                return real_name;
            }

            public String getMobile_num() {
                return mobile_num;
            }

            public Object getWeibo_openid() {
                return weibo_openid;
            }

            public Object getQq_openid() {
                return qq_openid;
            }

            public Object getWeixin_openid() {
                return weixin_openid;
            }
        }

        /**
         * Shares most of its field names with IdeaItemDetail in IdeabookDetail, but description is
         * an Object here and there is no isCheck field, so values cannot be moved between the two
         * types without conversion.
         */
        public static class DataDetail {

            private String id;
            private String uid;
            private Object description;
            private String ideaid;
            private String picsid;
            private String createtime;
            private String imgid;
            private String collectNum;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public Object getDescription() {
                return description;
            }

            public String getIdeaid() {
                return ideaid;
            }

            public String getPicsid() {
                return picsid;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getImgid() {
                return imgid;
            }

            public String getCollectNum() {
                return collectNum;
            }
        }
    }
}
