/*
 * Shows a paged, pull-to-refresh list of StrangerNewsBean entries and opens PrivateMessageActivity
 * with the from_uid and username of a tapped entry. Each page request goes through getUnfoucesList
 * and doTask, and the framework replies in refreshData or requestFailedHandle; the page data is
 * read from the bound StrangerNewsViewModel. The lock flag is set while a request is pending and
 * cleared on every reply or on noNetWork, so refresh, load-more and item taps do not overlap a
 * request. mPage holds the next page to fetch: refresh and reload reset it to 1, and each reply
 * with code 0 advances it.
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
import com.renvora.yuyue.adapter.StrangerNewsAdapter;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.StrangerNewsBean;
import com.renvora.yuyue.viewmodel.StrangerNewsViewModel;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.TitleBarView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableListView;

import java.util.HashMap;
import java.util.List;

public class StrangerNewsActivity extends CommonBaseActivity
        implements View.OnClickListener, PullToRefreshLayout.OnPullListener, AdapterView.OnItemClickListener, BaseActivity.NoNetListner, NoDataView.ReLoadListener {
    private static final String TAG = StrangerNewsActivity.class.getName();

    private TitleBarView mTitleBar;
    private PullToRefreshLayout mPullLayout;
    private PullableListView mPullListView;
    /**
     * Next page number to request, starting at 1; refreshData increments it after each reply with
     * code 0.
     */
    private int mPage=1;
    /**
     * True while a request is pending; it is compared against LOCK and UN_LOCK.
     */
    private boolean lock=false;
    public final boolean LOCK =true;
    public final boolean UN_LOCK=false;
    private NoDataView mVEmpaty;
    private StrangerNewsAdapter mAdapter;
    /**
     * Null until the first successful reply for page 1; page 1 replaces it and later pages append
     * to it.
     */
    private List<StrangerNewsBean.SimpleEntity> mData;

    private StrangerNewsViewModel mViewModel;


    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        // The empty view gets 0 on a failure and on noNetWork, and gets 1 in refreshData.
        mVEmpaty.isNetWork(0);
        LogUtil.e(TAG,errorMsg);
        // The refresh is finished with SUCCEED even on failure, and lock is released so the user
        // can pull again.
        mPullLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        lock=UN_LOCK;
        PromptManager.closeLoddingDialog();
    }
    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        mVEmpaty.isNetWork(1);
        if(token.method.equals("getMessageUnfocusPrivateMessage")){
            StrangerNewsBean bean = mViewModel.bean;
            // Only code 0 updates the list and advances mPage; otherwise the list and the page
            // number stay as they were.
            if(bean!=null && bean.getCode()==0){
                setDate(bean.getData());
                mPage++;
            }
        }
        mPullLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        lock=UN_LOCK;
        PromptManager.closeLoddingDialog();
    }
    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        mViewModel = (StrangerNewsViewModel) baseViewModel;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stranger_news);
        initView();
        initDate();
        PromptManager.showLoddingDialog(this);
        getUnfoucesList(mPage);
    }

    private void getUnfoucesList(int page) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The page number is wrapped by ParameterService, serialized with Gson and passed through
        // getParams before it is sent as the "page" parameter.
        String params_ = new Gson().toJson(ParameterService.getOnePage(page + ""));
        String parameter_ = ParameterService.getParams(params_);
        params.put("page", parameter_);
        params.put("requestType","1");
        // Locking here also covers the first load and reLoad, which do not set the lock
        // themselves.
        lock=LOCK;
        doTask("getMessageUnfocusPrivateMessage", params);
    }

    private void initDate() {
        mAdapter = new StrangerNewsAdapter(this,mData);
        mPullListView.setAdapter(mAdapter);
        mPullListView.setOnItemClickListener(this);
        mPullLayout.setOnPullListener(this);

        mTitleBar.titleHeaderLeftIv.setText(getString(R.string.fanhui));
        mTitleBar.titleHeaderLeftIv.setOnClickListener(this);
        mTitleBar.titleHeaderTitleTv.setText(getString(R.string.msg_un_fouces));
        mTitleBar.titleHeaderRight1Iv.setVisibility(View.GONE);

        // The empty view stays shown until a reply with rows arrives.
        mPullLayout.setVisibility(View.GONE);
        mVEmpaty.setVisibility(View.VISIBLE);
        mVEmpaty.setTvNullTxt(getString(R.string.msg_un_fouces_null));

        setNoNetListner(this);
        mVEmpaty.setReLoadListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_header_left_iv:
                finish();
                break;
            default:
                break;
        }
    }

    public void setDate(List<StrangerNewsBean.SimpleEntity> date) {
        // A later page with no rows only shows a no-more toast and leaves the list as it is.
        // Example: page 1 returns 10 rows, which are shown; pulling up then returns 0 rows, so the
        // toast appears and the 10 rows remain.
        if (mPage != 1&&(date==null||date.size()==0)) {
            ToastUtils.showLong(this, getString(R.string.cube_views_load_more_loaded_no_more));
        }else {
            if (mPage ==1) {
                mData =date;
            } else {
                mData.addAll(date);
            }
            // The empty view is chosen by this reply's row count, so on page 1 an empty reply
            // hides the list.
            if (mData==null||date.size() == 0) {
                mPullLayout.setVisibility(View.GONE);
                mVEmpaty.setVisibility(View.VISIBLE);
            } else {
                mPullLayout.setVisibility(View.VISIBLE);
                mVEmpaty.setVisibility(View.GONE);
            }
            mAdapter.setmData(mData);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while a request is pending, because the reply may replace mData.
        if(lock== UN_LOCK){
            Intent intent = new Intent(this, PrivateMessageActivity.class);
            intent.putExtra("touid",mData.get(position).getFrom_uid());
            intent.putExtra("username",mData.get(position).getUsername());
            Route.route().nextControllerWithIntent(this,PrivateMessageActivity.class.getName(),0,intent);
        }
    }

    private void initView() {
        mTitleBar = (TitleBarView) findViewById(R.id.title_stranger_news);
        mPullLayout = (PullToRefreshLayout) findViewById(R.id.reshlv_stranger_news);
        mVEmpaty = (NoDataView) findViewById(R.id.tv_stranger_news_empty);
        mPullListView = (PullableListView) mPullLayout.getPullableView();

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if(lock== UN_LOCK){
            lock=LOCK;
            // Refresh restarts from page 1; a pull made while a request is pending is ignored.
            mPage=1;
            getUnfoucesList(mPage);
        }
    }
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if(lock== UN_LOCK){
            lock=LOCK;
            // Load-more requests mPage, which already points one past the last page that loaded
            // successfully.
            getUnfoucesList(mPage);
        }
    }
    @Override
    public void noNetWork() {
        mVEmpaty.isNetWork(0);
        mPullLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        lock=UN_LOCK;
        PromptManager.closeLoddingDialog();
    }
    @Override
    public void reLoad() {
        // Reload skips the lock check and always restarts from page 1.
        mPage=1;
        PromptManager.showLoddingDialog(this);
        getUnfoucesList(mPage);
    }
}
