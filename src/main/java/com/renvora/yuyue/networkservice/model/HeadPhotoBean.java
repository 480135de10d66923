/*
 * Carries an int code and a nested object whose only value is an int file id; with nothing set,
 * both ints read 0 and data is null.
 */
package com.renvora.yuyue.networkservice.model;

/** Upload reply: data holds the file id. */
public class HeadPhotoBean {
    private int code;
    private FileData data;

    public int getCode() {
        return code;
    }

    public FileData getData() {
        return data;
    }

    public static class FileData {
        private int fileid;

        public int getFileid() {
            return fileid;
        }
    }
}
