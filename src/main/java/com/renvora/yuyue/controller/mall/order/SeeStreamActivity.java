/*
 * Shows the shipment tracking for one order, with one swipeable page per package. onCreate reads
 * the order id from the intent and sends a "getStream" request through doTask. The result comes
 * back either in refreshData, which reads the bean from the bound view model, or in
 * requestFailedHandle. On success, setData builds the title-bar red dot, the tab labels and one
 * SeeStreamFragment per package, then loads them into a ViewPager with a TabPageIndicator. A
 * fragment's reload listener writes currentPostion and ptr back into this activity, so the next
 * successful load restores that tab and ends its pull-to-refresh.
 */
package com.renvora.yuyue.controller.mall.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.viewpagerindicator.TabPageIndicator;
import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.OrderStream;
import com.renvora.yuyue.networkservice.model.PackageStreamInfo;
import com.renvora.yuyue.networkservice.model.mallbean.SeeStreamBean;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.viewmodel.mall.SeeStreamViewModel;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.TitleBarMoreView;
import com.renvora.yuyue.widget.TitleBarView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查看物流
 */
public class SeeStreamActivity extends CommonBaseFragmentActivity implements View.OnClickListener {

    private View mContentView;
    private NoDataView mNoDataView;
    private TitleBarMoreView mTitleBarMoreView;
    private TitleBarView mTitleBarView;

    /**
     * Flipped by each click on the title bar's right button and passed to the more view before it
     * is shown.
     */
    private boolean isShowMoreView = false;    //是否显示 更多view
    private SeeStreamBean mSeeStreamBean;
    private ArrayList<String> tabDatas;    //tabindicator 的 数据
    private ArrayList<SeeStreamFragment> fragmentList;
    private ViewPager mViewPager;
    protected TabPageIndicator mTabIndicator;
    /**
     * Tab index that setData reselects after a load. It stays 0 until a fragment's reload listener
     * sets it to that fragment's page index.
     */
    protected int currentPostion;
    protected PullToRefreshLayout ptr;
    private AllSeeStreamPagerAdapter mPagerAdapter;
    private SeeStreamViewModel seeStreamViewModel;
    /**
     * Taken from the "order_id" intent extra. When it is null, requestForNet only shows a toast
     * and sends nothing.
     */
    private String orderid;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the MallUtils.addOrderSet registration made at the start of onCreate, so this
        // activity is only registered while it is alive.
        MallUtils.removeOrderSet(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        MallUtils.addOrderSet(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_stream);

        initOrderid();

        mTitleBarView = (TitleBarView) findViewById(R.id.see_stream_title_view);
        setTitleView();

        mTitleBarMoreView = (TitleBarMoreView) findViewById(R.id.see_stream_titleBar_view);

        mTabIndicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        mContentView = findViewById(R.id.contentview);
        // Until the first response arrives, the content is hidden and the no-data view is shown,
        // so its reload listener is available if the request fails.
        mContentView.setVisibility(View.INVISIBLE);
        mNoDataView = (NoDataView) findViewById(R.id.nodataview);
        mNoDataView.setVisibility(View.VISIBLE);
        mNoDataView.isNetWork(0);
        mNoDataView.setReLoadListener(new NoDataView.ReLoadListener() {
            @Override
            public void reLoad() {
                requestForNet();
            }
        });

        requestForNet();

    }

    private void initOrderid() {
        if (getIntent() != null) {
            orderid = getIntent().getStringExtra("order_id");
        }
    }

    /**
     * 请求网络接口，获取物流
     */
    protected void requestForNet() {
        if (orderid == null) {
            ToastUtils.showShort("没有获取到订单id");
            return;
        }

        // The stream parameter object for this order is serialized with Gson and passed through
        // ParameterService.getParams. It is sent under "requestParam" with "requestType" set to
        // "1".
        Gson json = new Gson();
        String jsonParam = json.toJson(ParameterService.getStreamParam(orderid));
        String replaceJsonParam = ParameterService.getParams(jsonParam);

        HashMap<String, Object> params = new HashMap<>();
        params.put("requestParam", replaceJsonParam);
        params.put("requestType", "1");

        PromptManager.showLoddingDialog(this);
        // The method name "getStream" is what refreshData and the failure path match on to handle
        // this request's result.
        doTask("getStream",
                params);
    }

    @Override
    public void refreshData(TaskToken token) {
        // The content area is shown only for a response whose code is "0". Otherwise the no-data
        // view stays, so its reload listener can retry.
        super.refreshData(token);
        PromptManager.closeLoddingDialog();
        if (token.method.equals("getStream")) {
            // Relies on seeStreamViewModel having been set by alreadyBindBaseViewModel.
            mSeeStreamBean = this.seeStreamViewModel.getSeeStreamBean();
            if (mSeeStreamBean != null && mSeeStreamBean.getCode().equals("0")) {
                mContentView.setVisibility(View.VISIBLE);
                mNoDataView.setVisibility(View.GONE);
                OrderStream data = mSeeStreamBean.getData();
                setData(data);

            } else {
                mNoDataView.setVisibility(View.VISIBLE);
                mContentView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置数据给视图
     *
     * @param data
     */
    private void setData(OrderStream data) {
        // The steps all read the same OrderStream. initTag must run before the adapter is built or
        // notified, because getPageTitle reads the tabDatas it returns.
        initTitleBarMoreView(data);
        tabDatas = initTag(data);
        fragmentList = initFragmentList(data);

        // The adapter and indicator are wired only on the first successful load. Later loads hand
        // the new fragment list to the adapter and call notifyDataSetChanged.
        if (mPagerAdapter == null) {
            mPagerAdapter =
                    new AllSeeStreamPagerAdapter(getSupportFragmentManager(),fragmentList);
            mViewPager.setAdapter(mPagerAdapter);
            mTabIndicator.setViewPager(mViewPager);
        } else {
            mPagerAdapter.setFragments(fragmentList);
        }
        mPagerAdapter.notifyDataSetChanged();
        mTabIndicator.notifyDataSetChanged();
        mTabIndicator.setCurrentItem(currentPostion);

        // ptr is only set by a fragment's reload listener, so it is null on the first load.
        // Success passes SUCCEED here and failure passes FAIL.
        if (ptr != null) {
            ptr.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    /**
     * 设置 头部的更多选项
     *
     * @param data
     */
    private void initTitleBarMoreView(OrderStream data) {
        String hasMsg = data.getHasMsg();
        // Only the exact value "1" turns on the red dot, both in the more view and on the title
        // bar icon. Any other value, including null, hides it.
        if (!TextUtils.isEmpty(hasMsg) && "1".equals(hasMsg)) {
            mTitleBarMoreView.setIsShowRedRound(true);
            mTitleBarView.titleHeaderRight1RedIv.setVisibility(View.VISIBLE);

        } else {
            mTitleBarMoreView.setIsShowRedRound(false);
            mTitleBarView.titleHeaderRight1RedIv.setVisibility(View.GONE);
        }

    }

    /**
     * 创建fragment
     *
     * @param data
     */
    private ArrayList<SeeStreamFragment> initFragmentList(OrderStream data) {
        ArrayList<SeeStreamFragment> list = new ArrayList<>();
        // Builds one fragment per package, passing its list index so the fragment can report its
        // own page back on reload. A null package list gives an empty list and an empty pager.
        ArrayList<PackageStreamInfo> packageInfos = data.getPackageInfo();
        if (packageInfos != null) {

            for (int i = 0; i < packageInfos.size(); i++) {
                list.add(SeeStreamFragment.newInstance(this, packageInfos.get(i),i));
            }
        }
        return list;
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // Keeps a typed reference to the base class's view model, which refreshData reads the
        // stream bean from.
        this.seeStreamViewModel = (SeeStreamViewModel) this.baseViewModel;
    }

    /**
     * 初始化头部UI
     */
    private void setTitleView() {
        mTitleBarView.titleHeaderTitleTv.setText("查看物流");
        mTitleBarView.titleHeaderLeftIv.setText(R.string.fanhui);
        mTitleBarView.titleHeaderRight1Iv.setText(R.string.bianji);
        mTitleBarView.titleHeaderRight1Iv.setOnClickListener(this);

    }

    /**
     * 设置 包裹x
     *
     * @param data
     * @return
     */
    private ArrayList<String> initTag(OrderStream data) {
        ArrayList<String> tags = new ArrayList<>();
        ArrayList<PackageStreamInfo> packageInfos = data.getPackageInfo();

        if (packageInfos != null) {

            // Tab labels are one-based. For example, three packages give "包裹1", "包裹2" and "包裹3",
            // and the indicator is visible.
            for (int i = 0; i < packageInfos.size(); i++) {
                int a = i + 1;
                tags.add("包裹" + a);
            }

            // With zero or one package there is nothing to switch between, so the indicator is
            // hidden.
            if (packageInfos.size() <= 1) {
                mTabIndicator.setVisibility(View.GONE);
            } else {
                mTabIndicator.setVisibility(View.VISIBLE);
            }

        } else {
            mTabIndicator.setVisibility(View.GONE);
        }

        return tags;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.title_header_right1_iv:

                //是否显示 更多view
                if (!isShowMoreView) {
                    isShowMoreView = true;
                    mTitleBarMoreView.setVisibility(View.VISIBLE);
                } else {
                    isShowMoreView = false;
                    mTitleBarMoreView.setVisibility(View.GONE);
                }

                //是否显示 小红点
                if (mSeeStreamBean != null && mSeeStreamBean.getData() != null
                        && "1".equals(mSeeStreamBean.getData().getHasMsg())) {
                    mTitleBarMoreView.setIsShowRedRound(true);
                } else {
                    mTitleBarMoreView.setIsShowRedRound(false);
                }

                mTitleBarMoreView.showRedRound();

                mTitleBarMoreView.setIsShowMoreView(isShowMoreView);
                mTitleBarMoreView.setActivity(this);
                mTitleBarMoreView.showWindow();

                break;
        }
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        PromptManager.closeLoddingDialog();
        super.requestFailedHandle(token, errorCode, errorMsg);
        ToastUtils.showShort(errorMsg);
        if (ptr != null) {
            ptr.refreshFinish(PullToRefreshLayout.FAIL);
        }
        mNoDataView.setVisibility(View.VISIBLE);
        mContentView.setVisibility(View.INVISIBLE);
    }

    /**
     * Pager adapter that can swap its fragment list in place. FragmentPagerAdapter looks up
     * fragments it already added by their item id, so without new ids it would keep showing the
     * old pages.
     */
    private class AllSeeStreamPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<SeeStreamFragment> listFragments;
        private long baseId;

        private void setFragments(ArrayList<SeeStreamFragment> list) {
            // Moves the id base past every id the previous list used. For example, a first list of
            // 3 uses ids 0–2, and after setFragments the next list starts at id 3, so no old
            // fragment is reused.
            baseId += listFragments == null ? 0 : listFragments.size();
            this.listFragments = list;
        }

        @Override
        public long getItemId(int position) {
            return baseId + position;
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, so notifyDataSetChanged makes the pager drop and
            // rebuild all of them.
            return POSITION_NONE;
        }

        public AllSeeStreamPagerAdapter(FragmentManager fm, ArrayList<SeeStreamFragment> listFragments) {
            super(fm);
            this.listFragments = listFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return listFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the activity's tabDatas rather than the fragment list, so the two
            // must stay the same length.
            return tabDatas.get(position);
        }

        @Override
        public int getCount() {
            return listFragments == null ? 0 : listFragments.size();
        }


    }


}
