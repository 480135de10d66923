/*
 * Renders the upper part of a goods detail screen. That part holds a square image carousel with
 * dot indicators, the name, price, shipping, tax and sales lines, and one sample review. Below
 * them sits either a free-trial welfare block or a group-buy block with progress and a countdown.
 * Display starts from the GoodsDetailBean handed to newInstance: initData unpacks its Goods and
 * sends it down the normal or group branch, chosen by whether goodsDetailType is empty. Requests
 * go out by task name through GoodsDetailActivity.doTask, and replies return under the same name
 * to refreshData. One main-looper Handler both advances the carousel and ticks a per-second
 * countdown kept in remainderTime.
 */
package com.renvora.yuyue.controller.mall.goods;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.mall.BaseFragement;
import com.renvora.yuyue.controller.mall.cart.CreateOrderActivity;
import com.renvora.yuyue.controller.mall.zhongce.ChouJiangActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.dialog.GoodsImmediatelyBuyDialog;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.Goods;
import com.renvora.yuyue.networkservice.model.GoodsComment;
import com.renvora.yuyue.networkservice.model.GoodsSuk;
import com.renvora.yuyue.networkservice.model.ShareContent;
import com.renvora.yuyue.networkservice.model.mallbean.GoodsDetailBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallBaseBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallWelfareBean;
import com.renvora.yuyue.networkservice.model.mallbean.WelfareDetaiBean;
import com.renvora.yuyue.networkservice.model.mallbean.WelfareInfo;
import com.renvora.yuyue.utils.AppInstallUtils;
import com.renvora.yuyue.utils.CommShareUtils;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.utils.StringUtil;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.mall.GoodsDetailViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.jazzviewpager.JazzyViewPager;
import com.renvora.yuyue.widget.jazzviewpager.OutlineContainer;
import com.renvora.yuyue.widget.progressbar.RoundCornerProgressBar;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.simple.JSONObject;

/**
 * Handles clicks for the share, parameter, colour/type and all-reviews views registered in
 * initViewData. The host must be a GoodsDetailActivity, because requests cast getActivity() to it
 * and mActivity is typed as it.
 */
public class GoodsDetailTopFragment extends BaseFragement implements View.OnClickListener {

    //商品名称
    private IconView mProductNameTv;
    //分享
    private LinearLayout mShareLayout;
    //商品参数
    private LinearLayout mParameterLayout;
    //选择颜色
    private LinearLayout mColorTypeLayout;
    //评论主布局
    private LinearLayout mMainCommentLayout;
    //评论
    private LinearLayout mCommentLayout;
    //查看全部评论
    private TextView mAllCommentTv;
    //现价
    private TextView mNewPriceTv;
    //老价格
    private TextView mOldPriceTv;
    //运达详情
    private TextView mStreamInfoTv;
    //成交量
    private TextView mTurnoverTv;
    //税费
    private TextView mTaxesTv;

    //拼团布局
    private LinearLayout mGroupPurchaseLayout;
    //开团差几件状态
    private TextView mDistanceOpenGroupStateTv;
    //拼团进入进度条
    private RoundCornerProgressBar mGroupPurchaseProgressBar;
    //已售
    private TextView mProgressSoldNumTv;
    //开团结果
    private TextView mOpenGroupResultStateTv;
    //开团结果信息
    private TextView mOpenGroupResultInfoTv;
    //开团倒计时
    private LinearLayout mOpenGroupTimesLayout;

    /**
     * Group-buy countdown fields, each filled by setRemainderTime with a zero-padded value; the
     * tick handler compares their text with "00" to detect the end of a group countdown.
     */
    private TextView mOpenGroupDay;
    private TextView mOpenGroupHour;
    private TextView mOpenGroupMin;
    private TextView mOpenGroupSecond;

    /**
     * view pager
     */
    private JazzyViewPager mViewPager = null;

    /**
     * Frame around the carousel; initViewData gives it the same width and height so the images
     * show as a square.
     */
    private FrameLayout mFrameViewPager = null;
    /**
     * indicator
     */
    private LinearLayout mIndicator = null;
    /**
     * viewpage indicators
     */
    private ImageView mIndicators[];
    /**
     * handler for the viewpager and the countdown
     */
    protected Handler mHandler = null;
    /**
     * Message code that moves the carousel one page forward; the countdown uses the literal code
     * 10 on the same handler.
     */
    private static final int MSG_CHANGE_PHOTO = 1;
    /**
     * banner array
     */
    private ArrayList<String> banners = null;
    /**
     * distance of points
     */
    private int pointDistance = UIUtils.dip2px(10);

    /**
     * Host activity set by newInstance; image loading, resources, routing and the finishing check
     * in addCart all use it, so newInstance must run before any of them.
     */
    private GoodsDetailActivity mActivity;
    /**
     * Goods id used for pull-to-refresh requests and passed to the review list; a null or empty id
     * makes pull-to-refresh request nothing.
     */
    private String goodsid;
    /**
     * Detail payload supplied by newInstance. initData dereferences it and its data without a null
     * check, so it must be set before initData runs; the cart-success path also reads its id to
     * request details again.
     */
    private GoodsDetailBean mGoodsDetailBean;
    private String click_type;
    /**
     * Any non-empty value switches the fragment to group-buy mode: title prefix, group block,
     * dialog footer type, share path and refresh task all test it with TextUtils.isEmpty.
     */
    private String goodsDetailType;//区别普通跟拼团商品
    /**
     * Assigned on every refreshData call from the incoming view model; the welfare and cart
     * branches read their reply beans from it.
     */
    private GoodsDetailViewModel mGoodsDetailViewModel;
    /**
     * Carousel page views, one per banner and index-aligned with banners; MyAdapter reports their
     * count as the page count.
     */
    private ImageView[] mImageViews;

    /**
     * Welfare block views: two count lines, a four-part countdown and the join button that sends
     * the welfare application.
     */
    private TextView tvCount1, tvCount2, tvDay, tvHour, tvMin, tvSec, tvJoin;
    private LinearLayout llWelFare;
    private long endTime = 0;
    /**
     * Seconds left in the active countdown, held as a decimal string and shared by welfare and
     * group modes. The tick handler decrements it, and initWelfare or initGroupView overwrite it,
     * so only one countdown runs at a time.
     */
    private String remainderTime;
    /**
     * Welfare id and expert name kept by initWelfare; a successful application reply forwards both
     * to the lottery screen, and with no wid that screen is not opened.
     */
    private String wid, expertName;
    /**
     * Most recently opened spec dialog; each click on the parameter or colour views replaces it,
     * and a successful add-to-cart reply dismisses it.
     */
    private GoodsImmediatelyBuyDialog mGoodsImmediatelyBuyDialog;

    /**
     * 下拉刷新
     */
    private PullToRefreshLayout ptr;


    /**
     * Button callbacks for the colour/type dialog. Each one first sends a logged-out user to the
     * login screen, and otherwise adds to the cart or starts an order.
     */
    private GoodsImmediatelyBuyDialog.DialogBtnClickListener mDialogBtnClickListener = new GoodsImmediatelyBuyDialog.DialogBtnClickListener() {
        @Override
        public void onOKBtnClick(GoodsSuk goodsSuk) {
            //加入购物车
            if (!YuYueGlobalVariable.isLogin) {
                Route.route().nextController(getActivity(), LoginActivity.class.getName(), 0);
            } else {
                // Adds the chosen SKU; the reply comes back to refreshData as getOrderAddCart,
                // which dismisses the dialog on success.
                addCart(goodsSuk);
            }
        }

        // Behaves exactly like onOKBtnClick, so both dialog buttons add the selected SKU to the
        // cart.
        @Override
        public void onAddCartBtnClick(GoodsSuk goodsSuk) {
            //加入购物车
            if (!YuYueGlobalVariable.isLogin) {
                Route.route().nextController(getActivity(), LoginActivity.class.getName(), 0);
            } else {
                addCart(goodsSuk);
            }

        }

        @Override
        public void onImmdeiatelyBuy(GoodsDetailBean goodsDetailBean) {
            //立即购买
            if (!YuYueGlobalVariable.isLogin) {
                Route.route().nextController(getActivity(), LoginActivity.class.getName(), 0);
            } else {

                // A null bean, or a bean with no selected SKU, ends here without opening the order
                // screen or showing any message.
                if (goodsDetailBean != null) {
                    GoodsSuk goodsSuk = goodsDetailBean.getGoodsSku();
                    if (goodsSuk != null) {
                        Intent intent = new Intent(mActivity, CreateOrderActivity.class);
                        JSONObject json = new JSONObject();
                        json.put("goodsid", goodsSuk.getGoods_id());
                        json.put("skuid", goodsSuk.getId());
                        json.put("num", goodsSuk.getNum());
                        // Wrapping the single object in brackets hands the order screen a
                        // one-element JSON array of goodsid, skuid and num, the same shape addCart
                        // sends.
                        String goodsInfo = "[" + json.toString() + "]";

                        if (!TextUtils.isEmpty(goodsDetailType)) {
                            intent.putExtra("goods_detail_type ", "1001"); //是否有值为区分拼团
                        }
                        // Marks the order as started from a goods detail page.
                        intent.putExtra("goods_buy_type", "goods_detail");// 商品详情标识
                        intent.putExtra("goodsInfo", goodsInfo);

                        Route.route().nextControllerWithIntent(mActivity, CreateOrderActivity.class.getName(), 0, intent);
                    }
                }
            }
        }
    };

    /**
     * viewpage page change listener
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Keeps the dot indicators in step with the page shown, whether that page was reached by
         * swiping or by the auto-advance message.
         */
        @Override
        public void onPageSelected(int position) {
            setImageBackground(position);
        }
    }

    /**
     * viewpage pull and change point
     */
    private void setImageBackground(int selectItemsIndex) {
        // Highlights exactly the dot whose index equals the selected page and resets all others;
        // an index outside the array leaves every dot unfocused.
        if (mIndicators != null && mIndicators.length > 0) {
            for (int i = 0; i < mIndicators.length; i++) {
                if (i == selectItemsIndex) {
                    if (mIndicators[i] != null)
                        mIndicators[i].setBackgroundResource(R.drawable.dot_foucs);
                } else {
                    if (mIndicators[i] != null)
                        mIndicators[i].setBackgroundResource(R.drawable.dot_unfoucs);
                }

            }
        }
    }

    /**
     * viewpage adapter
     */
    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count comes from mImageViews, which initViewPager sizes to banners, so both
            // arrays must be rebuilt together.
            return mImageViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // When a page view is an OutlineContainer, the object returned by instantiateItem is
            // its first child, so that child is compared instead of the container.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == obj;
            } else {
                return view == obj;
            }
        }


        /**
         * Removes the page by asking the pager which view was registered for this position in
         * instantiateItem, which also covers the wrapped-container case.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mViewPager.findViewFromObject(position));
        }


        @Override
        public Object instantiateItem(View view, int position) {
            // Loads the banner URL for this position into the pre-built ImageView, passing the
            // default banner image for both placeholder arguments, then adds the view at index 0
            // of the pager.
            GlobleLoadImage.loadImage(banners.get(position), R.mipmap.load_default_banner, R.mipmap.load_default_banner, mImageViews[position], mActivity);
            ((ViewPager) view).addView(mImageViews[position], 0);
            // Recording the view for each position is what lets destroyItem find it later through
            // findViewFromObject.
            mViewPager.setObjectForPosition(mImageViews[position], position);
            return mImageViews[position];
        }

    }

    /**
     * 新建对象
     *
     * @return
     */
    public static GoodsDetailTopFragment newInstance(GoodsDetailActivity mActivity, String goodsid, GoodsDetailBean goodsDetailBean, String click_type, String goodsDetailType) {
        // Reuses the fragment already held by the activity when there is one, so repeated calls
        // overwrite the fields of the same instance instead of creating a second fragment.
        GoodsDetailTopFragment fragment = mActivity.goodsDetailTopFragment;
        if (fragment == null) {
            fragment = new GoodsDetailTopFragment();
        }

        // Values are written straight into fields rather than an argument bundle; initData later
        // reads mGoodsDetailBean as set here.
        fragment.mActivity = mActivity;
        fragment.goodsid = goodsid;
        fragment.mGoodsDetailBean = goodsDetailBean;
        fragment.click_type = click_type;
        fragment.goodsDetailType = goodsDetailType;
        return fragment;
    }

    /**
     * 初始化界面
     */
    @Override
    public View initView() {

        // Inflates the layout and binds every view before returning; initData and the handler
        // depend on these views being bound.
        View view = UIUtils.inflate(R.layout.fragment_mall_goods_detail_top);
        initViewData(view);
        AppInstallUtils.isWeixinAvilible(getActivity());

        return view;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Renders the Goods inside the bean from newInstance. The bean itself must be non-null,
        // while a null Goods is tolerated by initData(Goods).
        initData(mGoodsDetailBean.getData());

    }


    /**
     * 初始化控件
     *
     * @param view
     */
    private void initViewData(View view) {
        ptr = (PullToRefreshLayout) view.findViewById(R.id.ptr_refresh);
        mFrameViewPager = (FrameLayout) view.findViewById(R.id.framViewPager);
        mViewPager = (JazzyViewPager) view.findViewById(R.id.mall_product_detail_banner_pager);
        mIndicator = (LinearLayout) view.findViewById(R.id.mall_product_detail_images_indicator);
        mProductNameTv = (IconView) view.findViewById(R.id.mall_product_detail_product_name);
        mShareLayout = (LinearLayout) view.findViewById(R.id.mall_product_detail_share_layout);
        // The share, parameter, colour/type, review row and all-review views all route their
        // clicks to onClick in this class.
        mShareLayout.setOnClickListener(this);
        mNewPriceTv = (TextView) view.findViewById(R.id.mall_product_detail_new_price);
        mOldPriceTv = (TextView) view.findViewById(R.id.mall_product_detail_old_price);
        mStreamInfoTv = (TextView) view.findViewById(R.id.mall_product_detail_stream_info);
        mTurnoverTv = (TextView) view.findViewById(R.id.mall_product_detail_turnover);
        mTaxesTv = (TextView) view.findViewById(R.id.mall_product_detail_taxes);
        mParameterLayout = (LinearLayout) view.findViewById(R.id.mall_product_detail_product_parameter_layout);
        mParameterLayout.setOnClickListener(this);
        mColorTypeLayout = (LinearLayout) view.findViewById(R.id.mall_product_detail_product_color_type_layout);
        mColorTypeLayout.setOnClickListener(this);
        mMainCommentLayout = (LinearLayout) view.findViewById(R.id.goods_detail_comment_main_layout);
        mCommentLayout = (LinearLayout) view.findViewById(R.id.mall_product_detail_comment_layout);
        mCommentLayout.setOnClickListener(this);
        mAllCommentTv = (TextView) view.findViewById(R.id.mall_product_detail_all_comment);
        mAllCommentTv.setOnClickListener(this);


        // The handler runs on the main looper, so both message kinds can touch views directly. It
        // carries the carousel auto-advance and the once-per-second countdown, and onDestroy
        // clears it.
        mHandler = new Handler(getActivity().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_CHANGE_PHOTO:
                        // Wraps after the last banner: with three banners and index 2, index
                        // becomes -1 and the pager moves to page 0.
                        int index = mViewPager.getCurrentItem();
                        if (index == banners.size() - 1) {
                            index = -1;
                        }
                        mViewPager.setCurrentItem(index + 1);
                        // Drops any further queued carousel messages so several pending ones
                        // cannot skip pages.
                        removeMessages(MSG_CHANGE_PHOTO);
                        break;
                    case 10:
                        //倒计时每秒减一
                        if (remainderTime != null) {
                            // Each tick subtracts one second. When the count already reads "0", l
                            // is -1, nothing is redrawn and no tick is queued, which stops the
                            // countdown. Starting from "2", the display reaches 01 seconds, then
                            // 00, then stops.
                            long l = Long.parseLong(remainderTime) - 1;
                            if (l >= 0) {
                                remainderTime = "" + l;
                                if (TextUtils.isEmpty(goodsDetailType)) {
                                    // Normal mode only redraws the welfare countdown; reaching
                                    // zero sends no request here.
                                    setRemainderTime(remainderTime, tvDay, tvHour, tvMin, tvSec);
                                } else {
                                    // In group mode the group fields are redrawn, and when the
                                    // count reads "0" and all four group fields read "00", the
                                    // group detail is requested again.
                                    setRemainderTime(remainderTime, mOpenGroupDay, mOpenGroupHour, mOpenGroupMin, mOpenGroupSecond);
                                    if (remainderTime.equals("0") && mOpenGroupDay.getText().toString().equals("00") && mOpenGroupHour.getText().toString().equals("00") && mOpenGroupMin.getText().toString().equals("00") && mOpenGroupSecond.getText().toString().equals("00")) {
                                        getGroupGoodsDetail(goodsid);
                                    }
                                }
                                // Dropping pending ticks before queuing the next one keeps a
                                // single tick chain alive, even when initWelfare or initGroupView
                                // also queued one.
                                removeMessages(10);
                                sendEmptyMessageDelayed(10, 1000);
                            }
                        }

                        break;
                }

            }
        };

        //福利社
        llWelFare = (LinearLayout) view.findViewById(R.id.ll_welfare);
        tvCount1 = (TextView) view.findViewById(R.id.tv_count1);
        tvCount2 = (TextView) view.findViewById(R.id.tv_count2);
        tvDay = (TextView) view.findViewById(R.id.tv_day);
        tvHour = (TextView) view.findViewById(R.id.tv_hour);
        tvMin = (TextView) view.findViewById(R.id.tv_min);
        tvSec = (TextView) view.findViewById(R.id.tv_sec);
        tvJoin = (TextView) view.findViewById(R.id.tv_join);

        // The welfare block starts hidden and is shown only by initWelfare when the goods carry
        // welfare info.
        llWelFare.setVisibility(View.GONE);

        // Only pull-down refresh is used; pull-up loading is turned off, which matches the empty
        // onLoadMore.
        ptr.setPullUpEnable(false);

        ptr.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //刷新操作
                if (!TextUtils.isEmpty(goodsid)) {
                    if (TextUtils.isEmpty(goodsDetailType)) {
                        getGoodsDetail(goodsid);
                    } else {
                        //拼团
                        getGroupGoodsDetail(goodsid);
                    }
                    // Pending countdown and carousel messages are cleared, so the old countdown
                    // stops ticking while the new request is in flight.
                    mHandler.removeCallbacksAndMessages(null);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        // Uses the first returned value, the width, for both sides; a 1080-pixel-wide screen gives
        // a 1080x1080 carousel frame.
        int[] wh = UIUtils.getwidthHeight();
        ViewGroup.LayoutParams layoutParams = mFrameViewPager.getLayoutParams();
        layoutParams.width = wh[0];
        layoutParams.height = wh[0];
        mFrameViewPager.setLayoutParams(layoutParams);

        mGroupPurchaseLayout = (LinearLayout) view.findViewById(R.id.goods_detail_group_purchase_layout);
        mDistanceOpenGroupStateTv = (TextView) view.findViewById(R.id.goods_detail_distance_open_group_state);
        mGroupPurchaseProgressBar = (RoundCornerProgressBar) view.findViewById(R.id.group_purchase_progressBar);
        mProgressSoldNumTv = (TextView) view.findViewById(R.id.goods_tetail_progress_sold_num);
        mOpenGroupResultStateTv = (TextView) view.findViewById(R.id.open_group_result_state);
        mOpenGroupResultInfoTv = (TextView) view.findViewById(R.id.open_group_result_state_info);
        mOpenGroupTimesLayout = (LinearLayout) view.findViewById(R.id.open_group_times_layout);
        mOpenGroupDay = (TextView) view.findViewById(R.id.open_group_day);
        mOpenGroupHour = (TextView) view.findViewById(R.id.open_group_hour);
        mOpenGroupMin = (TextView) view.findViewById(R.id.open_group_min);
        mOpenGroupSecond = (TextView) view.findViewById(R.id.open_group_seconed);
    }


    /**
     * 从网络请求商品详情数据
     *
     * @param goodsid
     */
    private void getGoodsDetail(String goodsid) {

        // Serialises the goods-id parameters with Gson, then passes the JSON through
        // ParameterService.getParams to form the requestParam value.
        Gson gson = new Gson();
        String jsonParam = gson.toJson(ParameterService.getGoodsDetailParam(goodsid));
        String requestParam = ParameterService.getParams(jsonParam);

        HashMap<String, Object> params = new HashMap<>();
        params.put("requestParam", requestParam);
        params.put("requestType", "1");

        ((GoodsDetailActivity) getActivity()).doTask("getMallGoodsDetail", params);
        // The loading dialog opens after the dispatch; the reply arrives in refreshData under the
        // name getMallGoodsDetail.
        PromptManager.showLoddingDialog(getActivity());
    }

    /**
     * 从网络请求拼团商品详情数据
     *
     * @param goodsid
     */
    private void getGroupGoodsDetail(String goodsid) {

        // Builds the same parameters as getGoodsDetail; only the task name differs, and that name
        // is what refreshData sees with the reply.
        Gson gson = new Gson();
        String jsonParam = gson.toJson(ParameterService.getGoodsDetailParam(goodsid));
        String requestParam = ParameterService.getParams(jsonParam);

        HashMap<String, Object> params = new HashMap<>();
        params.put("requestParam", requestParam);
        params.put("requestType", "1");

        ((GoodsDetailActivity) getActivity()).doTask("getMallGroupGoodsDetail", params);
        PromptManager.showLoddingDialog(getActivity());
    }

    /**
     * 当网络请求以后可以调用该方法进行ui刷新
     *
     * @param viewModel
     * @param param
     */
    @Override
    public void refreshData(YuYueViewModel viewModel, TaskToken param) {
        // Base handling runs first, then the reply is routed by the task name carried in the
        // token.
        super.refreshData(viewModel, param);

        String method = param.method;
        mGoodsDetailViewModel = (GoodsDetailViewModel) viewModel;
        if (viewModel instanceof GoodsDetailViewModel) {


            if (method.equals("getMallGoodsDetail")) {

            } else if (method.equals("getMallGroupGoodsDetail")) {

            } else if (method.equals("getMallWelfare")) {
                //福利社申请返回数据
                MallWelfareBean welfareBean = mGoodsDetailViewModel.welfareBean;
                // Codes 40030 and 40027 show the server message, code 0 opens the lottery screen,
                // and any other code does nothing here.
                switch (welfareBean.getCode()) {
                    case "40030":
                    case "40027":
                        ToastUtils.showShort(welfareBean.getMsg());
                        break;

                    case "0"://福利社申请成功
                        // wid comes from initWelfare, not from the id passed to addWelfare, so the
                        // lottery screen gets the id of the welfare block rendered last.
                        if (wid != null) {//跳转抽奖页面需要wid
                            Intent intent = new Intent(mActivity, ChouJiangActivity.class);
                            intent.putExtra("wid", wid);
                            intent.putExtra("expertName", expertName);
                            Route.route().nextControllerWithIntent(mActivity, ChouJiangActivity.class.getName(), 0, intent);

                        }
                        break;
                }


            } else if (method.equals("getMallWelfareDetail")) {
                //福利社详情返回数据
                WelfareDetaiBean welfareDetaiBean = mGoodsDetailViewModel.welfareDetaiBean;
                handleMallWelfareBean(welfareDetaiBean);
            }


        } else {

            //如果这个ViewModel的实例不是“GoodsDetailViewModel”类型
            if (method.equals("getMallGroupGoodsDetail")) {

            } else if (method.equals("getOrderAddCart")) {

                // Closes the loading dialog opened by addCart before the reply is inspected.
                PromptManager.closeLoddingDialog();
                MallBaseBean mMallBaseBean = mGoodsDetailViewModel.getmMallBaseBean();
                if (mMallBaseBean != null) {
                    // MallUtils.handleCode runs for every code, 0 included, before this method
                    // adds its own messages.
                    MallUtils.handleCode(mMallBaseBean.getCode(), mActivity);
                    if ("0".equals(mMallBaseBean.getCode())) {
                        mGoodsImmediatelyBuyDialog.dismissWindow();
                        ToastUtils.showShort(UIUtils.getContext(), "已加入购物车");

                        if (mGoodsImmediatelyBuyDialog != null) {
                            mGoodsImmediatelyBuyDialog.dismissWindow();
                        }

                        //刷新数据
                        if (TextUtils.isEmpty(goodsDetailType)) {
                            getGoodsDetail(mGoodsDetailBean.getData().getId());
                        } else {
                            getGroupGoodsDetail(mGoodsDetailBean.getData().getId());
                        }

                    } else {
                        ToastUtils.showShort(UIUtils.getContext(), mMallBaseBean.getMsg());
                    }
                } else {
                    // A missing reply bean is reported as a failed add to cart.
                    ToastUtils.showShort(UIUtils.getContext(), "加入购物车失败");
                }
            }

        }
    }

    /**
     * 处理福利社数据
     *
     * @param welfareDetaiBean
     */
    private void handleMallWelfareBean(WelfareDetaiBean welfareDetaiBean) {
        // A null bean or an empty code leaves the welfare block unchanged.
        if (welfareDetaiBean != null) {
            String code = welfareDetaiBean.getCode();
            if (!TextUtils.isEmpty(code)) {
                if ("0".equals(code)) {
                    // Copies the reply fields into a fresh Goods that carries only welfare info,
                    // so initWelfare refreshes the welfare block without touching the rest of the
                    // page.
                    Goods good = new Goods();
                    WelfareInfo welfareInfo = new WelfareInfo();
                    WelfareDetaiBean.WelfareDetail data = welfareDetaiBean.getData();
                    welfareInfo.setCondition(data.getCondition());
                    welfareInfo.setEndtime(data.getEndtime());
                    welfareInfo.setExpertName(data.getExpertName());
                    welfareInfo.setId(data.getId());
                    welfareInfo.setJoinNum(data.getJoinNum());
                    welfareInfo.setPricenum(data.getPricenum());
                    good.setWelfareInfo(welfareInfo);
                    //更新数据

                    initWelfare(good);

                } else if ("40030".equals(code)) {
                    // Code 40030 hides the welfare block; other non-zero codes leave it as it was.
                    llWelFare.setVisibility(View.GONE);
                }
            }
        }
    }



    /**
     * 给每件商品的布局赋值
     *
     * @param goods
     */
    private void initData(Goods goods) {
        // A null Goods skips all field filling but still reaches the welfare or group setup below,
        // both of which accept null.
        if (goods != null) {

            // banners is rebuilt on every call, but the carousel is rebuilt only when picids is
            // non-empty.
            banners = new ArrayList<>();
            //轮播图
            if (!TextUtils.isEmpty(goods.getPicids())) {
                // Picture ids arrive as one comma-separated string; "a,b,c" gives three banners in
                // that order.
                String[] pics = goods.getPicids().split(",");
                for (int i = 0; i < pics.length; i++) {
                    banners.add(pics[i]);
                }
                initViewPager();
            }
            //商品名称
            mProductNameTv.setText("");
            mNewPriceTv.setText("");

            StringBuffer nameSb = new StringBuffer();
            if (!TextUtils.isEmpty(goods.getName())) {
                String name = goods.getName();
                // Names of 40 or more characters are cut to their first 40 and given "...". A
                // 45-character name therefore shows 43 characters, and a name of exactly 40 still
                // gets the ellipsis.
                if (name.length() >= 40) {
                    nameSb.append(name.substring(0, 40));
                    nameSb.append("...");
                } else {
                    nameSb.append(name);
                }
            }

            //价格
            StringBuffer priceSb = new StringBuffer();
            // The price always starts with the ¥ sign. With only min or only max present, that one
            // is shown. With both, equal values show once and different values show as a range,
            // e.g. min 10 and max 20 give ¥, getPrice(10), ~, getPrice(20). With neither, only the
            // sign shows.
            priceSb.append("¥");
            if (!TextUtils.isEmpty(goods.getMinPrice()) && TextUtils.isEmpty(goods.getMaxPrice())) {
                priceSb.append(MallUtils.getPrice(goods.getMinPrice()));
            } else if (TextUtils.isEmpty(goods.getMinPrice()) && !TextUtils.isEmpty(goods.getMaxPrice())) {
                priceSb.append(MallUtils.getPrice(goods.getMaxPrice()));
            } else if (!TextUtils.isEmpty(goods.getMinPrice()) && !TextUtils.isEmpty(goods.getMaxPrice())) {
                if (goods.getMinPrice().equals(goods.getMaxPrice())) {
                    priceSb.append(MallUtils.getPrice(goods.getMinPrice()));
                } else {
                    priceSb.append(MallUtils.getPrice(goods.getMinPrice()));
                    priceSb.append("~");
                    priceSb.append(MallUtils.getPrice(goods.getMaxPrice()));
                }
            }
            mNewPriceTv.setText(priceSb.toString());

            WelfareInfo welfareInfo = goods.getWelfareInfo();
            // Normal goods use the plain name unless welfare info with an id is present, which
            // switches to the welfare title prefix; group goods always use the group prefix.
            if (TextUtils.isEmpty(goodsDetailType)) {
                //普通商品
                if (welfareInfo == null || welfareInfo.getId() == null) {
                    //普通商品
                    mProductNameTv.setTextMode();
                    mProductNameTv.setText(nameSb.toString());
                    mNewPriceTv.setTextColor(UIUtils.getColor(R.color.color_black));
                } else {
                    //众测商品
                    mProductNameTv.setIconMode();
                    String zc = UIUtils.getString(R.string.zhongcefulishehong);
                    // The name, with a leading space, is formatted into the prefix resource. The
                    // red span covers the first zc.length() characters, so it lines up only while
                    // the formatted string begins with the text of R.string.zhongcefulishehong.
                    String str = getActivity().getString(R.string.zhongcefulishehong_zhanweifu, " " + nameSb.toString());
                    SpannableString spanString = new SpannableString(str);
                    //前景色为红色
                    ForegroundColorSpan foreSpan = new ForegroundColorSpan(Color.RED);
                    //把红色设置到前缀标识的范围
                    spanString.setSpan(foreSpan, 0, zc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mProductNameTv.setText(spanString);
                    mNewPriceTv.setTextColor(UIUtils.getColor(R.color.textcolor_cd3333));
                }
            } else {
                //拼团商品
                mProductNameTv.setIconMode();
                String zc = UIUtils.getString(R.string.tuangouhong);
                // Built the same way as the welfare title, but with the group prefix; the red span
                // again relies on the formatted string starting with R.string.tuangouhong.
                String str = getActivity().getString(R.string.tuangouhong_zhanweifu, " " + nameSb.toString());
                SpannableString spanString = new SpannableString(str);
                //前景色为红色
                ForegroundColorSpan foreSpan = new ForegroundColorSpan(Color.RED);
                //把红色设置到前缀标识的范围
                spanString.setSpan(foreSpan, 0, zc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mProductNameTv.setText(spanString);
                mNewPriceTv.setTextColor(UIUtils.getColor(R.color.textcolor_cd3333));
            }

            //原价
            if (!TextUtils.isEmpty(goods.getReal_price()) && !goods.getReal_price().equals("0")) {
                mOldPriceTv.setText("原价¥" + MallUtils.getPrice(goods.getReal_price()));
            } else {
                mOldPriceTv.setVisibility(View.GONE);
            }
            // ORing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags while crossing out
            // the old price.
            mOldPriceTv.getPaint().setFlags(mOldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            //物流信息
            StringBuffer sb = new StringBuffer();
            // Shipping code 1 reads as buyer pays and 2 as seller pays, while any other non-empty
            // code leaves just the label. The pieces are appended in a fixed order (shipping,
            // origin, destination, payment deadline, delivery days), and empty fields are skipped,
            // so the line may be empty.
            if (!TextUtils.isEmpty(goods.getIsShippingFree())) {
                sb.append("运费:");
                if (goods.getIsShippingFree().equals("1")) {
                    sb.append("买家承担");
                } else if (goods.getIsShippingFree().equals("2")) {
                    sb.append("卖家承担");
                }
            }

            if (!TextUtils.isEmpty(goods.getSource())) {
                sb.append("    由");
                sb.append(goods.getSource());
            }


            if (!TextUtils.isEmpty(goods.getLocation())) {
                sb.append("  至");
                sb.append(goods.getLocation());
            }

            if (!TextUtils.isEmpty(goods.getLogistics_effect())) {
                sb.append(goods.getLogistics_effect());
                sb.append("前付款");
            }

            if (!TextUtils.isEmpty(goods.getService_days())) {
                sb.append("预计");
                sb.append(goods.getService_days());
                sb.append("日内送达");
            }
            mStreamInfoTv.setText(sb.toString());

            // Three-day sales are shown only when present; otherwise the view keeps its previous
            // text.
            if (!TextUtils.isEmpty(goods.getSales_3day())) {
                mTurnoverTv.setText("3天成交" + goods.getSales_3day() + "件");
            }

            if (!TextUtils.isEmpty(goods.getTax())) {
                // Tax 0 reads as seller pays and a positive value as buyer pays; a negative result
                // hides the line but keeps its space, and an empty tax leaves the line untouched.
                int tax = StringUtil.parseInt(goods.getTax()); //0为卖家承担,大于0为买家承担
                if (tax == 0) {
                    mTaxesTv.setVisibility(View.VISIBLE);
                    mTaxesTv.setText("税费:卖家承担");
                } else if (tax > 0) {
                    mTaxesTv.setVisibility(View.VISIBLE);
                    mTaxesTv.setText("税费:买家承担");
                } else {
                    mTaxesTv.setVisibility(View.INVISIBLE);
                }
            }


            // Only one review is shown; clearing the container first means repeated initData calls
            // replace the review view rather than stack it.
            if (goods.getComment() != null) {
                mMainCommentLayout.setVisibility(View.VISIBLE);
                //计算评论情况
                mCommentLayout.removeAllViews();
                View commentView = getCommentView(goods.getComment());
                mCommentLayout.addView(commentView);
            } else {
                mMainCommentLayout.setVisibility(View.GONE);
            }

        }

        // Runs even when goods is null, so the welfare or group block is always set for the
        // current mode.
        if (TextUtils.isEmpty(goodsDetailType)) {
            //普通商品
            initWelfare(goods);
        } else {
            //拼团
            initGroupView(goods);
        }

    }

    /**
     * 初始化福利社
     *
     * @param goods
     */
    private void initWelfare(Goods goods) {
        // welfareInfo is final so that the join-button listener below can capture it.
        final WelfareInfo welfareInfo = goods != null ? goods.getWelfareInfo() : null;
        // Hiding the block first ensures goods without welfare info do not keep an earlier block
        // visible.
        llWelFare.setVisibility(View.GONE);
        if (welfareInfo != null) {
            llWelFare.setVisibility(View.VISIBLE);
            tvCount1.setText(getTvCount1Text(welfareInfo.getPricenum()));
            tvCount2.setText(getTvCount2Text(welfareInfo.getJoinNum()));
            //剩余秒数
            remainderTime = welfareInfo.getEndtime();
            setRemainderTime(remainderTime, tvDay, tvHour, tvMin, tvSec);
            mHandler.removeMessages(10);
            mHandler.sendEmptyMessageDelayed(10, 1000);
            wid = welfareInfo.getId();
            expertName = welfareInfo.getExpertName();
        }
        // The join listener is installed even without welfare info; when info is present, a click
        // applies with that welfare id.
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addWelfare(welfareInfo.getId());
            }
        });
    }

    /**
     * 初始化拼团数据
     *
     * @param goods
     */
    private void initGroupView(Goods goods) {
        // The group block is shown and the welfare block hidden regardless of what the goods
        // contain.
        mGroupPurchaseLayout.setVisibility(View.VISIBLE);
        llWelFare.setVisibility(View.GONE);
        if (goods != null) {
            if (!TextUtils.isEmpty(goods.getGroupGap())) {
                // A positive gap shows how many more items are needed to open the group. Otherwise
                // the group counts as opened, and the message depends on remaining inventory and
                // on whether end_time is "0".
                int groupGap = StringUtil.parseInt(goods.getGroupGap());
                if (groupGap > 0) {
                    mDistanceOpenGroupStateTv.setText("距开团还差" + groupGap + "件");
                } else {
                    if (!TextUtils.isEmpty(goods.getInventory())) {
                        int inventory = StringUtil.parseInt(goods.getInventory());
                        if (inventory > 0) {
                            //end_time 为 "0" 表示团购已结束
                            if (!TextUtils.isEmpty(goods.getEnd_time()) && goods.getEnd_time().equals("0")) {
                                mDistanceOpenGroupStateTv.setText("开团成功啦");
                            } else {
                                mDistanceOpenGroupStateTv.setText("开团成功啦,还可以继续购买哦");
                            }
                        } else {
                            mDistanceOpenGroupStateTv.setText("开团成功啦");
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(goods.getSales()) && !TextUtils.isEmpty(goods.getTotalInventory())) {
                int color;
                int num = 0;
                int soldNum = 0;
                int sales = StringUtil.parseInt(goods.getSales());
                int totalInventory = StringUtil.parseInt(goods.getTotalInventory());
                if (sales > 0) {
                    // The percentage sold uses integer division, so 50 sold of 200 gives 25. When
                    // it rounds down to 0, the bar shows sales % totalInventory, which is then the
                    // raw sales count: 3 sold of 400 gives 0% text with progress 3. totalInventory
                    // is the divisor, so it must be non-zero whenever sales is positive.
                    num = sales * 100 / totalInventory;
                    if (num <= 0) {
                        soldNum = sales % totalInventory;
                    }
                    // Positive sales colour the bar red; zero or negative sales colour it grey and
                    // leave both the text and the progress at 0.
                    color = mActivity.getResources().getColor(R.color.progressbar_cd3333);
                } else {
                    color = mActivity.getResources().getColor(R.color.progressbar_e9e9e9);
                }
                mProgressSoldNumTv.setText("已售" + num + "%");
                if (num <= 0) {
                    mGroupPurchaseProgressBar.setProgress(soldNum);
                } else {
                    mGroupPurchaseProgressBar.setProgress(num);
                }
                mGroupPurchaseProgressBar.setProgressColor(color);
            }

            if (!TextUtils.isEmpty(goods.getStart_time())) {
                // A start_time of "0" means the group is running; any other value is the seconds
                // left until it starts.
                if (goods.getStart_time().equals("0")) {
                    //start_time = 0为进行时，start_time !=0为未进行
                    mOpenGroupResultStateTv.setText("距结束仅剩");

                    if (!TextUtils.isEmpty(goods.getEnd_time())) {
                        if (goods.getEnd_time().equals("0")) {
                            //end_time 为 "0" 表示团购已结束，否则为剩余秒数
                            if (!TextUtils.isEmpty(goods.getGroupGap()) && !TextUtils.isEmpty(goods.getSales()) && !TextUtils.isEmpty(goods.getMin_open_group_sale())) {
                                int sales = StringUtil.parseInt(goods.getSales());
                                int min_open_group_sale = StringUtil.parseInt(goods.getMin_open_group_sale());
                                // After the end, when end_time is "0", a zero gap with sales equal
                                // to the minimum shows ended. Fewer sales than the minimum shows
                                // failed with a refund note. Any other case, such as sales above
                                // the minimum, shows the countdown layout instead of a result.
                                if (goods.getGroupGap().equals("0") && sales == min_open_group_sale) {
                                    mOpenGroupTimesLayout.setVisibility(View.GONE);
                                    mOpenGroupResultInfoTv.setVisibility(View.VISIBLE);
                                    mOpenGroupResultStateTv.setText("团购已结束");
                                    mOpenGroupResultInfoTv.setText("团购结束后将开始发货");
                                    mGroupPurchaseProgressBar.setProgressColor(mActivity.getResources().getColor(R.color.progressbar_cbcbcb));
                                } else if (sales < min_open_group_sale) {
                                    mOpenGroupTimesLayout.setVisibility(View.GONE);
                                    mOpenGroupResultInfoTv.setVisibility(View.VISIBLE);
                                    mOpenGroupResultStateTv.setText("团购失败 ");
                                    mOpenGroupResultInfoTv.setText("已支付费用将全部退还");
                                    mGroupPurchaseProgressBar.setProgressColor(mActivity.getResources().getColor(R.color.progressbar_cbcbcb));
                                } else {
                                    mOpenGroupTimesLayout.setVisibility(View.VISIBLE);
                                    mOpenGroupResultInfoTv.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            mOpenGroupTimesLayout.setVisibility(View.VISIBLE);
                            mOpenGroupResultInfoTv.setVisibility(View.GONE);
                            //剩余秒数
                            remainderTime = goods.getEnd_time();
                            setRemainderTime(remainderTime, mOpenGroupDay, mOpenGroupHour, mOpenGroupMin, mOpenGroupSecond);
                            mHandler.removeMessages(10);
                            mHandler.sendEmptyMessageDelayed(10, 1000);
                        }
                    }
                } else {
                    // A group not yet started counts down to its start from start_time, with a
                    // grey bar; when that count reaches zero, the tick handler requests the group
                    // detail again.
                    mOpenGroupResultStateTv.setText("团购还未开始");
                    mGroupPurchaseProgressBar.setProgressColor(mActivity.getResources().getColor(R.color.progressbar_e9e9e9));
                    //距开始的剩余秒数
                    remainderTime = goods.getStart_time();
                    setRemainderTime(remainderTime, mOpenGroupDay, mOpenGroupHour, mOpenGroupMin, mOpenGroupSecond);
                    mHandler.removeMessages(10);
                    mHandler.sendEmptyMessageDelayed(10, 1000);
                }
            }



        }
    }

    /**
     * 设置倒计时
     */
    private void setRemainderTime(String remainderTime, TextView tvDay, TextView tvHour, TextView tvMin, TextView tvSecond) {
        //将秒转化为天、时、分、秒显示
        String[] value = new String[4];
        // Splits a whole number of seconds into days, hours, minutes and seconds, each padded to
        // two digits. For example, 90061 gives 1 day (86400), 1 hour (3600), 1 minute and 1
        // second, shown as 01 01 01 01; 100 or more days show three digits. A null or non-numeric
        // string makes Long.parseLong throw NumberFormatException.
        long res = Long.parseLong(remainderTime);
        // oneD is one second, the base unit; oneM, oneH and oneDay are built up from it.
        long oneD = 1;                            //秒
        long oneM = oneD * 60;    //分
        long oneH = oneM * 60;    //小时
        long oneDay = oneH * 24;    //天
        long day = res / oneDay;
        long hour = (res - day * oneDay) / oneH;
        long min = (res - day * oneDay - hour * oneH) / oneM;
        long seconds = (res - day * oneDay - hour * oneH - min * oneM) / oneD;
        value[0] = day < 10 ? ("0" + (day)) : ("" + (day));
        value[1] = hour < 10 ? ("0" + (hour)) : ("" + (hour));
        value[2] = min < 10 ? ("0" + (min)) : ("" + (min));
        value[3] = seconds < 10 ? ("0" + (seconds)) : ("" + (seconds));
        tvDay.setText(value[0]);
        tvHour.setText(value[1]);
        tvMin.setText(value[2]);
        tvSecond.setText(value[3]);
    }

    /**
     * 加载轮播图
     */
    private void initViewPager() {

        // Removes the old dots so that a rebuild does not append to the previous set.
        if (mIndicator != null && mIndicator.getChildCount() > 0) {
            mIndicator.removeAllViews();
        }

        //indicators
        mIndicators = new ImageView[banners.size()];
        // With one banner or none, the dot row is hidden.
        if (banners.size() <= 1) {
            mIndicator.setVisibility(View.GONE);
        }
        for (int i = 0; i < mIndicators.length; i++) {
            ImageView mImageView = new ImageView(getActivity());
            // Each dot gets equal weight with zero base width, and every dot after the first gets
            // a 10dp left margin from pointDistance.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            if (i != 0) {
                params.leftMargin = pointDistance;
            }

            mImageView.setLayoutParams(params);
            mIndicators[i] = mImageView;

            if (i == 0) {
                mIndicators[i].setBackgroundResource(R.drawable.dot_foucs);
            } else {
                mIndicators[i].setBackgroundResource(R.drawable.dot_unfoucs);
            }
            mIndicator.addView(mImageView);
        }

        // banner
        mImageViews = new ImageView[banners.size()];
        // initialization banner list
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageViews[i] = imageView;
        }

        mViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        // The current item is set to 0 before the adapter is attached, and the first dot is
        // already focused to match.
        mViewPager.setCurrentItem(0);
        mViewPager.setAdapter(new MyAdapter());
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());

        mViewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming touches when there are zero or one banners keeps the pager from being
                // swiped; with two or more, touches pass through to the pager.
                if (banners.size() == 0 || banners.size() == 1) {
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * build comment view
     *
     * @param comment
     */
    private View getCommentView(GoodsComment comment) {
        // Inflates one review row; a null comment returns the row with its inflated defaults.
        View view = View.inflate(getActivity(), R.layout.layout_goods_comment_item, null);
        ImageView mCommentImg = (ImageView) view.findViewById(R.id.goods_comment_item_img);
        TextView mCommentNameTv = (TextView) view.findViewById(R.id.product_comment_item_comment_name);
        TextView mCommentTimeTv = (TextView) view.findViewById(R.id.product_comment_item_comment_time);
        TextView mCommentContentTv = (TextView) view.findViewById(R.id.product_commtent_item_content);
        TextView mProductColorTv = (TextView) view.findViewById(R.id.product_comment_item_color);
        TextView mProductTypeTv = (TextView) view.findViewById(R.id.product_comment_item_type);

        if (comment != null) {
            GlobleLoadImage.loadImage(comment.getAvatar(), R.mipmap.load_default_head, R.mipmap.load_default_head, mCommentImg, mActivity);
            mCommentNameTv.setText(comment.getUsername());
            // An empty comment time leaves the time view as inflated.
            if (!TextUtils.isEmpty(comment.getComment_time())) {
                mCommentTimeTv.setText(comment.getComment_time());
            }
            mCommentContentTv.setText(comment.getContent());
            // Colour and size get label prefixes; through string concatenation, a null value shows
            // as the text null.
            mProductColorTv.setText("颜色:" + comment.getColor());
            mProductTypeTv.setText("尺寸:" + comment.getSize());
        }

        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mall_product_detail_share_layout:
                //分享商品
                doShare();
                break;
            case R.id.mall_product_detail_product_parameter_layout:
                //商品参数
                mGoodsImmediatelyBuyDialog = new GoodsImmediatelyBuyDialog(getActivity(), false);
                if (mGoodsDetailBean != null) {
                    mGoodsImmediatelyBuyDialog.setGoodsDetailBean(mGoodsDetailBean);
                }
                mGoodsImmediatelyBuyDialog.showWindowDialog();

                break;
            case R.id.mall_product_detail_product_color_type_layout:
                //选择颜色类型
                mGoodsImmediatelyBuyDialog = new GoodsImmediatelyBuyDialog(getActivity(), true);
                // The footer type starts as 1; group mode resets it to 3 with group buying
                // enabled, and normal mode sets 1 again.
                mGoodsImmediatelyBuyDialog.setFooterBtnType("1");
                if (!TextUtils.isEmpty(goodsDetailType)) {
                    mGoodsImmediatelyBuyDialog.setIsGroupBuy(true);
                    mGoodsImmediatelyBuyDialog.setFooterBtnType("3");
                } else {
                    mGoodsImmediatelyBuyDialog.setFooterBtnType("1");
                }
                if (mGoodsDetailBean != null) {
                    mGoodsImmediatelyBuyDialog.setGoodsDetailBean(mGoodsDetailBean);
                }
                // Only this dialog receives mDialogBtnClickListener, so cart and buy actions start
                // here.
                mGoodsImmediatelyBuyDialog.setDialogBtnClickListener(mDialogBtnClickListener);
                mGoodsImmediatelyBuyDialog.showWindowDialog();

                break;
            case R.id.mall_product_detail_all_comment:
                //查看全部评论
                Intent intent = new Intent(getActivity(), GoodsCommentActivity.class);
                intent.putExtra("goods_id", goodsid);
                // mGoodsDetailBean and its data must be non-null here; the collect state, cart
                // count, phone number and the whole bean are forwarded to the review screen.
                intent.putExtra("isCollect", mGoodsDetailBean.getData().getIsCollect());
                intent.putExtra("cartNum", mGoodsDetailBean.getData().getCartNum());
                intent.putExtra("tel", mGoodsDetailBean.getData().getTel());
                if (!TextUtils.isEmpty(goodsDetailType)) {
                    intent.putExtra("goods_detail_type ", "1001");
                }
                intent.putExtra("goodsDetailBean", mGoodsDetailBean);
                Route.route().nextControllerWithIntent(getActivity(), GoodsCommentActivity.class.getName(), 0, intent);
                break;
        }
    }


    /**
     * do share
     */
    private void doShare() {
        // Nothing happens without a detail bean.
        if (mGoodsDetailBean != null) {
            ShareContent shareContent = new ShareContent();
            //分享的标题
            shareContent.setShareTitle("知道合你心意，速去买>>");
            shareContent.setWeixinTitle("知道合你心意，速去买>>");
            //分享显示内容
            shareContent.setShareContent(mGoodsDetailBean.getData().getName());
            //微信朋友圈内容
            shareContent.setWeixinCircleContent("知道合你心意，速去买>>");
            String url;
            // Group goods use a different share path from normal goods; both paths end with the
            // goods id from the bean.
            if (!TextUtils.isEmpty(goodsDetailType)) {
                url = "http://share.example/groupgoods/" + mGoodsDetailBean.getData().getId();
            } else {
                url = "http://share.example/goods/" + mGoodsDetailBean.getData().getId();
            }
            shareContent.setmShareUrl(url);
            StringBuffer sb = new StringBuffer();
            // This text is the goods name followed directly by the URL, with no separator between
            // them.
            sb.append(mGoodsDetailBean.getData().getName());
            sb.append(url);
            shareContent.setSinaContent(sb.toString());
            //分享缩略图
            GlobleLoadImage.setShareBitmap(mGoodsDetailBean.getData().getMain_pic(), shareContent, mActivity);
            // Builds the share helper with the activity's static mController and opens the web
            // share.
            CommShareUtils commShareUtils = new CommShareUtils(getActivity(), shareContent, GoodsDetailActivity.mController);
            commShareUtils.shareWeb();

        }
    }


    /**
     * 加入购物车
     */
    private void addCart(GoodsSuk goodsSuk) {
        // Packs the SKU into the same one-element JSON array string that the immediate-buy path
        // uses.
        JSONObject json = new JSONObject();
        json.put("goodsid", goodsSuk.getGoods_id());
        json.put("skuid", goodsSuk.getId());
        json.put("num", goodsSuk.getNum());
        String goodsInfo = "[" + json.toString() + "]";
        // The loading dialog is skipped when the activity is finishing, but the request is still
        // sent.
        if (!mActivity.isFinishing()) {
            PromptManager.showLoddingDialog(mActivity);
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsInfo", goodsInfo);
        // Detail and welfare requests send an encoded requestParam with requestType 1; this one
        // sends the raw goodsInfo with requestType 2.
        params.put("requestType", "2");

        ((GoodsDetailActivity) getActivity()).doTask("getOrderAddCart", params);
    }


    protected void refreshSucces() {
        // SUCCEED ends the pull-down refresh as a success and FAIL ends it as a failure.
        ptr.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    protected void refreshFail() {
        ptr.refreshFinish(PullToRefreshLayout.FAIL);
    }

    @Override
    public void onDestroy() {
        // Removes every pending message so the countdown and carousel stop updating the views of a
        // destroyed fragment.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 福利社提供份数
     *
     * @param pricenum
     * @return
     */
    private String getTvCount1Text(String pricenum) {
        // Inserts the value as given, so null shows as the text null.
        return "众测福利社免费提供" + pricenum + "份";
    }

    /**
     * joinNum人数已经申请
     *
     * @param joinNum
     * @return
     */
    private String getTvCount2Text(String joinNum) {
        return joinNum + "人已经申请";
    }

    /**
     * 申请福利社
     */
    private void addWelfare(String wid) {
        // 判断是否已登录
        if (MallUtils.checkLoginState(mActivity)) {

            // Runs only when MallUtils.checkLoginState returns true; the reply comes back to
            // refreshData as getMallWelfare, where the code checks take place.
            PromptManager.showLoddingDialog(getActivity());
            Gson gson = new Gson();
            // Encodes the welfare id the same way the detail requests encode the goods id.
            String jsonParam = gson.toJson(ParameterService.getwelFareParam(wid));
            String requestParam = ParameterService.getParams(jsonParam);

            HashMap<String, Object> params = new HashMap<>();
            params.put("requestParam", requestParam);
            params.put("requestType", "1");

            ((GoodsDetailActivity) getActivity()).doTask("getMallWelfare", params);
        }
    }

}
