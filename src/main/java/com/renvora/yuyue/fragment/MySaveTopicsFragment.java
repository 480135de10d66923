/*
 * Lists the user's saved topics in a paged pull-to-refresh list and applies like, follow and
 * uncollect results to its rows. List requests go through
 * MyCollectionsActivity.initRequestInternet, and replies return to refreshData, which branches on
 * the token's method name. mLock lets only one list request be out at a time through refresh or
 * load-more, and mPage holds the next page to ask for. setMessageListener and setCollectParams
 * record the row that a later like, follow or uncollect reply acts on.
 */
package com.renvora.yuyue.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvora.frame.mvvm.BaseFragmentActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.MyColletionslistAdater;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.mall.BaseFragement;
import com.renvora.yuyue.controller.myyuyue.MyCollectionsActivity;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.MineTopicBean;
import com.renvora.yuyue.viewmodel.MyCollectionsViewModel;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableListView;

import java.util.List;

/**
 * 我收藏的话题
 */
public class MySaveTopicsFragment extends BaseFragement implements PullToRefreshLayout.OnPullListener,
        AdapterView.OnItemClickListener,NoDataView.ReLoadListener {

    /**
     * Next page to request. Refresh, reload and an emptied list reset it to 1, and each list reply
     * that carries a bean advances it.
     */
    public int mPage = 1;
    /**
     * mLock is set while a list request is out. It blocks further refresh, load-more and item
     * clicks, and is cleared when a list response or the no-network callback arrives.
     */
    public static final boolean LOCK = true;
    public static final boolean UN_LOCK = false;
    private boolean mLock = UN_LOCK;
    private View mVTopic;
    private PullableListView mPullList;
    private MineTopicBean mineTopicBean;
    private List<MineTopicBean.MineTopicEntity> mData;
    private MyColletionslistAdater mAdapter;
    private String mTopicId;
    /**
     * Row recorded by setMessageListener; like and follow replies act on it.
     */
    private int position;
    private String mCollectTopicid;
    /**
     * Row recorded by setCollectParams; an uncollect reply removes it.
     */
    private int mCollectPosition;
    /**
     * Values of a topic's is_specialTopic field; onItemClick opens the detail page only for these
     * two.
     */
    private static final String SPECIALTOPIC = "1";
    private static final String TOPIC = "0";
    private PullToRefreshLayout reshlvMyCollections;
    private NoDataView mVEmpty;

    private void assignViews() {
        reshlvMyCollections = (PullToRefreshLayout) mVTopic.findViewById(R.id.reshlv_my_collections);
        mPullList = (PullableListView) reshlvMyCollections.getPullableView();

        mVEmpty = (NoDataView) mVTopic.findViewById(R.id.tv_my_save_list_empty);
        mVEmpty.setTvNullTxt(getString(R.string.mine_save_topic_null));// 设置暂无数据
        mVEmpty.setReLoadListener(this);
        // The empty view starts in the 0 state, the same one the no-network callback sets, until a
        // reply sets 1.
        mVEmpty.isNetWork(0);


    }

    @Override
    public View initView() {
        mVTopic = View.inflate(getActivity(), R.layout.fragment_item_my_collections_huati, null);
        assignViews();
        return mVTopic;
    }

    @Override
    public void initData() {
        reshlvMyCollections.setVisibility(View.GONE);// 有数据显示vPullLayout
        mVEmpty.setVisibility(View.VISIBLE);
        // The adapter is built before any data arrives, while mData is still null, and receives
        // this fragment so rows can call back into it.
        mAdapter = new MyColletionslistAdater(getActivity(), mData, this);
        mPullList.setAdapter(mAdapter);
        reshlvMyCollections.setOnPullListener(this);
        mPullList.setOnItemClickListener(this);
        // Registers here as well when the page is already visible, since setUserVisibleHint skips
        // registration while the fragment has no activity.
        if (getUserVisibleHint()) {
            registerNoNetListener();
        }
    }

    @Override
    public void refreshData(YuYueViewModel vm, TaskToken token) {
        super.refreshData(vm, token);

        mVEmpty.isNetWork(1);
        if (token.method.equals("getSettingsUserSaveTopicList")) {
            mineTopicBean = ((MyCollectionsViewModel) vm).mineTopicBean;
            if (mineTopicBean != null) {
                setDate();
                // The page advances only when a bean arrives.
                mPage +=1;
            }
        }else if(token.method.equals("getCommuLikeTopic")) {//点赞话题
            // Like reply: on code "0" the recorded row's like state flips.
            BaseBean likeTopicsBean = ((MyCollectionsViewModel) vm).likeTopicsBean;
            if (likeTopicsBean!=null&&"0".equals(likeTopicsBean.getCode())){
                setLike(position);
            }
        }else if(token.method.equals("getCommuSaveTopic")) {//取消收藏话题
            BaseBean collectTopicsBean = ((MyCollectionsViewModel) vm).collTopicsBean;
            if (collectTopicsBean!=null&&"0".equals(collectTopicsBean.getCode())){
                // Removes the row at the position recorded by setCollectParams. The adapter and
                // mData share one list after setDate, so mData shrinks too.
                mAdapter.mDates.remove(mCollectPosition);
                ToastUtils.showLong(getActivity(),getString(R.string.mine_save_topic_delete));
                // When the last row goes, page 1 is requested and the method returns early. That
                // skips the closing lines, so the loading dialog just shown stays up until the new
                // reply arrives.
                if (mAdapter.mDates.size() == 0) {
                    mAdapter.notifyDataSetChanged();
                    mPage = 1;
                    ((MyCollectionsActivity)getActivity()).initRequestInternet(mPage);
                    PromptManager.showLoddingDialog(getActivity());
                    return;
                }
                mAdapter.notifyDataSetChanged();
            }
        }else if(token.method.equals("getSettingFocus")) {//关注用户
            BaseBean foucesBean = ((MyCollectionsViewModel) vm).foucesBean;
            if (foucesBean!=null && "0".equals(foucesBean.getCode())){
                setFouces();
            }
        }
        // Unlocks after every list response, including failed ones.
        if (token.method.equals("getSettingsUserSaveTopicList")) {
            mLock = UN_LOCK;
        }
        // Every reply type finishes the pull gesture as SUCCEED and closes the loading dialog.
        reshlvMyCollections.refreshFinish(PullToRefreshLayout.SUCCEED);
        PromptManager.closeLoddingDialog();
    }
    /**
     * Flips the row's liked flag and moves its like count, held as a string, by one: unliked "12"
     * becomes liked "13". A flag other than 0 or 1 changes nothing.
     */
    private void setLike(int position) {
        MineTopicBean.MineTopicEntity topic = mAdapter.mDates.get(position);
        if (topic.getIs_liked() == 0) {
            topic.setIs_liked(1);
            topic.setLike_count("" + (Integer.valueOf(topic.getLike_count()) + 1));
        } else if (1 == topic.getIs_liked()) {
            topic.setIs_liked(0);
            topic.setLike_count("" + (Integer.valueOf(topic.getLike_count()) - 1));
        }
        mAdapter.notifyDataSetChanged(); // 刷新列表
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager marks its first page visible before the page's fragment is attached.
        if(isVisibleToUser && getActivity() != null){
            registerNoNetListener();
        }
    }
    private void registerNoNetListener() {
        MyCollectionsActivity activity = (MyCollectionsActivity) getActivity();
        activity.setNoNetListener(new BaseFragmentActivity.NoNetListener() {
            @Override
            public void noNetwork() {
                mLock = UN_LOCK;
                reshlvMyCollections.refreshFinish(PullToRefreshLayout.FAIL);
                PromptManager.closeLoddingDialog();
                mVEmpty.isNetWork(0);
            }
        });
    }
    /**
     * Reads the follow flag of the recorded row and sets the opposite on every row by the same
     * user, so all of that user's topics show one follow state. If the recorded row has flag 0,
     * each row with that uid gets 1, whatever that row held before.
     */
    private void setFouces() {
        int fouces = mAdapter.mDates.get(position).getIs_focus();
        for (MineTopicBean.MineTopicEntity topicBean : mAdapter.mDates
                ) {
            if (topicBean.getUid().equals(mAdapter.mDates.get(position).getUid())) {
                if (fouces == 0) {
                    topicBean.setIs_focus(1);
                } else if (1 == fouces) {
                    topicBean.setIs_focus(0);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Records the row and topic id that a like or follow reply applies to.
     */
    public void setMessageListener(int position, String topicId) {
        mTopicId = topicId;
        this.position = position;

    }
    /**
     * Records the row and topic id that an uncollect reply removes.
     */
    public void setCollectParams(int position, String topicId) {
        mCollectTopicid = topicId;
        mCollectPosition = position;

    }

    /**
     * Merges one page into mData. A later empty page only shows a "no more" toast, page 1 replaces
     * the list, and later pages append to it.
     */
    private void setDate() {
        if (mineTopicBean != null) {
            if (1 != mPage && (mineTopicBean.getData() == null || mineTopicBean.getData().size() == 0)) {
                ToastUtils.showLong(getActivity(), getString(R.string.cube_views_load_more_loaded_no_more));
            } else {
                if (mPage == 1) {
                    mData = mineTopicBean.getData();
                } else {

                    mData.addAll(mineTopicBean.getData());
                }

                if (mData != null && mData.size() != 0) {
                    reshlvMyCollections.setVisibility(View.VISIBLE);// 有数据显示vPullLayout
                    mVEmpty.setVisibility(View.GONE);
                } else {
                    reshlvMyCollections.setVisibility(View.GONE);// 有数据显示vPullLayout
                    mVEmpty.setVisibility(View.VISIBLE);
                }
                // The adapter now shares mData, so onItemClick can index either list with the same
                // position.
                mAdapter.mDates = mData;
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Ignored while a list request is out. An is_specialTopic of "1" opens the detail with the
     * subject shown, "0" opens it without, and any other value does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!mLock) {
            MineTopicBean.MineTopicEntity data = mAdapter.mDates.get(position);
            if (SPECIALTOPIC.equals(data.getIs_specialTopic())) {
                Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                intent.putExtra("topic_id", mData.get(position).getTopic_id());
                intent.putExtra("show_subject", true);
                intent.putExtra("content", true);
                Route.route().nextControllerWithIntent(getActivity(), TopicDetailActivity.class.getName(), 0, intent);
            } else if (TOPIC.equals(data.getIs_specialTopic())) {
                Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                intent.putExtra("topic_id", mData.get(position).getTopic_id());
                intent.putExtra("show_subject", false);
                intent.putExtra("content", true);
                Route.route().nextControllerWithIntent(getActivity(), TopicDetailActivity.class.getName(), 0, intent);
            }
        }
    }

    /**
     * Takes the lock and restarts at page 1; a pull made while a request is out does nothing.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (!mLock) {
            mLock = LOCK;
            this.mPage = 1;
            ((MyCollectionsActivity)getActivity()).initRequestInternet(mPage);
        }
    }

    /**
     * Takes the lock and asks for mPage, which the last list reply already advanced to the next
     * page.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (!mLock) {
            mLock = LOCK;
            ((MyCollectionsActivity)getActivity()).initRequestInternet(mPage);
        }
    }

    /**
     * Resets to page 1 and shows the loading dialog; it neither checks nor takes the lock.
     */
    @Override
    public void reLoad() {
        mPage = 1;// 在点击重新加载时，进行 page 清零，即 第一页
        PromptManager.showLoddingDialog(getActivity());
        ((MyCollectionsActivity)getActivity()).initRequestInternet(mPage);
    }

}
