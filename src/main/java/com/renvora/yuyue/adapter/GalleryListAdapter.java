/*
 * Shows category names through GalleryListHolder views, marking the row at mCurrent as selected
 * with a white background and giving every other row the gray background. setCurrent only stores
 * the index, so the highlight moves only after the list is refreshed, for example with
 * notifyDataSetChanged.
 */
package com.renvora.yuyue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvora.yuyue.R;
import com.renvora.yuyue.holder.GalleryListHolder;
import com.renvora.yuyue.utils.UIUtils;

import java.util.ArrayList;

/**
 * The gallery's top category names; the current one is shown selected.
 */
public class GalleryListAdapter extends BaseAdapter {
    private ArrayList<String> mData;
    private int mCurrent = 0;

    public GalleryListAdapter(ArrayList<String> data) {
        mData = data;
    }

    public void setCurrent(int current) {
        mCurrent = current;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row takes its holder from the view's tag; a new holder also receives the
        // current index when it is built.
        GalleryListHolder holder = convertView == null ? new GalleryListHolder(mCurrent)
                : (GalleryListHolder) convertView.getTag();
        holder.setData(mData.get(position));
        View view = holder.getRootView();
        // Selection and background are set on every bind, so a recycled row never keeps an old
        // highlight.
        boolean selected = position == mCurrent;
        view.setSelected(selected);
        view.setBackgroundColor(UIUtils.getColor(selected ? R.color.white : R.color.gray_background));
        return view;
    }
}
