/*
 * Binds a list of NewTopicTag to grid cells that show each tag's name in the item_topic_tag
 * layout. Rows are inflated once and reused through convertView, and the text view is looked up
 * again on each bind.
 */
package com.renvora.yuyue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.networkservice.model.NewTopicTag;

import java.util.List;

/**
 * Recently used tags (AddTagsActivity's 常用标签 grid).
 */
public class CommonTagAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewTopicTag> mData;

    public CommonTagAdapter(Context context, List<NewTopicTag> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also the id, so ids do not stay with a tag when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_topic_tag, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_topic_tag)).setText(mData.get(position).getTag_name());
        return convertView;
    }
}
