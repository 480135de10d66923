/*
 * Supplies MyBaseAdapter with a new YanXiSheHolder for each row request, passing the ListView and
 * data list to the base class and the stored activity to each holder.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.widget.ListView;

import com.renvora.yuyue.holder.BaseHolder;
import com.renvora.yuyue.holder.YanXiSheHolder;

import java.util.List;

public class YanXiSheAdapter extends MyBaseAdapter {
    private Activity mActivity;

    public YanXiSheAdapter(ListView mListView, List mDatas, Activity mActivity) {
        super(mListView, mDatas);
        this.mActivity = mActivity;
    }

    @Override
    public BaseHolder getHolder() {
        YanXiSheHolder yanXiSheHolder = new YanXiSheHolder(mActivity);
        return yanXiSheHolder;
    }
}
