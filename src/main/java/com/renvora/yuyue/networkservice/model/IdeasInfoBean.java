/*
 * Holds an int code, a text message and one nested entity of six read-only Strings, reached
 * through getData().
 */
package com.renvora.yuyue.networkservice.model;

/**
 * There are no setters, so the fields keep their default values unless they are set reflectively.
 */
public class IdeasInfoBean {

    /**
     * As an int, a missing value reads 0, which cannot be told apart from a real 0.
     */
    private int code;
    private String msg;
    private IdeasInfoEntity data;


    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public IdeasInfoEntity getData() {
        return data;
    }


    /**
     * Being a static nested class, it can exist without an IdeasInfoBean; tag and tagName are kept
     * side by side as separate text values.
     */
    public static class IdeasInfoEntity {
        private String id;
        private String uid;
        private String name;
        private String description;
        private String tag;
        private String tagName;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getTag() {
            return tag;
        }

        public String getTagName() {
            return tagName;
        }
    }

}
