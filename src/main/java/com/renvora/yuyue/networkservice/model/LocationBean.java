/*
 * Models a four-level tree: data is a list of Guo, each Guo's level2 lists Sheng, each Sheng's
 * level3 lists Shi, and each Shi's level4 lists Qu, which is the leaf.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.List;

/** City list reply: country, province, city, town. */
public class LocationBean {
    private List<Guo> data;

    public List<Guo> getData() {
        return data;
    }

    /**
     * Reaching a leaf takes four indexes, for example
     * getData().get(0).getLevel2().get(1).getLevel3().get(0).getLevel4().get(2); any list on the
     * way may be null or empty, so check each one before calling get.
     */
    public static class Guo {
        private String id;
        private String country;
        private List<Sheng> level2;

        public String getId() {
            return id;
        }

        public String getCountry() {
            return country;
        }

        public List<Sheng> getLevel2() {
            return level2;
        }
    }

    public static class Sheng {
        private String id;
        private String province;
        private List<Shi> level3;

        public String getId() {
            return id;
        }

        public String getProvince() {
            return province;
        }

        public List<Shi> getLevel3() {
            return level3;
        }
    }

    public static class Shi {
        private String id;
        private String city;
        private List<Qu> level4;

        public String getId() {
            return id;
        }

        public String getCity() {
            return city;
        }

        public List<Qu> getLevel4() {
            return level4;
        }
    }

    /**
     * This is the leaf level: it holds only an id and the town text, with no further list.
     */
    public static class Qu {
        private String id;
        private String town;

        public String getId() {
            return id;
        }

        public String getTown() {
            return town;
        }
    }
}
