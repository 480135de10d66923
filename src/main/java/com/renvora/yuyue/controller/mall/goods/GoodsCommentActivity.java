/*
 * Shows a paged list of comments for one mall goods item, with a footer for calling customer
 * service, favoriting, adding to cart, buying now or joining a group buy. onCreate reads the
 * intent extras, builds the views and calls getCommtentData, which sends "getMallCommentList"
 * through doTask; answers come back in refreshData or requestFailedHandle, keyed by token.method,
 * and read what the view model holds. The string field page is shared state: the pull listeners
 * reset or bump it before each request, refreshData uses "1" to choose replacing over appending,
 * and a failed load-more steps it back. isAddCart, set by the footer click that opened the buy
 * dialog, decides whether the dialog's confirm callback adds to the cart or opens order creation.
 */
package com.renvora.yuyue.controller.mall.goods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.DeviceUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.GoodsCommentAdapter;
import com.renvora.yuyue.controller.mall.cart.CreateOrderActivity;
import com.renvora.yuyue.controller.mall.cart.MallCartActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.dialog.GoodsImmediatelyBuyDialog;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.GoodsComment;
import com.renvora.yuyue.networkservice.model.GoodsComments;
import com.renvora.yuyue.networkservice.model.GoodsSuk;
import com.renvora.yuyue.networkservice.model.mallbean.GoodsCommentBean;
import com.renvora.yuyue.networkservice.model.mallbean.GoodsDetailBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallBaseBean;
import com.renvora.yuyue.utils.CommonClickUtil;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.utils.StringUtil;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.mall.GoodsCommtentViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.TitleBarMoreView;
import com.renvora.yuyue.widget.TitleBarView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.simple.JSONObject;

/**
 * 福利社评论
 */
public class GoodsCommentActivity extends CommonBaseActivity implements View.OnClickListener {

    private String goodsId;
    private String goodsDetailType;
    /**
     * Page number kept as a decimal string; it starts at "1", is parsed with Integer.parseInt for
     * load-more and failure rollback, and is sent as is in the request.
     */
    private String page = "1"; // 默认为第一页
    private TitleBarView mTitleBarView;
    private LinearLayout goodsCommentLayout;// 评论布局
    private NoDataView noDataView; // 没有网络
    private PullToRefreshLayout ptr; // 上下拉到刷新
    private PullableListView mListView; // 评论listview
    /**
     * Tracks whether the top-right more panel is open, so each tap on the more icon flips it.
     */
    private boolean isShowMoreView = false;
    private TitleBarMoreView titleBarMoreView;
    private GoodsCommentAdapter adapter;
    private GoodsCommtentViewModel mGoodsCommtentViewModel; // 商品评论业务
    private GoodsDetailBean mGoodsDetailBean; // 商品详情数据
    private GoodsCommentBean mGoodsCommentBean; // 商品评论数据
    private LinearLayout mCustomerServiceLayout;  // 底部客服布局
    private LinearLayout mFavoritesLayout;   // 收藏
    private IconView mFavoritesIv;
    private TextView mFavoritesTv;
    private LinearLayout mAddCartLayout;  // 加入购物车
    private LinearLayout mBuyNowLayout;   // 立即购买
    private LinearLayout mSoldOutsLayout; // 已售完
    private String carNum;
    /**
     * Favorite state from the intent extra, "0" for not favorited and "1" for favorited;
     * refreshData flips it after each successful favorite request.
     */
    private String isCollect;
    private String tel;  // 客服电话
    private GoodsImmediatelyBuyDialog mGoodsImmediatelyBuyDialog;
    /**
     * Read by onOKBtnClick: true means the dialog was opened from add-to-cart, false means buy now
     * or group buy.
     */
    private boolean isAddCart = false;
    private LinearLayout mGroupLayout; // 团购布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_comment);
        if (getIntent() != null) {
            // The key for the group-buy type below includes a trailing space, so callers must put
            // the extra under exactly that key for the group-buy paths to apply.
            goodsId = getIntent().getStringExtra("goods_id");
            isCollect = getIntent().getStringExtra("isCollect");
            carNum = getIntent().getStringExtra("cartNum");
            tel = getIntent().getStringExtra("tel");
            goodsDetailType = getIntent().getStringExtra("goods_detail_type ");
            mGoodsDetailBean = getIntent().getParcelableExtra("goodsDetailBean");
        }
        // setTitleView must run before the badge logic below, because it hides the cart badge and
        // would undo a count shown earlier.
        initView();
        setTitleView();
        // Example: "5" shows "5", "120" shows "120+", while an empty value or "0" hides the badge.
        if (!TextUtils.isEmpty(carNum) && !carNum.equals("0")) { // 购物车数量不为空并且不为0的时候设置数量
            StringBuffer carNumSb = new StringBuffer();
            carNumSb.append(carNum);
            if (StringUtil.parseInt(carNum) > 99) {
                carNumSb.append("+");
            }
            mTitleBarView.titleHeaderRight2Tv.setVisibility(View.VISIBLE);
            mTitleBarView.titleHeaderRight2Tv.setText(carNumSb.toString()+"");
        } else {
            mTitleBarView.titleHeaderRight2Tv.setVisibility(View.GONE);
        }
        initFooterLayoutView();
        getCommtentData(); // 获取评论信息
        MallUtils.addToSet(this);

        // The adapter is created after the first request is issued; refreshData uses it when a
        // page of comments arrives.
        if (adapter == null) {
            adapter = new GoodsCommentAdapter();
        }
    }

    /**
     * Header row for the official comment; it is added to the list in initView and removed by
     * initFulisheComment when there is nothing to show.
     */
    private View headerView;

    /**
     * The comment layout starts hidden and the no-data view visible in state 0 until the first
     * response arrives; its reload hook repeats the comment request.
     */
    private void initView() {
        mTitleBarView = (TitleBarView) findViewById(R.id.goods_comment_titile);
        mTitleBarView.titleHeaderTitleTv.setText("评论");
        titleBarMoreView = (TitleBarMoreView) findViewById(R.id.goods_comment_titleBar_view);
        goodsCommentLayout = (LinearLayout) findViewById(R.id.goods_comment_layout);
        goodsCommentLayout.setVisibility(View.GONE);
        noDataView = (NoDataView) findViewById(R.id.goods_comment_nodataview);
        noDataView.setVisibility(View.VISIBLE);
        noDataView.isNetWork(0);
        noDataView.setReLoadListener(new NoDataView.ReLoadListener() {
            @Override
            public void reLoad() {
                getCommtentData(); // 重新加载
            }
        });
        ptr = (PullToRefreshLayout) findViewById(R.id.ptr);
        mListView = (PullableListView) ptr.getPullableView();
        mCustomerServiceLayout = (LinearLayout) findViewById(R.id.goods_footer_customer_service_layout);
        mCustomerServiceLayout.setOnClickListener(this);

        mFavoritesLayout = (LinearLayout) findViewById(R.id.goods_footer_favorites_layout);
        mFavoritesLayout.setOnClickListener(this);
        mFavoritesIv = (IconView) findViewById(R.id.nall_goods_footer_favorites_iv);
        mFavoritesTv = (TextView) findViewById(R.id.nall_goods_footer_favorites_tv);
        mAddCartLayout = (LinearLayout) findViewById(R.id.goods_footer_add_cart_layout);
        mAddCartLayout.setOnClickListener(this);
        mBuyNowLayout = (LinearLayout) findViewById(R.id.goods_footer_buy_now_layout);
        mBuyNowLayout.setOnClickListener(this);
        mSoldOutsLayout = (LinearLayout) findViewById(R.id.goods_footer_sold_outs_layout);

        mGroupLayout = (LinearLayout) findViewById(R.id.goods_footer_group_layout);
        mGroupLayout.setOnClickListener(this);

        // The header is added before any adapter is set on the list, the order ListView expects
        // for header views.
        headerView = UIUtils.inflate(R.layout.item_mall_fulishe_comment);
        mListView.addHeaderView(headerView);
        // 设置下拉刷新的监听
        ptr.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down refresh always goes back to the first page, so refreshData replaces
                // the list instead of appending.
                page = "1"; // 为1
                getCommtentData(); // 重新加载数据
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Example: page "3" becomes "4" before the request; requestFailedHandle steps it
                // back if that request fails.
                page = (Integer.parseInt(page) + 1) + ""; // 加载更多使页面加1
                getCommtentData(); // 重新加载数据
            }
        });
    }

    // 设置头部titile
    private void setTitleView() {
        // 左上方返回
        mTitleBarView.titleHeaderLeftIv.setText(R.string.fanhui);
        mTitleBarView.titleHeaderLeftIv.setOnClickListener(this);
        // The cart entry is always shown, but its count badge starts hidden until onCreate has a
        // non-zero cart count.
        mTitleBarView.titleHeaderRight2Layout.setVisibility(View.VISIBLE);
        mTitleBarView.titleHeaderRight2Iv.setText(R.string.gouwuche);
        mTitleBarView.titleHeaderRight2Layout.setOnClickListener(this);
        mTitleBarView.titleHeaderRight2Tv.setVisibility(View.GONE);

        //右上方更多
        mTitleBarView.titleHeaderRight1Iv.setText(R.string.bianji);
        mTitleBarView.titleHeaderRight1Iv.setOnClickListener(this);
    }

    // 初始化是否收藏
    private void initFavoritesView() {
        // Grey when the item's favorite flag is "0"; any other value is shown as favorited in red.
        if (mGoodsDetailBean.getData().getIsCollect().equals("0")) { // 未收藏
            mFavoritesIv.setTextColor(getResources().getColor(R.color.color_gray));
            mFavoritesTv.setTextColor(getResources().getColor(R.color.color_gray));
        } else { // 已收藏
            mFavoritesIv.setTextColor(getResources().getColor(R.color.color_red));
            mFavoritesTv.setTextColor(getResources().getColor(R.color.color_red));
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        mGoodsCommtentViewModel = (GoodsCommtentViewModel) baseViewModel;
    }

    // 获取评论数据
    private void getCommtentData() {
        // The loading dialog opened here is closed in both refreshData and requestFailedHandle,
        // whichever answer arrives.
        PromptManager.showLoddingDialog(this);
        String type = null;
        // Any non-empty group-buy type sends type "1", otherwise "0"; getGoodsCollect uses the
        // same rule.
        if (!TextUtils.isEmpty(goodsDetailType)) {
            type = "1";
        } else {
            type = "0";
        }
        // The comment parameters are serialized with Gson and then wrapped by
        // ParameterService.getParams into the single requestParam value.
        String paramGoodsCommtentJson = new Gson().toJson(ParameterService.getGoodsCommtentsParam(goodsId, page, type));
        String requestParam = ParameterService.getParams(paramGoodsCommtentJson);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("requestParam", requestParam);
        params.put("requestType", "1");
        doTask("getMallCommentList", params);
    }

    // 商品收藏或者取消收藏
    private void getGoodsCollect() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("goodsid", goodsId);
        // No favorite state is sent; the server answer is applied by flipping the local isCollect
        // flag in refreshData.
        if (TextUtils.isEmpty(goodsDetailType)) {
            params.put("type", "0");
        } else {
            params.put("type", "1");
        }
        params.put("requestType", "2");
        Log.i("yuyue", " getGoodsCollect ");
        doTask("getMallGoodsCollect", params);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        PromptManager.closeLoddingDialog();
        String method = token.method;
        if (method.equals("getMallCommentList")) { // 商城评论
            // Both refresh and load-more are finished on every comment answer, since the answer
            // does not record which gesture started it.
            ptr.refreshFinish(PullToRefreshLayout.SUCCEED);
            ptr.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            mGoodsCommentBean = mGoodsCommtentViewModel.getGoodsCommtentBean();
            if (mGoodsCommentBean != null) {
                goodsCommentLayout.setVisibility(View.VISIBLE);
                if (mGoodsCommentBean.getData() != null) {
                    // Example: a num of "12" sets the title to "评论(12)"; a count of 0 switches to
                    // the no-data view below.
                    int commentNum = StringUtil.parseInt(mGoodsCommentBean.getData().getNum());
                    mTitleBarView.titleHeaderTitleTv.setText("评论(" + commentNum+")");
                    if (commentNum > 0) {
                        noDataView.setVisibility(View.GONE);
                        // Page "1" replaces the whole list, re-sets the adapter, fills the
                        // official-comment header and reapplies the favorite colors; later pages
                        // only append.
                        if ("1".equals(page)) {
                            initFulisheComment(mGoodsCommentBean);
                            adapter.setGoodsCommentList(mGoodsCommentBean.getData().getList());
                            adapter.notifyDataSetChanged();
                            mListView.setAdapter(adapter);
                            initFavoritesView(); // 设置是否收藏样式
                        } else {
                            ArrayList<GoodsComment> list = mGoodsCommentBean.getData().getList();
                            if (null != list && list.size() > 0) {
                                adapter.addGoodsCommentList(list);
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty later page leaves the list as it is and shows a toast.
                                Toast.makeText(this, "没有更多评论了", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // With zero comments the list is hidden and the no-data view is shown in
                        // state 1, with its reload hook bound again to repeat the request.
                        goodsCommentLayout.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        noDataView.isNetWork(1);
                        noDataView.setReLoadListener(new NoDataView.ReLoadListener() {
                            @Override
                            public void reLoad() {
                                getCommtentData(); // 重新加载
                            }
                        });
                    }
                }
            }
        } else if (method.equals("getMallGoodsCollect")) { // 商品收藏与取消收藏
            String code = mGoodsCommtentViewModel.mGoodDetailBean.getCode();
            // Code "40005" sends the user to the login screen; only code "0" changes the favorite
            // state.
            if ("40005".equals(code)) { // 没有登录
                Route.route().nextController(this, LoginActivity.class.getName(), 0);
            } else if ("0".equals(code)) {
                // Without a known favorite state there is nothing to flip, so no toast or color
                // change happens.
                if (TextUtils.isEmpty(isCollect)) {
                    return;
                }
                if ("0".equals(isCollect)) { // 收藏成功
                    ToastUtils.showShort(this, "收藏成功");
                    mFavoritesIv.setTextColor(getResources().getColor(R.color.color_red));
                    mFavoritesTv.setTextColor(getResources().getColor(R.color.color_red));
                    isCollect = "1";
                } else if ("1".equals(isCollect)) { // 取消收藏成功
                    ToastUtils.showShort(this, "取消收藏成功");
                    mFavoritesIv.setTextColor(getResources().getColor(R.color.color_gray));
                    mFavoritesTv.setTextColor(getResources().getColor(R.color.color_gray));
                    isCollect = "0";
                }
            }
        } else if (method.equals("getOrderAddCart")) {
            // MallUtils.handleCode gets every code first; only "0" closes the buy dialog and
            // reloads page 1 of the comments.
            MallBaseBean mallBaseBean = mGoodsCommtentViewModel.getmMallBaseBean();
            if (mallBaseBean != null) {
                MallUtils.handleCode(mallBaseBean.getCode(), this);
                if ("0".equals(mallBaseBean.getCode())) {
                    if (mGoodsImmediatelyBuyDialog != null) {
                        mGoodsImmediatelyBuyDialog.dismissWindow();
                    }
                    ToastUtils.showShort(UIUtils.getContext(), "已加入购物车");
                    page = "1";
                    getCommtentData();
                }
            }
        }
    }

    // 初始化功能按钮布局
    private void initFooterLayoutView() {
        // Inventory that is empty or "0" hides every purchase button and shows sold out; otherwise
        // a normal item shows add-to-cart and buy-now, and a group-buy item shows only the group
        // button.
        if (mGoodsDetailBean != null) {
            if (TextUtils.isEmpty(mGoodsDetailBean.getData().getInventory())
                    || mGoodsDetailBean.getData().getInventory().equals("0")) { // 商品售完
                mAddCartLayout.setVisibility(View.GONE);
                mBuyNowLayout.setVisibility(View.GONE);
                mGroupLayout.setVisibility(View.GONE);
                mSoldOutsLayout.setVisibility(View.VISIBLE);
            } else {
                // In this branch the group button keeps the visibility given by the layout.
                if (TextUtils.isEmpty(goodsDetailType)) { // 按钮显示加入购物车与立即购买
                    mAddCartLayout.setVisibility(View.VISIBLE);
                    mBuyNowLayout.setVisibility(View.VISIBLE);
                    mSoldOutsLayout.setVisibility(View.GONE);
                } else {  // 团购
                    mAddCartLayout.setVisibility(View.GONE);
                    mBuyNowLayout.setVisibility(View.GONE);
                    mGroupLayout.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    // 异常处理
    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        PromptManager.closeLoddingDialog();
        String method = token.method;
        // Only comment-list failures are handled here; favorite and add-to-cart failures just
        // close the loading dialog.
        if (method.equals("getMallCommentList")) {
            ptr.refreshFinish(PullToRefreshLayout.SUCCEED);
            ptr.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            if ("1".equals(page)) {
                Toast.makeText(this, "获取评论失败", Toast.LENGTH_SHORT).show();
            } else {
                // Rolling back lets the next load-more ask for the same page again: page "4"
                // fails, becomes "3", and the next pull requests "4".
                int i = Integer.parseInt(page);
                i--;
                page = i + "";
                Toast.makeText(this, "获取评论失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_header_left_iv:  // 返回
                finish();
                break;
            case R.id.goods_footer_customer_service_layout: // 客服按钮
                // The dialer opens only if the device can handle ACTION_DIAL; an empty phone
                // number falls back to a fixed default.
                if (DeviceUtil.isCallIntentAvailable(this, Intent.ACTION_DIAL)) {
                    if (TextUtils.isEmpty(tel)) {
                        tel = "400-000-0000";
                    }
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.goods_footer_favorites_layout: // 收藏
                getGoodsCollect();
                break;
            case R.id.goods_footer_add_cart_layout: // 加入购物车
                // Each purchase button needs a login and opens a fresh buy dialog; the three cases
                // differ only in isAddCart, the footer button type ("2" or "3") and the group-buy
                // flag.
                if (MallUtils.checkLoginState(this)) {
                    isAddCart = true;
                    titleBarMoreView.setVisibility(View.GONE);
                    mGoodsImmediatelyBuyDialog = new GoodsImmediatelyBuyDialog(this, true);
                    mGoodsImmediatelyBuyDialog.setFooterBtnType("2");
                    mGoodsImmediatelyBuyDialog.setIsGroupBuy(false);
                    if (null != mGoodsDetailBean)
                        mGoodsImmediatelyBuyDialog.setGoodsDetailBean(mGoodsDetailBean);
                    mGoodsImmediatelyBuyDialog.setDialogBtnClickListener(mDialogBtnClickListener);
                    mGoodsImmediatelyBuyDialog.showWindowDialog();
                }
                break;
            case R.id.goods_footer_buy_now_layout: // 立即购买
                if (MallUtils.checkLoginState(this)) {
                    isAddCart = false;
                    titleBarMoreView.setVisibility(View.GONE);
                    mGoodsImmediatelyBuyDialog = new GoodsImmediatelyBuyDialog(this, true);
                    mGoodsImmediatelyBuyDialog.setFooterBtnType("2");
                    mGoodsImmediatelyBuyDialog.setIsGroupBuy(false);
                    if (null != mGoodsDetailBean)
                        mGoodsImmediatelyBuyDialog.setGoodsDetailBean(mGoodsDetailBean);
                    mGoodsImmediatelyBuyDialog.setDialogBtnClickListener(mDialogBtnClickListener);
                    mGoodsImmediatelyBuyDialog.showWindowDialog();
                }
                break;
            case R.id.goods_footer_group_layout:
                if (MallUtils.checkLoginState(this)) {
                    // Group buy goes through the same order path as buy now, because onOKBtnClick
                    // checks only isAddCart.
                    isAddCart = false;
                    titleBarMoreView.setVisibility(View.GONE);
                    mGoodsImmediatelyBuyDialog = new GoodsImmediatelyBuyDialog(this, true);
                    mGoodsImmediatelyBuyDialog.setFooterBtnType("3");
                    mGoodsImmediatelyBuyDialog.setIsGroupBuy(true);
                    if (null != mGoodsDetailBean)
                    mGoodsImmediatelyBuyDialog.setGoodsDetailBean(mGoodsDetailBean);
                    mGoodsImmediatelyBuyDialog.setDialogBtnClickListener(mDialogBtnClickListener);
                    mGoodsImmediatelyBuyDialog.showWindowDialog();
                }
                break;
            // The more panel is closed before leaving for the cart, even when the login check
            // fails.
            case R.id.titile_header_right_layout: // 购物车
                titleBarMoreView.setVisibility(View.GONE);
                if (MallUtils.checkLoginState(this)) { // 如果已登录就进入购物车
                    Route.route().nextController(this, MallCartActivity.class.getName(), 0);
                }
                break;
            case R.id.title_header_right1_iv: // 更多
                // Each tap toggles the more panel; the red dot shows only when the latest comment
                // data has hasMsg equal to "1".
                if (isShowMoreView == false) {
                    isShowMoreView = true;
                    titleBarMoreView.setVisibility(View.VISIBLE);
                } else {
                    isShowMoreView = false;
                    titleBarMoreView.setVisibility(View.GONE);
                }
                // 设置是否显示右上角的红点
                if (mGoodsCommentBean != null && mGoodsCommentBean.getData() != null
                        && "1".equals(mGoodsCommentBean.getData().getHasMsg())) {
                    titleBarMoreView.setIsShowRedRound(true);
                } else {
                    titleBarMoreView.setIsShowRedRound(false);
                }
                titleBarMoreView.showRedRound();
                titleBarMoreView.setIsShowMoreView(isShowMoreView);
                titleBarMoreView.setActivity(this);
                titleBarMoreView.showWindow();
                break;
        }
    }

    // 福利社官方评论
    private void initFulisheComment(GoodsCommentBean mGoodsCommentBean) {
        // The header starts hidden and is shown only when the answer code is "0", the data holds
        // an official comment and at least one of its content, cid or url is not empty.
        headerView.setVisibility(View.GONE);
        if (null != mGoodsCommentBean && "0".equals(mGoodsCommentBean.getCode())) {
            GoodsComments data = mGoodsCommentBean.getData();
            if (null != data) {
                GoodsComments.FulisheComment officialComment = data.getOfficialComment();
                if (null != officialComment) {
                    String content = officialComment.getContent();
                    final String cid = officialComment.getCid();
                    final String url = officialComment.getUrl();
                    // If content, cid and url are all empty, the header stays GONE and is removed
                    // from the list.
                    if (TextUtils.isEmpty(content) && TextUtils.isEmpty(cid) && TextUtils.isEmpty(url)) {
                        mListView.removeHeaderView(headerView);
                        return;
                    }
                    headerView.setVisibility(View.VISIBLE);
                    TextView tvComment = (TextView) headerView.findViewById(R.id.tv_comment);
                    TextView tvJump = (TextView) headerView.findViewById(R.id.tv_jump);
                    tvComment.setText(content);
                    tvJump.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty url shows a toast, and any other url is passed to
                            // CommonClickUtil for navigation.
                            if (TextUtils.isEmpty(url)) {
                                ToastUtils.showShort("数据异常");
                            } else {
                                CommonClickUtil.commonClick(url, GoodsCommentActivity.this);
                            }
                        }
                    });
                }
            }
        }
        // Any path that left the header hidden (bad code, no data or no official comment) also
        // removes it from the list.
        if (headerView.getVisibility() == View.GONE) {
            mListView.removeHeaderView(headerView);
        }

    }

    // 加入购物车
    private void addCart(GoodsSuk goodsSuk) {
        // The cart request takes a one-element JSON array string holding goodsid, skuid and num,
        // the same format onOKBtnClick sends to order creation.
        JSONObject json = new JSONObject();
        json.put("goodsid", goodsSuk.getGoods_id());
        json.put("skuid", goodsSuk.getId());
        json.put("num", goodsSuk.getNum());
        String goodsInfo = ("["+json.toString()+"]");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("goodsInfo", goodsInfo);
        params.put("requestType", "2");
        doTask("getOrderAddCart", params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches MallUtils.addToSet in onCreate, so the activity leaves that set when destroyed.
        MallUtils.removeToSet(this);
    }

    /**
     * Callbacks from the buy dialog; both the dialog's confirm button and its buy-now path end in
     * onOKBtnClick.
     */
    private GoodsImmediatelyBuyDialog.DialogBtnClickListener mDialogBtnClickListener = new GoodsImmediatelyBuyDialog.DialogBtnClickListener() {
        @Override
        public void onAddCartBtnClick(GoodsSuk goodsSuk) {
        }

        @Override
        public void onImmdeiatelyBuy(GoodsDetailBean goodsDetailBean) {
            // Buy-now from the dialog reuses the confirm path with the SKU taken from the dialog's
            // goods bean.
            onOKBtnClick(goodsDetailBean.getGoodsSku());
        }

        @Override
        public void onOKBtnClick(GoodsSuk goodsSuk) {
            // When the dialog was opened for buying, order creation gets the one-item goods array
            // and the "goods_detail" buy type, plus the "1001" group marker under the same spaced
            // key when this is a group-buy item; otherwise the SKU is sent to the cart.
            if (!isAddCart) {
                Intent intent = new Intent(GoodsCommentActivity.this, CreateOrderActivity.class);
                JSONObject json = new JSONObject();
                json.put("goodsid", goodsSuk.getGoods_id());
                json.put("skuid", goodsSuk.getId());
                json.put("num", goodsSuk.getNum());
                String goodsInfo = ("["+json.toString()+"]");
                intent.putExtra("goods_buy_type", "goods_detail");
                intent.putExtra("goodsInfo", goodsInfo);
                if (!TextUtils.isEmpty(goodsDetailType)) {
                    intent.putExtra("goods_detail_type ", "1001"); // 从团购进入
                }
                Route.route().nextControllerWithIntent(GoodsCommentActivity.this, CreateOrderActivity.class.getName(), 0, intent);
            } else {
                addCart(goodsSuk);
            }
        }
    };
}
