/*
 * Holds a response envelope of a text code, a message and one StreamStatusInfo with a stream id, a
 * streaming status, a replay link and an is_self value. The code and all four inner values are
 * Strings, so callers compare them as text rather than as numbers, and since unset values read as
 * null, a null-safe comparison is needed.
 */
package com.renvora.yuyue.networkservice.model;

public class StreamStatus {

    private String code;
    private StreamStatusInfo data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public StreamStatusInfo getData() {
        return data;
    }

    public void setData(StreamStatusInfo data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class StreamStatusInfo {
        private String stream_vid;
        private String streaming_status;
        private String replay_url;
        /**
         * is_self is a String here, while the topic beans in this package hold is_self as an int.
         */
        private String is_self;

        public String getIs_self() {
            return is_self;
        }

        public void setIs_self(String is_self) {
            this.is_self = is_self;
        }

        public String getReplay_url() {
            return replay_url;
        }

        public void setReplay_url(String replay_url) {
            this.replay_url = replay_url;
        }

        public String getStream_vid() {
            return stream_vid;
        }

        public void setStream_vid(String stream_vid) {
            this.stream_vid = stream_vid;
        }

        public String getStreaming_status() {
            return streaming_status;
        }

        public void setStreaming_status(String streaming_status) {
            this.streaming_status = streaming_status;
        }
    }

}
