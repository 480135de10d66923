package com.renvora.yuyue.networkservice.model;

/**
 * There are no setters, so the fields keep their default values unless they are set reflectively.
 */
public class IdeaViewsInfo {

    private int code;
    private String msg;
    private IdeaData data;


    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public IdeaData getData() {
        return data;
    }


    public static class IdeaData {
        private String id;
        private String uid;
        private String name;
        /**
         * Typed Object, so it holds whatever shape was parsed: text, null or a nested structure.
         * Check the type before casting.
         */
        private Object description;
        private String tag;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public Object getDescription() {
            return description;
        }

        public String getTag() {
            return tag;
        }
    }

}
