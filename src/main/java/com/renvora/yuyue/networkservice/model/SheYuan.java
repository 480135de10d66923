/*
 * Models a member list reply: a list of members, each with an integer uid, a name, an avatar, a
 * joined-days value and a short role label.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;

/** Group member list reply. */
public class SheYuan {
    private ArrayList<DataEntity> data;

    public ArrayList<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * uid is an int here, while other models keep user ids as strings, so callers that compare
         * ids must convert one side.
         */
        private int uid;
        private String username;
        private String useravatar;
        private String joined_days;
        private String short_role;

        public int getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getUseravatar() {
            return useravatar;
        }

        public String getJoined_days() {
            return joined_days;
        }

        public String getShort_role() {
            return short_role;
        }
    }
}
