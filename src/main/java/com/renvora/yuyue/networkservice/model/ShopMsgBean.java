/*
 * Mutable holder that points at one cart line by its group index and its child index within that
 * group. It carries the new count for that line as a string.
 */
package com.renvora.yuyue.networkservice.model;

/** Position and count of a cart line being edited. */
public class ShopMsgBean {
    private int groupPosition;
    private int childPosition;
    private String num;

    public int getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
