/*
 * Lists topics fetched page by page from "getSettingsUserTopicList" in a pull-to-refresh list, and
 * removes topics through "getCommuRemoveTopic". Requests go out through doTask, and replies come
 * back in refreshData or requestFailedHandle, which read the view model bound in
 * alreadyBindBaseViewModel. mPage holds the next page to request. mLock blocks overlapping pull
 * requests and item clicks until a reply, a failure or noNetWork clears it. A delete needs
 * getPosition to have recorded the same index before the reply arrives, because refreshData
 * removes the entry at mPositon.
 */
package com.renvora.yuyue.controller.myyuyue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.LogUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.MySendAdaper;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.MineSenfBean;
import com.renvora.yuyue.viewmodel.MySendViewModel;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.TitleBarView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MySendActivity extends CommonBaseActivity implements PullToRefreshLayout.OnPullListener,
        BaseActivity.NoNetListner, NoDataView.ReLoadListener {
    public static final String TAG = MySendActivity.class.getName();
    /**
     * Next page to request, starting at 1; it advances only after a successful list reply, so a
     * failed request asks for the same page again.
     */
    private int mPage = 1;
    /**
     * True from a pull refresh or load more until the reply, failure or no-network callback; item
     * clicks are ignored while it is set.
     */
    private boolean mLock;
    private TitleBarView mTitleBar;
    private PullToRefreshLayout vPullLayout;
    private PullableListView mPullListView;
    private MySendAdaper mAdapter;
    private NoDataView mVNull;
    private MySendViewModel mViewModel;
    private MineSenfBean mTopicBean;
    private List<MineSenfBean.SendTopicEntity.HomepageTopicsEntity> mTopics;
    /**
     * Index removed from mTopics when a delete reply succeeds; only getPosition sets it.
     */
    private int mPositon;
    public static final boolean LOCK = true;
    public static final boolean UN_LOCK = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_send);
        // Must run before initDate, which uses every view found here.
        assignViews();
        initDate();
        PromptManager.showLoddingDialog(this);
        initRequestInternet();
    }

    private void initRequestInternet() {
        // For example, mPage 3 gives "3".
        String page = "" + mPage;
        // The page object is serialised to JSON and wrapped by getParams, then sent as
        // requestParam with requestType "1".
        String getRequestParam = new Gson().toJson(ParameterService.getOnePage(page));
        String requestParam = ParameterService.getParams(getRequestParam);
        HashMap<String, Object> params = new HashMap<>();
        params.put("requestParam", requestParam);
        params.put("requestType", "1");
        doTask("getSettingsUserTopicList", params);
    }

    private void assignViews() {
        mTitleBar = (TitleBarView) findViewById(R.id.title_my_send);
        vPullLayout = (PullToRefreshLayout) findViewById(R.id.reshlv_my_send);
        mPullListView = (PullableListView) vPullLayout.getPullableView();
        mVNull = (NoDataView) findViewById(R.id.v_send_empty);
        mVNull.setTvNullTxt(getString(R.string.mine_send_null));
        mVNull.setReLoadListener(this);

    }

    private void initDate() {
        mTopics = new ArrayList<>();
        // The empty view shows until the first reply proves there are topics.
        vPullLayout.setVisibility(View.GONE);
        mVNull.setVisibility(View.VISIBLE);
        mTitleBar.titleHeaderLeftIv.setText(getString(R.string.fanhui));
        mTitleBar.titleHeaderTitleTv.setText(R.string.mine_send);
        mTitleBar.titleHeaderRight1Iv.setVisibility(View.GONE);
        // The adapter starts on this empty list; setDate may replace mTopics with the reply's
        // list, so it hands the new list to the adapter each time.
        mAdapter = new MySendAdaper(this, mTopics);
        mPullListView.setAdapter(mAdapter);
        setNoNetListner(this);
        vPullLayout.setOnPullListener(this);
        mPullListView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        mViewModel = (MySendViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        // Puts the empty view in its 0 state, as noNetWork does; refreshData passes 1.
        mVNull.isNetWork(0);
        LogUtil.e(TAG, errorMsg);
        // Releases the lock and ends the pull animation so another pull can start; mPage is left
        // as it was.
        mLock = UN_LOCK;
        vPullLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        PromptManager.closeLoddingDialog();
        ToastUtils.showLong(this, getString(R.string.base_network_error));
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        mVNull.isNetWork(1);
        if (token.method.equals("getSettingsUserTopicList")) {
            mTopicBean = mViewModel.topicBean;
            // Only a reply with data and code 0 is shown and moves the page on.
            if (mTopicBean.getData() != null && mTopicBean.getCode() == 0) {
                setDate(mTopicBean.getData());
                // Incremented after setDate, so setDate still sees the page just requested: first
                // load with mPage 1 replaces the list, then mPage becomes 2 for the next load
                // more.
                mPage++;
            }
        } else if (token.method.equals("getCommuRemoveTopic")) {
            BaseBean deleteBean = mViewModel.deleteBean;
            if (deleteBean != null && "0".equals(deleteBean.getCode())) {
                ToastUtils.showLong(this, R.string.mine_send_topic_delete_show);
                mTopics.remove(mPositon);
                // Deleting the last topic reloads from page 1. The return skips the unlock and
                // dialog close below; that new request's reply or failure does them.
                if (mTopics.size() == 0) {
                    mPage = 1;
                    initRequestInternet();
                    return;
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }

        }
        // Both request kinds end here, freeing pulls and clicks and closing the dialog.
        mLock = UN_LOCK;
        vPullLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        PromptManager.closeLoddingDialog();
    }

    private void setDate(MineSenfBean.SendTopicEntity data) {
        if (data != null) {
            // On a later page, an empty or null list only shows the no-more toast and leaves the
            // list untouched. On page 1 the list is taken as is, so a null or empty list shows the
            // empty view.
            if (mPage != 1 && (data.getHomepageTopics() == null || data.getHomepageTopics().size() == 0)) {
                ToastUtils.showLong(this, getString(R.string.cube_views_load_more_loaded_no_more));
            } else {
                if (mPage == 1) {
                    // Page 1 keeps the reply's own list object, and later pages append into it.
                    mTopics = data.getHomepageTopics();
                } else {
                    mTopics.addAll(data.getHomepageTopics());
                }
                if (mTopics == null || mTopics.size() == 0) {
                    vPullLayout.setVisibility(View.GONE);
                    mVNull.setVisibility(View.VISIBLE);
                } else {
                    vPullLayout.setVisibility(View.VISIBLE);
                    mVNull.setVisibility(View.GONE);
                }
                mAdapter.setmTopics(mTopics);
                mAdapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Records which row a later delete reply removes; call it with the index passed to
     * deletePrivateMessage.
     */
    public void getPosition(int position) {
        this.mPositon = position;
    }


    /**
     * Sends the topic id at position with requestType "2", unwrapped. It does not set mPositon
     * itself.
     */
    public void deletePrivateMessage(int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("topicid", mTopics.get(position).getTopic_id());
        params.put("requestType", "2");
        doTask("getCommuRemoveTopic", params);
        PromptManager.showLoddingDialog(this);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Ignored while a pull request is in flight.
            if (mLock == false) {
                Intent intent = new Intent(MySendActivity.this, TopicDetailActivity.class);
                intent.putExtra("topic_id", mTopics.get(position).getTopic_id());
                intent.putExtra("content", true);
                Route.route().nextControllerWithIntent(MySendActivity.this, TopicDetailActivity.class.getName(),
                        0, intent);
            }
        }
    };

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Refresh resets to page 1 and only starts when no pull request is running.
        if (mLock == UN_LOCK) {
            mLock = LOCK;
            mPage = 1;
            initRequestInternet();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Keeps mPage, which already points at the next page after the last successful reply.
        if (mLock == UN_LOCK) {
            mLock = LOCK;
            initRequestInternet();
        }
    }

    @Override
    public void noNetWork() {
        PromptManager.closeLoddingDialog();
        mVNull.isNetWork(0);
        mLock = UN_LOCK;
        vPullLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void reLoad() {
        // Unlike the pull callbacks, this neither checks nor sets mLock.
        mPage = 1;
        PromptManager.showLoddingDialog(this);
        initRequestInternet();
    }

    /**
     * Lets other code read or force the lock that gates pulls and item clicks.
     */
    public boolean ismLock() {
        return mLock;
    }

    public void setmLock(boolean mLock) {
        this.mLock = mLock;
    }
}
