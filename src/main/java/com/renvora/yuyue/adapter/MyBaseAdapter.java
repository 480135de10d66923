package com.renvora.yuyue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.renvora.yuyue.holder.BaseHolder;

import java.util.List;

/**
 * List adapter whose rows are BaseHolders: a recycled row reuses the holder kept in its tag.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    private List<T> mDatas;

    public MyBaseAdapter(List<T> datas) {
        mDatas = datas;
    }

    public MyBaseAdapter(ListView listView, List<T> datas) {
        this(datas);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder<T> holder;
        if (convertView == null) {
            holder = getHolder();
        } else {
            holder = (BaseHolder<T>) convertView.getTag();
        }
        // The position is set first, since refreshView may read mPosition.
        holder.setmPosition(position);
        holder.setData(getItem(position));
        return holder.getRootView();
    }

    public abstract BaseHolder<T> getHolder();
}
