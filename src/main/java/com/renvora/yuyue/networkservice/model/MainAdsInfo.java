/*
 * A reply wrapper whose data holds an image id and a nested Version record, all read-only through
 * getters.
 */
package com.renvora.yuyue.networkservice.model;

/** Intro reply: the latest version. */
public class MainAdsInfo {
    private AdsData data;

    public AdsData getData() {
        return data;
    }

    public static class AdsData {
        private String img_id;
        private Version version;

        public String getImg_id() {
            return img_id;
        }

        public Version getVersion() {
            return version;
        }
    }

    public static class Version {
        /**
         * This is the only int here, so it compares numerically (for example, 12 > 9), whereas the
         * String fields would compare as text; when absent, it reads 0.
         */
        private int versionCode;
        private String versionName;
        private String description;
        private String downloadUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDescription() {
            return description;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
