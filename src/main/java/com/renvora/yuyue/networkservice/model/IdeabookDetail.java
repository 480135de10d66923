/*
 * Data holder whose data field is an ItemDetail holding a desc string and a list of IdeaItemDetail
 * records. Those two are inner, not static, classes, so each instance is bound to an enclosing
 * IdeabookDetail and must be created as outer.new ItemDetail() from outside it.
 */
package com.renvora.yuyue.networkservice.model;

import java.util.ArrayList;

public class IdeabookDetail {
    /**
     * 返回码
     */
    private String code;
    /**
     * 返回值的描述信息
     */
    private String msg;
    /**
     * 返回数据
     */
    private ItemDetail data;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public ItemDetail getData() {
        return data;
    }

    /**
     * getList returns the stored list itself, so changes through it are seen by every holder of
     * this object.
     */
    public class ItemDetail {

        private ArrayList<IdeaItemDetail> list;
        private String desc;

        public String getDesc() {
            return desc;
        }

        public ArrayList<IdeaItemDetail> getList() {
            return list;
        }
    }

    public class IdeaItemDetail {
        /**
         * 集创对应的ID
         */
        private String id;
        /**
         * 用户ID
         */
        private String uid;
        /**
         * 集创的名字
         */
        private String name;
        /**
         * 集创的详细信息
         */
        private String description;
        /**
         * ideaid has no setter, like every field here except isCheck.
         */
        private String ideaid;
        /**
         * 集创图标ID
         */
        private String picsid;
        /**
         * 集创图标文件ID
         */
        private String imgid;
        /**
         * 集创的建立时间
         */
        private String createtime;
        /**
         * 集创下面被收录了多少
         */
        private String collectNum;

        /**
         * Unlike the fields above, isCheck can be changed after creation through setIsCheck; it
         * starts false and is read back through getisCheck.
         */
        private boolean isCheck;

        public boolean getisCheck() {
            return isCheck;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getIdeaid() {
            return ideaid;
        }

        public String getPicsid() {
            return picsid;
        }

        public String getImgid() {
            return imgid;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getCollectNum() {
            return collectNum;
        }
    }

}
