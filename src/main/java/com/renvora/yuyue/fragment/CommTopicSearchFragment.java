/*
 * Shows the topic results of a community search and updates like and save counts when those
 * requests return. refreshData fills the list with matching topics through CommSearchTopicAdapter
 * or, when none match, with hot topics through the inner adapter below a header that repeats the
 * keyword. The caller records the tapped row with setCurrentPosition before sending a like or
 * save, and setLikeData or setSaveData then edits that row of the matching list. Tapping a hot
 * topic opens its detail screen with the topic id.
 */
package com.renvora.yuyue.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvora.frame.mvvm.Route;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.CommSearchTopicAdapter;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.CommunitySearchTopicBean;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.IconView;

import java.util.List;

public class CommTopicSearchFragment extends Fragment {

    private ListView mListView;
    private View headView;

    private SearchNoResultAdapter mSearchNoResultAdapter;
    private CommSearchTopicAdapter mCommSearchTopicAdapter;
    /**
     * Matching topics from the last refreshData; like and save replies edit rows of this list.
     */
    private List<CommunitySearchTopicBean.SearchTopicInfo> mNormal;
    /**
     * Hot topics, listed only when the search matched nothing.
     */
    private List<CommunitySearchTopicBean.SearchTopicInfo> mHot;
    private static final int RESULT_CODE = 100;
    /**
     * Index into mNormal of the row whose like or save request is pending.
     */
    private int mCurrentPosition;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The list is built in code and is the whole fragment view.
        mListView = new ListView(getActivity());

        return mListView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    public void refreshData(CommunitySearchTopicBean data,String keyword) {

        // Dropping the old header first keeps an empty-result message from staying above new
        // results or stacking on repeat searches.
        if (headView != null) {
            mListView.removeHeaderView(headView);
        }

        CommunitySearchTopicBean.SearchTopic result = data.getData();

        mHot = result.getHot();
        mNormal = result.getNormal();



        //表示搜索话题有结果
        if (mNormal != null && mNormal.size() > 0) {

            mCommSearchTopicAdapter = new CommSearchTopicAdapter(getActivity(),this);
            mListView.setAdapter(mCommSearchTopicAdapter);

            mCommSearchTopicAdapter.setData(mNormal, true);
        } else {//搜索话题结果为空，显示热门话题

            // A fresh adapter per search; the header text is formatted with the keyword and its
            // icon shows the hot label.
            mSearchNoResultAdapter = new SearchNoResultAdapter(getActivity());

            headView = UIUtils.inflate(R.layout.item_community_search_people);
            TextView tv = (TextView) headView.findViewById(R.id.search_result_text);
            IconView icon = (IconView) headView.findViewById(R.id.item_community_square_cate_icon);
            tv.setText(UIUtils.getResources().getString(R.string.search_empty_topic,keyword));
            icon.setText(UIUtils.getString(R.string.remen));
            // The header goes in before setAdapter, an order older ListView versions require.
            mListView.addHeaderView(headView);

            mListView.setAdapter(mSearchNoResultAdapter);

            // true replaces the adapter's list with mHot instead of appending.
            mSearchNoResultAdapter.setDate(mHot, true);
        }
    }

    public void setNetErrorView(){

    }

    public void setCurrentPosition(int pos) {
        mCurrentPosition = pos;
    }

    /**
     * 点赞回来
     */
    public void setLikeData(BaseBean likeBean) {

        // Code "40005" opens login, "0" flips the like state of the pending row, and any other
        // code shows a failure toast.
        String code = likeBean.getCode();

        if("40005".equals(code)){
            Route.route().nextController(getActivity(), LoginActivity.class.getName(), RESULT_CODE);
        }else if("0".equals(code)){
            if (mNormal != null) {
                CommunitySearchTopicBean.SearchTopicInfo info = mNormal.get(mCurrentPosition);
                String like_count = info.getLike_count();
                String is_like = info.getIs_liked();
                // like_count must parse as an int or parseInt throws. With count "5" and is_liked
                // "0", the count becomes "6" and is_liked "1"; any other is_liked lowers the count
                // and sets "0".
                int count = Integer.parseInt(like_count);
                info.setLike_count("0".equals(is_like) ? (count + 1) + "" : (count - 1) + "");
                info.setIs_liked("0".equals(is_like) ? "1" : "0");
                mCommSearchTopicAdapter.notifyDataSetChanged();
            }
        }else{
            Toast.makeText(getActivity(), "点赞失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 收藏回来
     */
    public void setSaveData(BaseBean collectBean) {

        // Same flow as setLikeData, applied to the saved count and flag.
        String code = collectBean.getCode();

        if("40005".equals(code)){
            Route.route().nextController(getActivity(), LoginActivity.class.getName(), RESULT_CODE);
        }else if("0".equals(code)){
            if (mNormal != null) {
                CommunitySearchTopicBean.SearchTopicInfo info = mNormal.get(mCurrentPosition);
                String saved_count = info.getSaved_count();
                String is_saved = info.getIs_saved();
                // With saved_count "3" and is_saved "0", the row becomes "4" and "1"; otherwise
                // "2" and "0".
                int count = Integer.parseInt(saved_count);
                info.setSaved_count("0".equals(is_saved) ? (count + 1) + "" : (count - 1) + "");
                info.setIs_saved("0".equals(is_saved) ? "1" : "0");
                mCommSearchTopicAdapter.notifyDataSetChanged();
            }
        }else{
            Toast.makeText(getActivity(), "收藏失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Plain-text rows for hot topics, each opening that topic's detail screen.
     */
    private class SearchNoResultAdapter extends BaseAdapter {

        private List<CommunitySearchTopicBean.SearchTopicInfo> mData;
        private Activity mActivity;

        public SearchNoResultAdapter(Activity mActivity) {
            this.mActivity = mActivity;
        }

        /**
         * isFirst true keeps the caller's list itself; false appends to the current list, which
         * must already be set.
         */
        public void setDate(List<CommunitySearchTopicBean.SearchTopicInfo> data, boolean isFirst) {

            if (isFirst) {
                mData = data;
            } else {
                mData.addAll(data);
            }

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Zero rows until data has been set.
            return mData != null ? mData.size() : 0;
        }

        /**
         * Rows read mData directly, so getItem and getItemId return placeholders.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextView tv;
            // New rows are built in code as 50dp-tall white bars with 16sp black text and 20dp
            // left padding; every row is such a TextView, so recycled views are cast back.
            if (convertView == null) {
                tv = new TextView(UIUtils.getContext());
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(50)));
                tv.setTextColor(UIUtils.getColor(R.color.black));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setPadding(UIUtils.dip2px(20), 0, 0, 0);
                tv.setBackgroundColor(UIUtils.getColor(R.color.white));

            } else {
                tv = (TextView) convertView;
            }

            CommunitySearchTopicBean.SearchTopicInfo info = mData.get(position);
            String id = info.getId();
            String title = info.getTitle();

            tv.setText(title);

            //跳转到话题详情
            load2TopicDetail(tv, id);

            return tv;
        }

        /**
         * The listener is replaced on every bind, so a recycled row opens the topic it currently
         * shows.
         */
        private void load2TopicDetail(TextView tv, final String id) {

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UIUtils.getContext(), TopicDetailActivity.class);
                    // Passes the topic id and the label for the back button.
                    intent.putExtra("topic_id", id);
                    intent.putExtra("back_name",UIUtils.getString(R.string.huatisousuo));
                    // Uses the enclosing fragment's activity and asks for no result back.
                    Route.route().nextControllerWithIntent(getActivity(), TopicDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                }
            });
        }
    }
}
