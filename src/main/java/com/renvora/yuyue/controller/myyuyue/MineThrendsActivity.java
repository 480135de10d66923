/*
 * Shows the signed-in user's list of either received likes or received comments, chosen by the int
 * "entrance" intent extra (1 for likes, 0 for comments). onCreate wires the views, configures the
 * title bar, empty view and adapter for that mode, then requests page 1 through doTask. Results
 * come back through refreshData, which reads the parsed bean from the bound MineThrendsViewModel,
 * replaces or appends the adapter data and advances mPage. Pull-to-refresh and the empty view's
 * reload reset mPage to 1, while load-more requests whatever page mPage already points at.
 */
package com.renvora.yuyue.controller.myyuyue;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.MineThrendsListAdapter;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.MineCommentBean;
import com.renvora.yuyue.networkservice.model.NewsLikeBean;
import com.renvora.yuyue.viewmodel.MineThrendsViewModel;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.TitleBarView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineThrendsActivity extends CommonBaseActivity
        implements View.OnClickListener,
        PullToRefreshLayout.OnPullListener,
        BaseActivity.NoNetListner, NoDataView.ReLoadListener {
    /**
     * Values of the "entrance" intent extra; mCurrnetActivity is compared against these to pick
     * the request, title and adapter mode.
     */
    public static final int ACTIVITY_PINGLUN = 0;
    public static final int ACTIVITY_ZAN = 1;
    public static final String ZAN_TOPIC = "topic";
    public static final String ZAN_IDEAR = "idea";
    private TitleBarView mTitleminethrends;
    /**
     * Stays -1 when the extra is absent, in which case no list request is ever issued.
     */
    private int mCurrnetActivity = -1;
    private PullableListView pullableView;
    private PullToRefreshLayout mVPullLayout;
    private MineThrendsViewModel mViewModel;
    private NoDataView mVEmpty;
    /**
     * Next page to request; it is advanced only after a successful response, so it always sits one
     * past the last page loaded.
     */
    private int mPage = 1;
    private MineThrendsListAdapter adapter;
    private List<NewsLikeBean.LikeEntity> mLikeDate;
    private List<MineCommentBean.CommentEntity> mCommentDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_trends);
        // initView must run before initDate, because initDate reads the title bar, empty view and
        // list found here.
        initView();
        initDate();
        // The dialog is closed by refreshData, requestFailedHandle or noNetWork, whichever answers
        // the request.
        PromptManager.showLoddingDialog(this);
        if (mCurrnetActivity == ACTIVITY_ZAN) {
            getLikeList(mPage);
        } else if (mCurrnetActivity == ACTIVITY_PINGLUN) {
            getCommentList(mPage);
        }
    }

    /**
     * Chooses the mode from the intent and sets up the title text, empty-view text and typed
     * adapter to match. The list starts hidden behind the empty view until the first data arrives.
     */
    private void initDate() {
        mCurrnetActivity = getIntent().getIntExtra("entrance", -1);
        mTitleminethrends.titleHeaderLeftIv.setText(R.string.fanhui);
        mTitleminethrends.titleHeaderRight1Iv.setVisibility(View.VISIBLE);
        if (mCurrnetActivity == ACTIVITY_PINGLUN) {
            // In comment mode the right button gets its text and click listener but stays
            // invisible; in like mode it is removed from layout with GONE.
            mTitleminethrends.titleHeaderRight1Iv.setVisibility(View.INVISIBLE);
            mTitleminethrends.titleHeaderRight1Iv.setText(getString(R.string.msg_clear));
            mTitleminethrends.titleHeaderRight1Iv.setOnClickListener(this);
            mTitleminethrends.titleHeaderTitleTv.setText(getString(R.string.msg_comment));
            mVEmpty.setTvNullTxt(getString(R.string.pinglun_no_data));
            adapter = new MineThrendsListAdapter<MineCommentBean.CommentEntity>(this, mCommentDate, mCurrnetActivity);
        } else if (mCurrnetActivity == ACTIVITY_ZAN) {
            mTitleminethrends.titleHeaderRight1Iv.setVisibility(View.GONE);
            mTitleminethrends.titleHeaderTitleTv.setText(getString(R.string.msg_like));
            mVEmpty.setTvNullTxt(getString(R.string.like_no_data));
            adapter = new MineThrendsListAdapter<NewsLikeBean.LikeEntity>(this, mLikeDate, mCurrnetActivity);
        }
        mVEmpty.setReLoadListener(this);
        setNoNetListner(this);
        mVPullLayout.setOnPullListener(this);
        pullableView.setAdapter(adapter);
        mVPullLayout.setVisibility(View.GONE);
        mVEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * 获取点赞列表信息
     */
    private void getLikeList(int page) {
        HashMap<String, Object> params = new HashMap<>();
        Gson gson = new Gson();
        String json = gson.toJson(ParameterService.getOnePage(page + ""));
        String requstParams = ParameterService.getParams(json);
        params.put("requstParams", requstParams);
        params.put("requestType", "1");
        doTask("getMessageLike", params);
    }

    /**
     * 获取评论列表信息
     */
    private void getCommentList(int page) {
        HashMap<String, Object> params = new HashMap<>();
        Gson gson = new Gson();
        String json = gson.toJson(ParameterService.getOnePage(page + ""));
        String requstParams = ParameterService.getParams(json);
        params.put("requestParams", requstParams);
        params.put("requestType", "1");
        doTask("getMessageLatestComment", params);
    }

    /**
     * Marks the empty view as failed with isNetWork(0) and stops the pull animation. mPage is not
     * advanced, so a retry asks for the same page.
     */
    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        mVEmpty.isNetWork(0);
        mVPullLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        // token.method holds the name given to doTask, which identifies which request failed.
        if (token.method.equals("getMessageLike")) {
            ToastUtils.showLong(this, getString(R.string.cube_views_load_more_loaded_empty));
        } else if (token.method.equals("getMessageLatestComment")) {
            ToastUtils.showLong(this, getString(R.string.cube_views_load_more_loaded_empty));
        }
        PromptManager.closeLoddingDialog();
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        mViewModel = (MineThrendsViewModel) baseViewModel;
    }

    /**
     * The success path calls isNetWork(1), and the failure paths call isNetWork(0). The list is
     * applied only when the bean exists and its code is 0; otherwise the dialog and pull animation
     * are still closed below.
     */
    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        mVEmpty.isNetWork(1);
        if (token.method.equals("getMessageLike")) {
            NewsLikeBean mLikeBean = mViewModel.likeBean;
            if (mLikeBean != null && mLikeBean.getCode() == 0) {
                setLikeList(mLikeBean.getData());
                // An empty page after the first only shows a "no more" toast. An empty first page
                // instead falls to the empty view inside setLikeList.
                if (mLikeBean.getData() != null && mLikeBean.getData().size() == 0 && mPage != 1) {
                    ToastUtils.showLong(this, getString(R.string.cube_views_load_more_loaded_no_more));
                }
                // This must come after setLikeList, which uses mPage == 1 to choose replace over
                // append. It runs even for an empty page, so the next load-more asks for the
                // following page.
                mPage++;
            }
        } else if (token.method.equals("getMessageLatestComment")) {
            MineCommentBean mCommentBean = mViewModel.commentBean;
            if (mCommentBean != null && mCommentBean.getCode() == 0) {
                setCommentList(mCommentBean.getData());
                if (mCommentBean.getData() != null && mCommentBean.getData().size() == 0 && mPage != 1) {
                    ToastUtils.showShort(getString(R.string.msg_more));
                }
                mPage++;
            }
        }
        PromptManager.closeLoddingDialog();
        mVPullLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void initView() {
        mTitleminethrends = (TitleBarView) findViewById(R.id.title_mine_thrends);
        mVPullLayout = (PullToRefreshLayout) findViewById(R.id.reshlv_mine_thrends);
        pullableView = (PullableListView) mVPullLayout.getPullableView();
        mVEmpty = (NoDataView) findViewById(R.id.v_mine_threads_empty);
    }

    /**
     * On page 1 the adapter list is replaced, which may make it null. On later pages a non-null
     * result is appended. The list or the empty view is then shown depending on whether any items
     * remain.
     */
    public void setLikeList(ArrayList<NewsLikeBean.LikeEntity> likeList) {
        if (mPage == 1) { //如果是第一页，就加载新的建议，不然做合并操作
            adapter.mDate = likeList;
        } else if (likeList != null) {
            adapter.mDate.addAll(likeList);
        }
        if (adapter.mDate == null || adapter.mDate.size() == 0) {//如果空集合的话 直接显示noDataView
            mVPullLayout.setVisibility(View.GONE);
            mVEmpty.setVisibility(View.VISIBLE);
        } else {
            mVPullLayout.setVisibility(View.VISIBLE);
            mVEmpty.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    public void setCommentList(ArrayList<MineCommentBean.CommentEntity> commentList) {
        if (mPage == 1) { //如果是第一页，就加载新的建议，不然做合并操作
            adapter.mDate = commentList;
        } else if (commentList != null) {
            adapter.mDate.addAll(commentList);
        }
        if (adapter.mDate == null || adapter.mDate.size() == 0) {//如果空集合的话 直接显示noDataView
            mVPullLayout.setVisibility(View.GONE);
            mVEmpty.setVisibility(View.VISIBLE);
        } else {
            mVPullLayout.setVisibility(View.VISIBLE);
            mVEmpty.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Restarts from page 1, so the response replaces the adapter data instead of appending to it.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        mPage = 1;
        if (mCurrnetActivity == ACTIVITY_ZAN) {
            getLikeList(mPage);
        } else if (mCurrnetActivity == ACTIVITY_PINGLUN) {
            getCommentList(mPage);
        }
    }

    /**
     * Uses mPage as left by the last success; for example, after pages 1 and 2 have loaded, mPage
     * is 3.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (mCurrnetActivity == ACTIVITY_ZAN) {
            getLikeList(mPage);
        } else if (mCurrnetActivity == ACTIVITY_PINGLUN) {
            getCommentList(mPage);
        }
    }

    /**
     * Called when there is no network. It ends the loading state the same way a failed request
     * does, without a toast.
     */
    @Override
    public void noNetWork() {
        PromptManager.closeLoddingDialog();
        mVEmpty.isNetWork(0);
        mVPullLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    /**
     * Triggered from the empty view. It reloads from page 1 with the loading dialog shown.
     */
    @Override
    public void reLoad() {
        mPage = 1;
        PromptManager.showLoddingDialog(this);
        if (mCurrnetActivity == ACTIVITY_ZAN) {
            getLikeList(mPage);
        } else if (mCurrnetActivity == ACTIVITY_PINGLUN) {
            getCommentList(mPage);
        }
    }
}
