/*
 * Holds the gallery category reply: a code and a list of top categories. Each top category carries
 * a name and a Variable with its children, and each child may carry further ChildrenDetail
 * entries. GalleryActivity accepts the reply only when code is "0" and reads names, ids and images
 * through the getters.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;

/** Gallery category reply. */
public class Category {
    /**
     * GalleryActivity treats "0" as the success value.
     */
    private String code;
    private ArrayList<Data> data;

    public String getCode() {
        return code;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * A top category; GalleryActivity matches these by categoryName to choose layouts and filters.
     */
    public static class Data {
        private String categoryName;
        private Variable variable;

        public String getCategoryName() {
            return categoryName;
        }

        public Variable getVariable() {
            return variable;
        }
    }

    /**
     * Its children may be null or empty, and GalleryActivity then shows no grid for that category.
     */
    public static class Variable {
        private ArrayList<ChildrenList> children;

        public ArrayList<ChildrenList> getChildren() {
            return children;
        }
    }

    /**
     * A child category; GalleryActivity shows name and imgid in a cell and passes id and name on
     * to the detail screen.
     */
    public static class ChildrenList {
        private String id;
        private String name;
        private String imgid;
        private String region;
        private ArrayList<ChildrenDetail> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgid() {
            return imgid;
        }

        public String getRegion() {
            return region;
        }

        public ArrayList<ChildrenDetail> getChildren() {
            return children;
        }
    }

    /**
     * One entry below a child category, with its own id, name and cover image.
     */
    public static class ChildrenDetail {
        private String id;
        private String name;
        private String cover_img;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover_img() {
            return cover_img;
        }
    }
}
