/*
 * Shows the user's mall orders in five tabs, each backed by its own AllOrderListFragment, and
 * loads the list for the selected tab through doTask. Tab position and order state code map to
 * each other through getState and getDataFromNet; tab 4 uses a separate request for orders still
 * awaiting a comment. Every task result comes back to refreshData or requestFailedHandle, keyed by
 * the task method name, and is handed to mCurrmentFragment, so that field must be set before a
 * request finishes. Cancel, receipt confirmation and delete results, as well as the result codes
 * below, reload page 1 of the current tab.
 */
package com.renvora.yuyue.controller.mall.order;

import android.content.Intent;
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
import com.renvora.yuyue.controller.mall.BaseFragement;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.AllOrder;
import com.renvora.yuyue.networkservice.model.Tag;
import com.renvora.yuyue.networkservice.model.mallbean.BaseMallBean;
import com.renvora.yuyue.networkservice.model.mallbean.OrderListBean;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.viewmodel.mall.AllOrderViewModel;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.TitleBarMoreView;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

public class AllOrderActivity extends CommonBaseFragmentActivity implements View.OnClickListener {

    /**
     * Result codes read in onActivityResult, which compares them with resultCode rather than
     * requestCode; any of the five reloads the current tab.
     */
    public static final int COMMENT_CODE = 1000;
    public static final int ORDER_RECEIVE_CODE = 1001;

    public static final int ORDER_CLOSE_DELETE_CODE = 1002;
    public static final int ORDER_FINISH_DELETE_CODE = 1003;
    public static final int ORDER_CANCLE_CODE = 1004;

    private TitleBarMoreView mTitleBarMoreView;
    private AllOrderViewModel mAllOrderViewModel;
    private TitleBarView mTitleBarView;
    private TabPageIndicator mTabIndicator;
    private ViewPager mViewPager;
    private AllOrderPagerAdapter mPagerAdapter;
    /**
     * The fragment that receives list data in refreshData. It is set in getDataFromNet and
     * onPageSelected, and refreshData dereferences it without a null check.
     */
    private AllOrderListFragment mCurrmentFragment;
    /**
     * The five tabs from initTag, each pairing a state id with its label. The order must match
     * getState, because position and Tag id are used interchangeably.
     */
    private ArrayList<Tag> tabDatas = new ArrayList<Tag>();
    /**
     * State code of the tab being loaded, first taken from the "order_state" intent extra. It can
     * be null when the extra is absent; the TextUtils.isEmpty checks cover that.
     */
    private String mCurrentState = "";
    private NoDataView mNoDataView;
    private View mContentView;
    private ArrayList<BaseFragement> mBaseFragments;
    private OrderListBean mOrderListBean;

    /**
     * Last fragment returned by getItem. refreshData passes it any task result whose method it
     * does not recognise.
     */
    private BaseFragement mBaseFragment;
    /**
     * Page as a string. Only "1" is assigned here, and requestFailedHandle treats "1" as a first
     * load.
     */
    protected String mPage = "1";
    /**
     * Whether the title-bar popup is open; onClick toggles it and onPageSelected closes it.
     */
    private boolean isShowMoreView =false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addOrderSet registration done in onCreate.
        MallUtils.removeOrderSet(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MallUtils.addOrderSet(this);
        super.onCreate(savedInstanceState);

        MallUtils.addOrderSet(this);

        setContentView(R.layout.activity_all_order);
        mTitleBarView = (TitleBarView) findViewById(R.id.all_order_title_view);
        setTitleView();

        mTitleBarMoreView =(TitleBarMoreView)findViewById(R.id.all_order_titleBar_view);
        mTabIndicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // initTag must fill tabDatas before the adapter is built, because the adapter constructor
        // creates one fragment per entry. With an empty list the pager would have no pages and
        // mBaseFragments.get would fail.
        tabDatas = initTag();
        if (mPagerAdapter == null) {
            mPagerAdapter = new AllOrderPagerAdapter(getSupportFragmentManager());
        }
        mViewPager.setAdapter(mPagerAdapter);
        mTabIndicator.setViewPager(mViewPager);
        // With no "order_state" extra, mCurrentState is null and getDataFromNet sends nothing. The
        // no-data view stays up until reLoad derives a state from the current page.
        if (getIntent() != null) {
            mPage = "1";
            mCurrentState = getIntent().getStringExtra("order_state");
            getDataFromNet();
        }

        mTabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs resets every fragment to page 1 and requests page "1" for the new
                // tab. Position 4 uses the uncommented-orders request; other positions send their
                // Tag id, which equals getState(position).
                mCurrmentFragment = (AllOrderListFragment) mBaseFragments.get(position);
                mCurrentState = getState(position);
                mPage = "1";
                if (position == 4) {
                    getOrderUncommentlist(mPage);
                } else {
                    getOrderList(tabDatas.get(position).getId(), mPage);
                }
                // Any tab change closes the more popup and resets its flag.
                mTitleBarMoreView.setVisibility(View.GONE);
                isShowMoreView = false;
                initFragementPage();
                if (position == 0) {
                    mCurrmentFragment.setIsAllorderType(true);
                } else {
                    mCurrmentFragment.setIsAllorderType(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Content stays invisible until the first successful refreshData; until then only the
        // no-data view shows, with its reload hook.
        mContentView = findViewById(R.id.contentview);
        mContentView.setVisibility(View.INVISIBLE);


        mNoDataView = (NoDataView) findViewById(R.id.nodataview);
        mNoDataView.setVisibility(View.VISIBLE);
        mNoDataView.isNetWork(0);
        mNoDataView.setReLoadListener(new NoDataView.ReLoadListener() {
            @Override
            public void reLoad() {
                if (TextUtils.isEmpty(mCurrentState)) {
                    mCurrentState = getState(mViewPager.getCurrentItem());
                }
                getDataFromNet();
            }
        });
    }


    /**
     * Maps a state code to its tab and fragment, then requests page mPage: "4"→0, "0"→1, "1"→2,
     * "2"→3, "3"→4. For example, order_state "2" selects tab 3 and calls getOrderList("2","1"). An
     * unknown code falls back to tab 0 but is still sent as the state. In onCreate this runs
     * before the page-change listener is registered.
     */
    private void getDataFromNet() {
        if (!TextUtils.isEmpty(mCurrentState)) {
            initFragementPage();
            if (mCurrentState.equals("4")) {
                mTabIndicator.setCurrentItem(0);//"全部"
                mCurrmentFragment = (AllOrderListFragment) mBaseFragments.get(0);
                getOrderList(mCurrentState, mPage);
            } else if (mCurrentState.equals("0")) {
                mTabIndicator.setCurrentItem(1);//"待付款"
                mCurrmentFragment = (AllOrderListFragment) mBaseFragments.get(1);
                getOrderList(mCurrentState, mPage);
            } else if (mCurrentState.equals("1")) {
                mTabIndicator.setCurrentItem(2);//"待发货"
                mCurrmentFragment = (AllOrderListFragment) mBaseFragments.get(2);
                getOrderList(mCurrentState, mPage);
            } else if (mCurrentState.equals("2")) {
                mTabIndicator.setCurrentItem(3);//"待收货"
                mCurrmentFragment = (AllOrderListFragment) mBaseFragments.get(3);
                getOrderList(mCurrentState, mPage);
            } else if (mCurrentState.equals("3")) {
                mTabIndicator.setCurrentItem(4);//"待评价"
                mCurrmentFragment = (AllOrderListFragment) mBaseFragments.get(4);
                getOrderUncommentlist(mPage);
            } else {
                mTabIndicator.setCurrentItem(0);
                mCurrmentFragment = (AllOrderListFragment) mBaseFragments.get(0);
                getOrderList(mCurrentState, mPage);
            }
        }
    }

    /**
     * The right-hand title button is wired to onClick, which toggles the more popup.
     */
    private void setTitleView() {
        mTitleBarView.titleHeaderTitleTv.setText("我的订单");
        mTitleBarView.titleHeaderLeftIv.setText(R.string.fanhui);
        mTitleBarView.titleHeaderRight1Iv.setText(R.string.bianji);
        mTitleBarView.titleHeaderRight1Iv.setOnClickListener(this);
    }

    /**
     * Adds the five tabs only when the list does not already hold five entries.
     */
    private ArrayList<Tag> initTag() {
        if (tabDatas == null || tabDatas.size() != 5) {
            tabDatas.add(new Tag("4", "全部"));
            tabDatas.add(new Tag("0", "待付款"));
            tabDatas.add(new Tag("1", "待发货"));
            tabDatas.add(new Tag("2", "待收货"));
            tabDatas.add(new Tag("3", "待评价"));
        }
        return tabDatas;

    }

    /**
     * Gson serialises the parameter object to JSON and ParameterService.getParams prepares it for
     * the request. A loading dialog is shown, and the task name "getOrderList" returns as
     * token.method; refreshData and requestFailedHandle both close the dialog.
     */
    private void getOrderList(String state, String page) {
        Object orderListParam = ParameterService.getOrderListParam(state, page);
        Gson gson = new Gson();
        String json = gson.toJson(orderListParam);
        String param = ParameterService.getParams(json);
        PromptManager.showLoddingDialog(this);
        HashMap<String, Object> taskParam = new HashMap<>();
        taskParam.put("requestParam", param);
        taskParam.put("requestType", "1");
        doTask("getOrderList", taskParam);
    }

    /**
     * Same flow as getOrderList, but with no state argument and under the task name
     * "getOrderUncommentList".
     */
    private void getOrderUncommentlist(String page) {
        Object orderUncommentlistData = ParameterService.getOrderUncommonListParam(page);
        Gson gson = new Gson();
        String json = gson.toJson(orderUncommentlistData);
        String param = ParameterService.getParams(json);
        PromptManager.showLoddingDialog(this);
        HashMap<String, Object> taskParam = new HashMap<>();
        taskParam.put("requestParam", param);
        taskParam.put("requestType", "1");
        doTask("getOrderUncommentList", taskParam);
    }


    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // refreshData reads every result from mAllOrderViewModel, so this binding must happen
        // before any task completes.
        mAllOrderViewModel = (AllOrderViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        PromptManager.closeLoddingDialog();
        // Stamps the fragment with the state that was requested, then swaps the no-data view for
        // the content.
        mCurrmentFragment.state = mCurrentState;
        mNoDataView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
        String method = token.method;
        if (method.equals("getOrderList")) {
            mOrderListBean = mAllOrderViewModel.getOrderBean();
            AllOrder orders = mOrderListBean.getData();
            // Null data is passed to the fragment as a failure. A hasMsg of "1" shows the red dot
            // in the title bar, and nothing here hides it again.
            if (mOrderListBean.getData() != null) {
                if (mOrderListBean.getData().getHasMsg().equals("1")) {
                    mTitleBarView.titleHeaderRight1RedIv.setVisibility(View.VISIBLE);
                }
                mCurrmentFragment.initDataView(orders);
            } else {
                mCurrmentFragment.requestFailed();
            }
        } else if (method.equals("getOrderUncommentList")) {
            mOrderListBean = mAllOrderViewModel.getOrderBean();
            AllOrder orders = mOrderListBean.getData();
            if (mOrderListBean.getData() != null) {
                if (mOrderListBean.getData().getHasMsg().equals("1")) {
                    mTitleBarView.titleHeaderRight1RedIv.setVisibility(View.VISIBLE);
                }
                mCurrmentFragment.initDataView(orders);
                // Only the uncommented-orders branch asks the adapter to refresh its pages.
                mPagerAdapter.notifyDataSetChanged();
            } else {
                mCurrmentFragment.requestFailed();
            }
        }else if(method.equals("getOrderCancel")){
            //取消订单
            if("0".equals(mAllOrderViewModel.cancleOrderBean.getCode())){
                // A code of "0" means success. Success reloads page 1 of the current tab; any
                // other code only shows a toast.
                ToastUtils.showShort("取消订单成功");
                refreshCurrenFragement();
            }else{
                ToastUtils.showShort("取消订单失败");
            }
        }else if(method.equals("getOrderReceive")){
            //确认收货
            if("0".equals(mAllOrderViewModel.comfirmOrderBean.getCode())){
                // Same rule as cancel: a code of "0" means success and reloads the tab.
                ToastUtils.showShort("确认收货成功");
                refreshCurrenFragement();
            }else{
                ToastUtils.showShort("确认收货失败");
            }
        }else if(method.equals("getReminddelivery")){
            //订单提醒发货
            BaseMallBean baseBean = mAllOrderViewModel.getBaseBean();
            // A null bean shows a failure toast. A code of "0" means success; otherwise the server
            // message is shown, or the already-reminded text when there is none. An empty code
            // shows nothing.
            if (baseBean != null) {
                String code = baseBean.getCode();
                String data = baseBean.getMsg();
                if (!TextUtils.isEmpty(code)) {
                    if (code.equals("0")) {
                        ToastUtils.showShort("成功提醒卖家发货!");
                    } else if (!TextUtils.isEmpty(data)) {
                        ToastUtils.showShort(data);
                    }else{
                        ToastUtils.showShort("已提醒过卖家发货!");
                    }
                }
            } else {
                ToastUtils.showShort("提醒卖家发货失败");
            }
        }else if(method.equals("getDeleteOrder")){
            //删除订单
            if("0".equals(mAllOrderViewModel.deleteOrderBean.getCode())){
                // A delete with code "0" reloads the current tab so the removed order disappears.
                ToastUtils.showShort("该订单已删除成功!");
                refreshCurrenFragement();
            }else{
                ToastUtils.showShort("订单删除失败!");
            }
        }  else {
            // Unrecognised task methods go to the fragment last created by getItem, which need not
            // be the visible one.
            mBaseFragment.refreshData(mAllOrderViewModel, token);
        }
    }

    /**
     * Reloads page 1 of whichever tab the pager shows, taking its state from the position; state
     * "3" (tab 4) uses the uncommented request. It does not change mCurrentState or
     * mCurrmentFragment.
     */
    private void refreshCurrenFragement() {
        mPage = "1";
        initFragementPage();
        int currentItem = mViewPager.getCurrentItem();
        String state = getState(currentItem);
        if("3".equals(state)){
            getOrderUncommentlist(mPage);
        }else{
            getOrderList(state, mPage);
        }

    }

    @Override
    public void onClick(View v) {
        // The left title area closes the screen; the right button toggles the popup.
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.title_header_right1_iv:
                //编辑点击
                if(!isShowMoreView){
                    isShowMoreView=true;
                    mTitleBarMoreView.setVisibility(View.VISIBLE);
                }else{
                    isShowMoreView=false;
                    mTitleBarMoreView.setVisibility(View.GONE);
                }
                // The popup's red dot follows hasMsg from the last order-list response and is off
                // when none has arrived.
                if (mOrderListBean != null && mOrderListBean.getData() != null
                        && "1".equals(mOrderListBean.getData().getHasMsg())) {
                    //红色未读信息
                    mTitleBarMoreView.setIsShowRedRound(true);
                } else {
                    mTitleBarMoreView.setIsShowRedRound(false);
                }
                mTitleBarMoreView.showRedRound();//显示红色圆点
                mTitleBarMoreView.setIsShowMoreView(isShowMoreView);//是否显示更多弹出界面
                mTitleBarMoreView.setActivity(this);
                mTitleBarMoreView.showWindow();
                break;
        }
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode,
                                    String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        PromptManager.closeLoddingDialog();
        ToastUtils.showShort(errorMsg);
        String method = token.method;
        // Only list requests change the layout. A failure on page "1" brings back the no-data
        // view; on later pages the list stays and only the fragment is told.
        if (method.equals("getOrderUncommentList") || method.equals("getOrderList") || method.equals("123")) {
            if (mPage.equals("1")) {
                mNoDataView.isNetWork(0);
                mNoDataView.setVisibility(View.VISIBLE);
                mContentView.setVisibility(View.INVISIBLE);
            }
            if (mCurrmentFragment != null) {
                mCurrmentFragment.requestFailed();
            }
        }
    }

    /**
     * Maps a tab position to a state code, the inverse of getDataFromNet. For example, position 2
     * gives "1", and any position outside 0–4 gives "4".
     */
    private String getState(int postion) {
        String state;
        if (postion == 0) {
            state = "4";
        } else if (postion == 1) {
            state = "0";
        } else if (postion == 2) {
            state = "1";
        } else if (postion == 3) {
            state = "2";
        } else if (postion == 4) {
            state = "3";
        } else {
            state = "4";
        }
        return state;
    }

    /**
     * The constructor builds every fragment at once and stores them in the activity's
     * mBaseFragments. Only the state-"4" tab, position 0, is created as the all-orders type.
     */
    private class AllOrderPagerAdapter extends FragmentPagerAdapter {


        public AllOrderPagerAdapter(FragmentManager fm) {
            super(fm);
            mBaseFragments = new ArrayList<BaseFragement>();
            for (int i = 0; i < tabDatas.size(); i++) {
                String state = getState(i);
                boolean isAllType = false;
                if ("4".equals(state)) {
                    isAllType = true;
                }
                mBaseFragments.add(AllOrderListFragment.newInstance(state,isAllType));
            }
        }

        @Override
        public Fragment getItem(int position) {
            if (mBaseFragments != null) {
                // FragmentPagerAdapter calls getItem only when the fragment is not already
                // attached, so mBaseFragment tracks the last fragment created.
                mBaseFragment = mBaseFragments.get(position);
                return mBaseFragment;
            } else {
                return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabDatas.get(position).getName();
        }

        @Override
        public int getCount() {
            return tabDatas.size();
        }

    }

    @Override
    protected void  onActivityResult(int  requestCode,  int  resultCode,  Intent  data)  {
        super.onActivityResult(requestCode,  resultCode,  data);


        // Every listed code does the same reload; any other result code is ignored.
        if (resultCode == COMMENT_CODE) {
            mPage = "1";
            refreshCurrenFragement();
        }else if(resultCode == ORDER_RECEIVE_CODE){
            mPage = "1";
            refreshCurrenFragement();
        }else if(resultCode == ORDER_CLOSE_DELETE_CODE){
            mPage = "1";
            refreshCurrenFragement();
        }else if(resultCode == ORDER_FINISH_DELETE_CODE){
            mPage = "1";
            refreshCurrenFragement();
        }else if(resultCode == ORDER_CANCLE_CODE){
            mPage = "1";
            refreshCurrenFragement();
        }
    }

    /**
     * Sets each fragment's page to 1 so its next load starts from the beginning. The cast holds
     * because the adapter only creates AllOrderListFragment instances.
     */
    protected void initFragementPage() {
        if (mBaseFragments != null) {
            for (int i = 0; i < mBaseFragments.size(); i++) {
                ((AllOrderListFragment) mBaseFragments.get(i)).page = 1;
            }
        }
    }


}
