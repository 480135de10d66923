/*
 * Base ListView adapter that binds each row through a holder supplied by a subclass. The
 * constructor registers the adapter as the list's recycler and item-click listener, whose handlers
 * here do nothing, and then stores the data list. getView reuses the holder kept in a recycled
 * row's tag or asks getHolder for a new one. It then colours the row background, shifts the
 * position when a header flag is set, and hands the item and index to the holder.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.holder.CommunityBaseHolder;

import java.util.List;

public abstract class CommunityBaseAdapter<T> extends BaseAdapter implements AbsListView.RecyclerListener,
        AdapterView.OnItemClickListener {
    public ListView mListView;
    public List<T> mDatas;
    protected Activity mActivity;
    /**
     * The row whose list position equals this value is drawn white in getView; every other row
     * gets the gray background.
     */
    private int mPosition;
    /**
     * Reassigned on every getView call, so it only refers to the holder of the row bound most
     * recently.
     */
    private CommunityBaseHolder holder;
    private boolean isAddHead;

    public CommunityBaseAdapter(Activity activity, ListView listView, List<T> datas) {
        mListView = listView;
        mActivity = activity;
        if (listView != null) {
            listView.setRecyclerListener(this);
            listView.setOnItemClickListener(this);
        }
        setData(datas);
    }

    public void setIsAddHeadView(boolean b) {
        isAddHead = b;
    }

    public void setData(List<T> list) {
        this.mDatas = list;
    }

    public List<T> getData(){
        return this.mDatas;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so the list draws nothing instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // Indexes the data list directly, without the header shift that getView applies.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        if (convertView != null) {
            // A recycled row must carry its CommunityBaseHolder as its tag; the cast fails
            // otherwise.
            holder = (CommunityBaseHolder) convertView.getTag();
        } else {
            holder = getHolder();
        }
        if (mPosition == position) {
            holder.getRootView().setBackgroundResource(R.color.white);
        } else {
            holder.getRootView().setBackgroundResource(R.color.gray_background);
        }
        // The background is chosen from the unshifted position. With a header, list position 3
        // reads mDatas.get(2), and the holder also receives 2.
        if (isAddHead) position--;
        holder.setData(mDatas.get(position), position);
        return holder.getRootView();
    }

    @Override
    public void onMovedToScrapHeap(View view) {

    }

    /**
     * Subclasses return a new holder; its root view becomes the row view.
     */
    public abstract CommunityBaseHolder getHolder();

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
