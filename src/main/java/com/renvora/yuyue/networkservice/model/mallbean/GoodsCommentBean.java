/*
 * Reply made of a string code and one GoodsComments object that holds the comment data. Both are
 * read-only here.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

import com.renvora.yuyue.networkservice.model.Goods;
import com.renvora.yuyue.networkservice.model.GoodsComments;

/** Goods comments reply. */
public class GoodsCommentBean {
    private String code;
    private GoodsComments data;

    public String getCode() {
        return code;
    }

    public GoodsComments getData() {
        return data;
    }
}
