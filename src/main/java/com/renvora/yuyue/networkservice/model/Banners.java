package com.renvora.yuyue.networkservice.model;

/** Home banner of the home-list reply. */
public class Banners {
    private String img_id;
    private String link;

    public String getImg_id() {
        return img_id;
    }

    public String getLink() {
        return link;
    }
}
