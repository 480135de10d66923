/*
 * Reply made of a string code and a list of GoodsCollect entries, the collected goods. Both can
 * only be read.
 */
package com.renvora.yuyue.networkservice.model.mallbean;

import com.renvora.yuyue.networkservice.model.GoodsCollect;

import java.util.List;

/** Collected goods reply. */
public class GoodsCollectBean {
    private String code;
    private List<GoodsCollect> data;

    public String getCode() {
        return code;
    }

    public List<GoodsCollect> getData() {
        return data;
    }
}
