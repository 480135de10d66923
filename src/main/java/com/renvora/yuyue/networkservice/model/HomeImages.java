/*
 * A read-only record of seven Strings for one picture entry; every value, isbuy and file_type
 * included, stays text, so flags and kinds are compared as Strings and a missing field reads null.
 */
package com.renvora.yuyue.networkservice.model;

/** Picture of the home-list reply. */
public class HomeImages {
    private String id;
    private String imgid;
    private String link;
    private String file_type;
    private String isbuy;
    private String description;
    private String subject_name;

    public String getId() {
        return id;
    }

    public String getImgid() {
        return imgid;
    }

    public String getLink() {
        return link;
    }

    public String getFile_type() {
        return file_type;
    }

    public String getIsbuy() {
        return isbuy;
    }

    public String getDescription() {
        return description;
    }

    public String getSubject_name() {
        return subject_name;
    }
}
