/*
 * Lists the people results of a community search and flips a user's follow state when a follow
 * request returns. refreshData builds a new adapter over the matched users or, when none matched,
 * over recommended users below a header that repeats the keyword. setFocusData then edits the row
 * at the given index in whichever list is current. Both need onCreateView to have bound the list
 * and the error view first.
 */
package com.renvora.yuyue.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvora.frame.mvvm.Route;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.CommSearchPeopleAdapter;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.CommunitySearchPeople;
import com.renvora.yuyue.utils.UIUtils;

import java.util.List;

public class CommPeopleSearchFragment extends Fragment {

    private FrameLayout view;
    private ListView mListView;
    private CommSearchPeopleAdapter mAdapter;
    private List<CommunitySearchPeople.SearchUserInfo> mData;
    private View headView;
    private RelativeLayout mNetErrorView;
    /**
     * Request code sent with the login screen opened on code 40005.
     */
    private static final int RESULT_CODE = 100;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = (FrameLayout) UIUtils.inflate(R.layout.fragment_comm_search_people);
        mListView = (ListView) view.findViewById(R.id.search_people_listview);
        mNetErrorView = (RelativeLayout)view.findViewById(R.id.net_error);

        return view;
    }

    /**
     * Code "40005" opens login, "0" toggles the follow flag of the row, and any other code shows
     * the server message. is_follow 0 becomes 1 and any other value becomes 0, so 1 turns into 0.
     */
    public void setFocusData(BaseBean base, int pos) {

        String code = base.getCode();
        String msg = base.getMsg();
        if ("40005".equals(code)) {
            Route.route().nextController(getActivity(), LoginActivity.class.getName(), RESULT_CODE);
        } else if ("0".equals(code)) {

            // pos indexes mData directly, so it must refer to the list set by the last
            // refreshData.
            CommunitySearchPeople.SearchUserInfo userInfo = mData.get(pos);
            int is_follow = userInfo.getIs_follow();
            if (is_follow == 0) {
                userInfo.setIs_follow(1);
            } else {
                userInfo.setIs_follow(0);
            }

            mAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void refreshData(CommunitySearchPeople data,String keyword) {

        CommunitySearchPeople.SearchResult result = data.getData();
        List<CommunitySearchPeople.SearchUserInfo> searchuser = result.getSearchuser();
        List<CommunitySearchPeople.SearchUserInfo> recommend = result.getRecommend();
        mNetErrorView.setVisibility(View.GONE);

        // Removing the old header keeps a previous empty-result message from sitting above real
        // matches.
        if (searchuser != null && searchuser.size() > 0) {
            if (headView != null) {
                mListView.removeHeaderView(headView);
            }

            mAdapter = new CommSearchPeopleAdapter(getActivity(), mListView, searchuser);
            mData = searchuser;
        } else {
            mAdapter = new CommSearchPeopleAdapter(getActivity(), mListView, recommend);
            mData = recommend;

            // The old header is removed before a new one is added, so repeated empty searches keep
            // a single header.
            if (headView != null) {
                mListView.removeHeaderView(headView);
            }

            headView = UIUtils.inflate(R.layout.item_community_search_people);
            TextView tv = (TextView) headView.findViewById(R.id.search_result_text);
            tv.setText(UIUtils.getResources().getString(R.string.search_empty,keyword));
            mListView.addHeaderView(headView);
        }

        // The header is added before setAdapter, an order older ListView versions require.
        mListView.setAdapter(mAdapter);
    }

    /**
     * Shows the error layout; the next refreshData hides it again.
     */
    public void setNetErrorView(){
        mNetErrorView.setVisibility(View.VISIBLE);
    }
}
