/*
 * Holds a reply whose single data object carries two banner lists, top and ad, each made of small
 * read-only records. Callers walk getData(), then a list getter, then an entry's getters. Any
 * level can be null when that part was not filled, so check data and then the list before reading
 * entries.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

/** Community channel reply: top and ad banners. */
public class CommunityYanXiShe {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<TopBannersEntity> topBanners;
        private List<AdBannersEntity> adBanners;

        public List<TopBannersEntity> getTopBanners() {
            return topBanners;
        }

        public List<AdBannersEntity> getAdBanners() {
            return adBanners;
        }

        /**
         * Every value here, group_user_count included, is kept as text, so a count must be parsed
         * before any arithmetic on it.
         */
        public static class TopBannersEntity {
            private String module_id;
            private String name;
            private String img_id;
            private String group_user_count;

            public String getModule_id() {
                return module_id;
            }

            public String getName() {
                return name;
            }

            public String getImg_id() {
                return img_id;
            }

            public String getGroup_user_count() {
                return group_user_count;
            }
        }

        public static class AdBannersEntity {
            private String img_id;
            private String link;

            public String getImg_id() {
                return img_id;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
