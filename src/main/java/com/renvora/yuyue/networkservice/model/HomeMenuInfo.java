/*
 * A menu record with text fields; title and link have both getters and setters and can be changed
 * after loading, while here android_imgid can only be read and img_id can only be written.
 */
package com.renvora.yuyue.networkservice.model;

/** Menu entry of the home-list reply. */
public class HomeMenuInfo {
    private String android_imgid;
    private String img_id;
    private String title;
    private String link;

    public String getAndroid_imgid() {
        return android_imgid;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
