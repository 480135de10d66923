package com.renvora.yuyue.adapter;

import android.content.Context;

import com.renvora.yuyue.networkservice.model.NewTopicTag;

import java.util.List;

/**
 * Tags the server recommends (AddTagsActivity's 推荐标签 grid); shown as the common tags are.
 */
public class RecommendTagAdapter extends CommonTagAdapter {

    public RecommendTagAdapter(Context context, List<NewTopicTag> data) {
        super(context, data);
    }
}
