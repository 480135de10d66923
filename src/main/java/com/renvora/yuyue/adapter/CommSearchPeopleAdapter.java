/*
 * Shows community user search results in a list by reusing CommunityBaseAdapter's row handling and
 * supplying CommunitySearchPeopleHolder as the row holder.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.widget.ListView;

import com.renvora.yuyue.holder.CommunityBaseHolder;
import com.renvora.yuyue.holder.CommunitySearchPeopleHolder;
import com.renvora.yuyue.networkservice.model.CommunitySearchPeople;

import java.util.List;

public class CommSearchPeopleAdapter extends CommunityBaseAdapter<CommunitySearchPeople.SearchUserInfo> {



    public CommSearchPeopleAdapter(Activity activity, ListView mListView, List<CommunitySearchPeople.SearchUserInfo> mDatas) {
        super(activity, mListView, mDatas);
    }

    @Override
    public CommunityBaseHolder getHolder() {
        // Each call builds a new holder on the adapter's activity.
        return new CommunitySearchPeopleHolder(mActivity);
    }
}
