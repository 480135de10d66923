/*
 * Read-only description of one payment method: its id, display name and image id, all strings.
 */
package com.renvora.yuyue.networkservice.model;

/** Pay type. */
public class PayType {
    private String id;
    private String name;
    private String imgid;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgid() {
        return imgid;
    }
}
