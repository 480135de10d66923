/*
 * Shows another user's topics in a list that loads more pages on pull-up, and lets the viewer like
 * or save a single topic. Views are bound in initView, and the adapter and listeners are built in
 * initDate, which runs from onActivityCreated. initData asks the hosting SeeOtherActivity for the
 * first page of both topics and ideas. Every request goes through that activity, and its result
 * returns to refreshData, which tells the cases apart by the token's method name. Like and save
 * results are applied to the entry at mPositon, so getPosition must set it before the request is
 * sent.
 */
package com.renvora.yuyue.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.SeeOtherTopcisAdapter;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.mall.BaseFragement;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.OtherTopicsBean;
import com.renvora.yuyue.viewmodel.SeeOtherViewModel;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableListView;

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.AttachUtil;

import java.util.HashMap;
import java.util.List;

public class SeeOtherTopicFragment extends BaseFragement implements PullToRefreshLayout.OnPullListener, NoDataView.ReLoadListener {
    private PullableListView lvShow;
    private List<OtherTopicsBean.OtherInfoEntity.TopicsEntity> mData;
    private Context mContext;
    private SeeOtherTopcisAdapter mAdapter;
    private View mVTopic;
    /**
     * Within this class only false is ever assigned directly: after each response in refreshData,
     * and when a like or save stops for a missing login. ismLock and setmLock expose it to
     * callers.
     */
    private boolean mLock = false;
    private static final boolean LOCK = true;
    private static final boolean UN_LOCK = false;
    private NoDataView mVEmpty;
    /**
     * Next topics page to request; rises after each "getSettingStyle" response with code 0, and
     * goes back to 1 on reLoad.
     */
    private int mPage = 1;
    //记录最后点击的item的位置
    private int mPositon;
    private PullToRefreshLayout pullListSeeOther;
    /**
     * Last topics response, kept so setFouces can read the viewed user's follow flag from it.
     */
    private OtherTopicsBean topicsBean;
    private SeeOtherActivity activity;

    public int getmPage() {
        return mPage;
    }

    public void setmPage(int mPage) {
        this.mPage = mPage;
    }

    private void assignViews(View root) {

        pullListSeeOther = (PullToRefreshLayout) root.findViewById(R.id.pull_list_see_other);
        lvShow = (PullableListView) pullListSeeOther.getPullableView();

        mVEmpty = (NoDataView) root.findViewById(R.id.v_null_empty);
        mVEmpty.setReLoadListener(this);
        mVEmpty.setTvNullTxt(getString(R.string.other_topic_null));
        // Until the first page arrives, the empty view is shown and the list is hidden; setDate
        // swaps them depending on whether mData has entries.
        mVEmpty.setVisibility(View.VISIBLE);

        pullListSeeOther.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        SeeOtherActivity activity = (SeeOtherActivity) getActivity();
        // Also starts the ideas request, so the ideas grid's first page is triggered from here.
        activity.getTopics(1);
        activity.getideas(1);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initDate uses the views bound in initView, so it runs here, after the view exists.
        initDate();
    }

    public OtherTopicsBean getTopicsBean() {
        return topicsBean;
    }

    @Override
    public View initView() {
        mVTopic = View.inflate(getActivity(), R.layout.fragment_see_other_topic, null);
        assignViews(mVTopic);
        return mVTopic;

    }

    public boolean ismLock() {
        return mLock;
    }

    public void setmLock(boolean mLock) {
        this.mLock = mLock;
    }

    @Override
    public void refreshData(YuYueViewModel viewModel, TaskToken token) {
        // isNetWork(1) returns the empty view to its normal no-data state, undoing the no-network
        // state set by noNetWorK.
        mVEmpty.isNetWork(1);
        if (token.method.equals("getSettingStyle")) {
            topicsBean = ((SeeOtherViewModel) viewModel).topicsBean;
            if (topicsBean != null && topicsBean.getCode() == 0) {
                setDate(topicsBean.getData());
                // The page number rises even when the page came back empty, so the next load-more
                // asks for the page after it.
                mPage++;
                pullListSeeOther.refreshFinish(PullToRefreshLayout.SUCCEED);
            } else {
                pullListSeeOther.refreshFinish(PullToRefreshLayout.FAIL);
            }
        } else if (token.method.equals("getCommuLikeTopic")) {
            BaseBean likeBean = ((SeeOtherViewModel) viewModel).likeBean;
            // Like and save codes are compared as the string "0", while the topics response is
            // checked as the int 0.
            if (likeBean != null && "0".equals(likeBean.getCode())) {
                // Toggles the flag and moves the count with it; e.g. is_liked 0 with like_count
                // "12" becomes 1 and "13", and a second successful like turns it back into 0 and
                // "12". A flag other than 0 or 1 leaves the entry as it is, but the list is still
                // refreshed.
                if (mData.get(mPositon).getIs_liked() == 0) {
                    mData.get(mPositon).setIs_liked(1);
                    mData.get(mPositon).setLike_count("" + (Integer.parseInt(mData.get(mPositon).getLike_count()) + 1));

                } else if (mData.get(mPositon).getIs_liked() == 1) {
                    mData.get(mPositon).setIs_liked(0);
                    mData.get(mPositon).setLike_count("" + (Integer.parseInt(mData.get(mPositon).getLike_count()) - 1));
                }
                mAdapter.notifyDataSetChanged();
            }
        } else if (token.method.equals("getCommuSaveTopic")) {
            BaseBean saveBean = ((SeeOtherViewModel) viewModel).saveBean;
            if (saveBean != null && "0".equals(saveBean.getCode())) {
                // Same toggle for saving, using is_saved and saved_count.
                if (mData.get(mPositon).getIs_saved() == 0) {
                    mData.get(mPositon).setIs_saved(1);
                    mData.get(mPositon).setSaved_count("" + (Integer.parseInt(mData.get(mPositon).getSaved_count()) + 1));

                } else if (mData.get(mPositon).getIs_saved() == 1) {
                    mData.get(mPositon).setIs_saved(0);
                    mData.get(mPositon).setSaved_count("" + (Integer.parseInt(mData.get(mPositon).getSaved_count()) - 1));
                }
                mAdapter.notifyDataSetChanged();
            }
        }
        // Cleared after every response, whichever method it belonged to.
        mLock = false;
        PromptManager.closeLoddingDialog();
    }

    private void setDate(OtherTopicsBean.OtherInfoEntity data) {
        if (data != null) {
            // An empty later page only shows a toast and leaves both the list and the visibility
            // of the views unchanged.
            if (mPage != 1 && (data.getHomepageTopics() == null || data.getHomepageTopics().size() == 0)) {
                ToastUtils.showLong(getActivity(), getString(R.string.cube_views_load_more_loaded_no_more));
            } else {
                if (mPage == 1) {
                    mData = data.getHomepageTopics();
                } else {
                    mData.addAll(data.getHomepageTopics());
                }
                // Shows the empty view in place of the list when nothing is loaded, including when
                // the first page is null.
                if (mData == null || mData.size() == 0) {
                    mVEmpty.setVisibility(View.VISIBLE);
                    pullListSeeOther.setVisibility(View.GONE);
                } else {
                    mVEmpty.setVisibility(View.GONE);
                    pullListSeeOther.setVisibility(View.VISIBLE);
                }

                mAdapter.setmData(mData);
                mAdapter.notifyDataSetChanged();
                if (mPage == 1) {
                    // Jumps to the top only when the first page has replaced the list.
                    lvShow.setSelection(0);
                }
            }

        }
    }

    public void noNetWorK() {
        PromptManager.closeLoddingDialog();
        // mVEmpty stays null until initView has run, so a network failure reported earlier skips
        // these view updates.
        if (mVEmpty != null) {
            mVEmpty.isNetWork(0);
            // Ends a load-more that was not sent.
            pullListSeeOther.refreshFinish(PullToRefreshLayout.FAIL);
            PromptManager.closeLoddingDialog();
        }
    }

    private void setDate(List<OtherTopicsBean.OtherInfoEntity.TopicsEntity> topics) {
        // Unlike the entity overload, this one shows the toast for an empty later page but still
        // goes on to merge and refresh.
        if (topics != null && topics.size() == 0 && 1 != mPage) {
            ToastUtils.showLong(getActivity(), getString(R.string.cube_views_load_more_loaded_no_more));
        }
        if (mPage == 1) {
            mData = topics;
        } else {
            mData.addAll(topics);
        }
        if (mData == null || mData.size() == 0) {
            mVEmpty.setVisibility(View.VISIBLE);
            pullListSeeOther.setVisibility(View.GONE);
        } else {
            mVEmpty.setVisibility(View.GONE);
            pullListSeeOther.setVisibility(View.VISIBLE);
        }
        mAdapter.setmData(mData);
        mAdapter.notifyDataSetChanged();
        if (mPage == 1) {
            lvShow.setSelection(0);
        }

    }

    private void initDate() {
        mContext = getActivity();
        pullListSeeOther.setPullDownEnable(false);
        // Passes this fragment to the adapter, so the adapter can reach its public methods such as
        // setLike, setCollect and getPosition.
        mAdapter = new SeeOtherTopcisAdapter((SeeOtherActivity)getActivity(),mData, this);
        lvShow.setAdapter(mAdapter);
        lvShow.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Same top-of-list signal as the ideas grid, so the enclosing drag layout follows
                // whichever list is scrolling.
                EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(view));
            }
        });
        pullListSeeOther.setOnPullListener(this);
    }


    /**
     * 关注
     */
    private void setFouces

    (OtherTopicsBean.OtherInfoEntity.TopicsEntity date) {
        if (!YuYueGlobalVariable.isLogin) {
            Route.route().nextController(getActivity(), LoginActivity.class.getName(), 224);
        }
        HashMap<String, Object> params = new HashMap<>();
        // focusid is the topic author's uid, and status is the current follow flag from the last
        // topics response, so topicsBean must already be loaded.
        params.put("focusid", date.getUid());
        params.put("status", "" + topicsBean.getData().getUser_info().getIs_focus());
        ((SeeOtherActivity) getActivity()).doTask("getSettingFocus", params);
        PromptManager.showLoddingDialog(mContext);
    }

    /**
     * 点赞
     */
    public void setLike(OtherTopicsBean.OtherInfoEntity.TopicsEntity date) {
        // Without a login, this opens the login screen with request code 224, clears mLock so a
        // later tap is not blocked, and sends nothing.
        if (!YuYueGlobalVariable.isLogin) {
            Route.route().nextController(getActivity(), LoginActivity.class.getName(), 224);
            mLock = false;
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The result comes back to refreshData under "getCommuLikeTopic" and is applied to the row
        // at mPositon.
        params.put("topicid", date.getTopic_id());
        params.put("ownerid", date.getUid());
        params.put("requestType", "2");
        ((SeeOtherActivity) getActivity()).doTask("getCommuLikeTopic", params);
        PromptManager.showLoddingDialog(mContext);
    }

    /**
     * 收藏
     */
    public void setCollect(OtherTopicsBean.OtherInfoEntity.TopicsEntity date) {
        if (!YuYueGlobalVariable.isLogin) {
            Route.route().nextController(getActivity(), LoginActivity.class.getName(), 224);
            mLock = false;
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("topicid", date.getTopic_id());
        // Sends the same request as setLike but without the owner id; the result is handled under
        // "getCommuSaveTopic".
        params.put("requestType", "2");
        ((SeeOtherActivity) getActivity()).doTask("getCommuSaveTopic", params);
        PromptManager.showLoddingDialog(mContext);
    }

    /**
     * Must be called with the tapped row before setLike or setCollect, so that the response
     * updates that row.
     */
    public void getPosition(int position) {
        mPositon = position;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down is disabled in initDate, so this only closes the header state.
        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    /**
     * Asks for page mPage, which already points past the last page loaded.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        ((SeeOtherActivity) getActivity()).getTopics(mPage);
    }

    @Override
    public void reLoad() {
        // Going back to page 1 makes setDate replace mData and scroll to the top.
        mPage = 1;
        PromptManager.showLoddingDialog(getActivity());
        ((SeeOtherActivity) getActivity()).getTopics(mPage);
    }
}
