/*
 * Lists the users of one square category by handing rows, list and activity to
 * CommunityBaseAdapter.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.widget.ListView;

import com.renvora.yuyue.holder.CommunityBaseHolder;
import com.renvora.yuyue.holder.PeopleSquareCateSubHolder;
import com.renvora.yuyue.networkservice.model.PeopleSquareCateBean;

import java.util.List;

public class PeopleSquareCateSubAdapter extends CommunityBaseAdapter<PeopleSquareCateBean.SquareInfo> {


    public PeopleSquareCateSubAdapter(Activity activity, ListView mListView, List<PeopleSquareCateBean.SquareInfo> mDatas) {
        super(activity, mListView,mDatas);
    }

    /**
     * Each call creates a new PeopleSquareCateSubHolder bound to the activity.
     */
    @Override
    public CommunityBaseHolder getHolder() {
        return new PeopleSquareCateSubHolder(mActivity);
    }
}
