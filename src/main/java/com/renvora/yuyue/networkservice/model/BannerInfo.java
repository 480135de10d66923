/*
 * Holds a banner response: public code and msg strings and a data block carrying ad, menu and
 * picture lists plus a savedPic string. The three lists have no setters, so they are filled only
 * by reflection, as a JSON mapper does. savedPic can also be set from code.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

public class BannerInfo {
    public String code;
    public String msg;

    private BannerData data;

    public BannerData getData() {
        return data;
    }

    public static class BannerData {

        private List<Banners> ads;

        private List<HomeMenuInfo> menus;

        private List<HomeImages> pictures;

        public List<Banners> getAds() {
            return ads;
        }

        public List<HomeMenuInfo> getMenus() {
            return menus;
        }

        public List<HomeImages> getPictures() {
            return pictures;
        }

        public String getSavedPic() {
            return savedPic;
        }

        public void setSavedPic(String savedPic) {
            this.savedPic = savedPic;
        }

        private String savedPic;

    }
}
