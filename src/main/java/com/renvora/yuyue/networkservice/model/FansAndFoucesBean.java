/*
 * Carries a result code and a list of user summaries; the entries are read-only except status,
 * which a caller can overwrite in place after loading.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

/** Fans or focus list reply. */
public class FansAndFoucesBean {
    private int code;
    private List<UserSimpleInfo> data;

    public int getCode() {
        return code;
    }

    public List<UserSimpleInfo> getData() {
        return data;
    }

    public static class UserSimpleInfo {
        private String uid;
        private String username;
        private String avatar;
        private String fansNum;
        private String status;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getFansNum() {
            return fansNum;
        }

        public String getStatus() {
            return status;
        }

        /**
         * This is the only mutable field of an entry; changing it alters the shared list element,
         * so every holder of the same list sees the new value.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
