/*
 * One part of a topic's content. type tells text from image and data holds the value, while width
 * and height are kept as strings.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

/** Part of a topic content: text or image. */
public class ContentBean {
    private String type;
    private String data;
    private String width;
    private String height;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
