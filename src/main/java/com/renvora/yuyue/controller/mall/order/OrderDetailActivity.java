/*
 * Displays one mall order, loaded by the order id passed in the starting intent, and runs the
 * action that fits the order's state. onCreate reads the extras, binds the views and sends the
 * detail request. refreshData handles every task result by its method name. It either renders the
 * order through initData or completes a cancel, confirm-receipt, remind or delete action, where
 * most success paths set a result code and finish. The orderState string from the last load
 * decides the labels, colours and behaviour of the two bottom buttons. A countdown timer shows the
 * remaining payment time for state "0" or the auto-receive time for state "2", and the page is
 * kept in the MallUtils order set between onCreate and onDestroy.
 */
package com.renvora.yuyue.controller.mall.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.DateUtil;
import com.renvora.frame.utils.DeviceUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.OrderGoodstAdapter;
import com.renvora.yuyue.controller.mall.PayTypeActivity;
import com.renvora.yuyue.controller.mall.goods.GoodsDetailActivity;
import com.renvora.yuyue.dialog.CancleOrderDialog;
import com.renvora.yuyue.dialog.DeleteOrderDialog;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.OrderDetail;
import com.renvora.yuyue.networkservice.model.OrderGoods;
import com.renvora.yuyue.networkservice.model.mallbean.BaseMallBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallBaseBean;
import com.renvora.yuyue.networkservice.model.mallbean.OrderDetailBean;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.utils.StringUtil;
import com.renvora.yuyue.viewmodel.mall.OrderDetailViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.ListViewForScrollView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.TitleBarMoreView;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 订单详情
 **/

public class OrderDetailActivity extends CommonBaseFragmentActivity implements View.OnClickListener {
    /**
     * These five values are selector codes, not states. The first three pick which text
     * getGoodsState returns, and the last two pick whether getBtnBackgound returns a drawable id
     * or a colour.
     */
    private static final int STORE_STATE = 0;//状态
    private static final int STORE_BTN1_STATE = 1;//左边的按钮
    private static final int STORE_BTN2_STATE = 2;//右边的按钮
    private static final int STORE_BTN2_BACKGROUND_STATE = 3;//右边按钮的背景
    private static final int STORE_BTN2_TEXTCOLOR_STATE = 4;//右边按钮Text颜色
    /**
     * Tick interval in milliseconds for MyCoutDownTimer, so the remaining-time text is rewritten
     * about once per second.
     */
    public static final int COUNT_TIME = 1000;
    public static final int TOTAL_TIME = 1039228928;

    private TitleBarView mTitleBarView;
    private OrderDetailViewModel mOrderDetailViewModel;
    /**
     * The last successful detail response, null until the first load. The dial actions use it to
     * find the shop phone number, and the more-menu uses it for the unread-message dot.
     */
    private OrderDetailBean mOrderDetailBean;
    private FrameLayout mOrderDetailLayout;
    private NoDataView mNoDataView;

    private ScrollView scrollView;
    private TitleBarMoreView titleBarMoreView;//右上角跟多
    private IconView stautsImgIv;//订单状态：待付款 待发货 待收货 待评价 交易完成 订单关闭
    private TextView statusTv;
    private TextView consigneeNameTv;
    private TextView consigneePhoneTv;
    private TextView consigneeAdrressTv;
    private TextView streamInfoContentTv;//物流信息详情
    private TextView streamInfoTimeTv;//物流信息最新时间
    private TextView getSellerMessageTv;
    private TextView storeNameTv;//店铺名字
    private TextView carriageMoneyTv;//运费价格
    private TextView taxTv;//税费价格
    private TextView orderMoneyTv;//订单总价格
    private TextView payTypeTv;
    private TextView contactSeriveTv;
    private TextView orderNoTv;
    private TextView orderTimeTv;
    private TextView payTimeTv;
    private TextView deliveryTimeTv;
    private TextView turnoverTimeTv;
    private TextView orderStatusBtn1;
    private TextView orderStatusBtn2;
    private TextView surplusTimeInfoTv;//剩余时间

    private String payType;//前一个页面传过来的payType，为空时左上角显示返回

    private ListViewForScrollView productListView;

    private LinearLayout streamInfoLayout;

    /**
     * Created by initData whenever the loaded state is "0" or "2", and cancelled in onDestroy.
     */
    private MyCoutDownTimer myCoutDownTimer;
    private String orderId;//前一个页面传过来的orderId
    /**
     * Data from the latest load. The button handlers for states "0", "3" and "5" dereference it,
     * so they depend on a load having finished.
     */
    private OrderDetail orderDetail;
    private OrderGoodstAdapter adapter;

    private CancleOrderDialog cancleDialog;
    private DeleteOrderDialog deleteOrderDialog;
    /**
     * Starts empty, so both button handlers fall through to their default branch and do nothing
     * until a detail response sets it.
     */
    private String orderState = "";
    private boolean isShowMoreView = false;
    /**
     * Set by the delete dialogs just before the request. refreshData uses it to report 1002
     * (deleted a closed order) or 1003 (deleted a completed order).
     */
    private boolean isOrderClose = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with MallUtils.removeOrderSet in onDestroy, so the set holds this page only while
        // it is alive.
        MallUtils.addOrderSet(this);//加入订单页面集合
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        // The extras must be read before initTitleView, because payType decides the left title
        // label.
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("order_id");
            payType = getIntent().getStringExtra("payType");
        }

        initTitleView(); //初始化标题
        initView(); //初始化控件
        // Only a starting adapter. initData replaces it with a new one each time the loaded order
        // has goods.
        if (adapter == null) {
            adapter = new OrderGoodstAdapter(mActivity);
        }
        // The response comes back through refreshData under the method name "getOrderDetaill".
        getOrderDetail();//跟进orderId获取订单的详情
    }

    //初始化标题
    private void initTitleView() {
        mTitleBarView = (TitleBarView) findViewById(R.id.order_detail_title_view);
        mTitleBarView.titleHeaderTitleTv.setText("订单详情");
        // With no payType the left label reads as a back button. onClick also finishes the page
        // from the left button only in that case.
        if (TextUtils.isEmpty(payType)) {
            mTitleBarView.titleHeaderLeftIv.setText(R.string.fanhui);
        } else {
            mTitleBarView.titleHeaderLeftIv.setText(R.string.zhuye);
        }
        // Tapping this right-hand title icon toggles titleBarMoreView in onClick.
        mTitleBarView.titleHeaderRight1Iv.setText(R.string.bianji);
        mTitleBarView.titleHeaderRight1Iv.setOnClickListener(this);
    }

    //初始化控件
    private void initView() {

        // The detail layout stays hidden and the no-data view stays shown until refreshData
        // receives a non-null response and swaps them.
        mOrderDetailLayout = (FrameLayout) findViewById(R.id.order_detail_layout);//订单详情布局
        mOrderDetailLayout.setVisibility(View.GONE);

        mNoDataView = (NoDataView) findViewById(R.id.order_detail_nodataview);//网络错误显示
        mNoDataView.setVisibility(View.VISIBLE);
        mNoDataView.isNetWork(0);
        // Reload repeats the same detail request with the same orderId.
        mNoDataView.setReLoadListener(new NoDataView.ReLoadListener() {
            @Override
            public void reLoad() {
                getOrderDetail();
            }
        });

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        titleBarMoreView = (TitleBarMoreView) findViewById(R.id.order_detail_titleBar_view);
        stautsImgIv = (IconView) findViewById(R.id.order_detail_status_img);
        statusTv = (TextView) findViewById(R.id.order_detail_status);
        surplusTimeInfoTv = (TextView) findViewById(R.id.order_detail_surplus_time_info);

        consigneeNameTv = (TextView) findViewById(R.id.order_detail_consignee_name);
        consigneePhoneTv = (TextView) findViewById(R.id.order_detail_consignee_phone);
        consigneeAdrressTv = (TextView) findViewById(R.id.order_detail_consignee_address);

        streamInfoLayout = (LinearLayout) findViewById(R.id.order_detail_stream_info_layout);
        streamInfoLayout.setOnClickListener(this);
        streamInfoContentTv = (TextView) findViewById(R.id.order_detail_stream_info_content_tv);
        streamInfoTimeTv = (TextView) findViewById(R.id.order_detail_stream_info_time_tv);
        getSellerMessageTv = (TextView) findViewById(R.id.order_detail_get_seller_message);
        storeNameTv = (TextView) findViewById(R.id.order_detail_store_name);
        productListView = (ListViewForScrollView) findViewById(R.id.order_detail_waterfall);

        carriageMoneyTv = (TextView) findViewById(R.id.order_detail_carriage_money);
        taxTv = (TextView) findViewById(R.id.order_detail_tax);
        orderMoneyTv = (TextView) findViewById(R.id.order_detail_order_money);
        payTypeTv = (TextView) findViewById(R.id.order_detail_pay_type);
        contactSeriveTv = (TextView) findViewById(R.id.order_detail_contact_serive);
        contactSeriveTv.setOnClickListener(this);
        orderNoTv = (TextView) findViewById(R.id.order_detail_order_no);
        orderTimeTv = (TextView) findViewById(R.id.order_detail_order_time);
        payTimeTv = (TextView) findViewById(R.id.order_detail_pay_time);
        deliveryTimeTv = (TextView) findViewById(R.id.order_detail_delivery_time);
        turnoverTimeTv = (TextView) findViewById(R.id.order_detail_turnover_time);

        orderStatusBtn1 = (TextView) findViewById(R.id.order_detail_order_status_btn1);
        orderStatusBtn1.setOnClickListener(this);
        orderStatusBtn2 = (TextView) findViewById(R.id.order_detail_order_status_btn2);
        orderStatusBtn2.setOnClickListener(this);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // refreshData reads every result from this view model, so this cast must happen before any
        // task response is handled.
        mOrderDetailViewModel = (OrderDetailViewModel) baseViewModel;
    }

    //获得订单详情
    private void getOrderDetail() {
        // The order id parameter is serialised by Gson and then wrapped by
        // ParameterService.getParams into one requestParam string. This is unlike the action
        // requests, which send a plain orderid.
        String jsonParam = new Gson().toJson(ParameterService.getOrderDetailParam(orderId));
        String requestParam = ParameterService.getParams(jsonParam);
        // The loading dialog is closed in refreshData for this method or in requestFailedHandle.
        PromptManager.showLoddingDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("requestParam", requestParam);
        params.put("requestType", "1");
        // The task name, spelled with a double "l", must match the string checked in refreshData.
        doTask("getOrderDetaill", params);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // A single callback serves all five task names. Each branch reads its own result field
        // from mOrderDetailViewModel.
        String method = token.method;
        if (method.equals("getOrderDetaill")) {
            PromptManager.closeLoddingDialog();
            // Code "40013" only shows a toast and returns. The layouts keep their current
            // visibility, so on a first load the no-data view stays visible.
            if (mOrderDetailViewModel.getOrderDetailBean().getCode().equals("40013")) {
                ToastUtils.showShort(this, "该订单不存在");
                return;
            }
            mOrderDetailBean = mOrderDetailViewModel.getOrderDetailBean();
            // A non-null bean reveals the detail layout even when its data is null. In that case
            // nothing is filled in and orderState keeps its previous value.
            if (mOrderDetailBean != null) {
                mOrderDetailLayout.setVisibility(View.VISIBLE);
                mNoDataView.setVisibility(View.GONE);
                orderDetail = mOrderDetailBean.getData();
                if (orderDetail != null) {
                    orderState = orderDetail.getState();
                    // The red dot is only ever turned on here. A later load with no messages does
                    // not hide it.
                    if (orderDetail.getHasMsg().equals("1")) {
                        mTitleBarView.titleHeaderRight1RedIv.setVisibility(View.VISIBLE);
                    }
                    initData(orderDetail);
                }

            } else {
                mOrderDetailLayout.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.VISIBLE);
            }
        } else if (method.equals("getOrderCancel")) {
            PromptManager.closeLoddingDialog();
            MallBaseBean baseBean = mOrderDetailViewModel.cancleOrder;
            // Success code "0" returns 1004 to the caller and closes the page. Any other code
            // shows the server message and the page stays open.
            if ("0".equals(baseBean.getCode())) {
                ToastUtils.show(this, "取消订单成功");
                setResult(1004);
                finish();
            } else {
                ToastUtils.showShort(baseBean.getMsg());
            }
        } else if (method.equals("getOrderReceive")) {
            PromptManager.closeLoddingDialog();
            MallBaseBean baseBean = mOrderDetailViewModel.confirmOrder;
            // Same pattern as cancel, but a confirmed receipt returns result code 1001.
            if ("0".equals(baseBean.getCode())) {
                ToastUtils.show(this, "确认收货成功");
                setResult(1001);
                finish();
            } else {
                ToastUtils.showShort(baseBean.getMsg());
            }
        } else if (method.equals("getReminddelivery")) {
            PromptManager.closeLoddingDialog();
            // Success code "0" gets a fixed toast. For other codes the data field is used as the
            // message, with a fixed fallback when it is empty. An empty code shows no toast, and
            // the detail is reloaded in every case where the bean is non-null.
            BaseMallBean baseMallBean = mOrderDetailViewModel.getBaseBean();
            if (baseMallBean != null) {
                String code = baseMallBean.getCode();
                String msg = baseMallBean.getData();
                if (!TextUtils.isEmpty(code)) {
                    if (code.equals("0")) {
                        ToastUtils.show(this, "成功提醒卖家发货!");
                    } else if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(this, msg);
                    } else {
                        ToastUtils.show(this, "已提醒过卖家发货!");
                    }
                }
                getOrderDetail();
            }
        } else if (method.equals("getDeleteOrder")) {
            PromptManager.closeLoddingDialog();
            MallBaseBean baseBean = mOrderDetailViewModel.deleteOrder;
            if ("0".equals(baseBean.getCode())) {
                ToastUtils.show(this, "该订单已删除成功!");
                // The flag was set by whichever dialog started the delete. State "5" gives 1002
                // and state "3" gives 1003.
                if (isOrderClose) {
                    setResult(1002);
                } else {
                    setResult(1003);
                }
                finish();
            } else {
                ToastUtils.showShort(baseBean.getMsg());
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData(OrderDetail orderDetail) {
        // Guards against a null argument, since every line below dereferences orderDetail.
        if (orderDetail == null) return;
        if (!TextUtils.isEmpty(orderDetail.getState())) {
            stautsImgIv.setText(getGoodsStateImg((orderDetail.getState())));
            // The left button is made INVISIBLE, not GONE, so the right button keeps its position.
            // For state "1" its label is still set further down but cannot be seen.
            if (orderDetail.getState().equals("3") || orderDetail.getState().equals("1")) {
                orderStatusBtn1.setVisibility(View.INVISIBLE);
            } else {
                orderStatusBtn1.setVisibility(View.VISIBLE);
            }
            // An unpaid order has no logistics row. For other states the row appears only when the
            // response includes a logistics object, and its latest context and time are shown.
            if (orderDetail.getState().equals("0")) {
                streamInfoLayout.setVisibility(View.GONE);
            } else {
                if (orderDetail.getLogistics() != null) {
                    streamInfoLayout.setVisibility(View.VISIBLE);
                    streamInfoContentTv.setText(orderDetail.getLogistics().getContext());
                    streamInfoTimeTv.setText(orderDetail.getLogistics().getTime());
                } else {
                    streamInfoLayout.setVisibility(View.GONE);
                }
            }

            // For example, state "3" shows "交易成功" here, while states outside 0, 1, 2, 3 and 5 get
            // null text from getGoodsState.
            statusTv.setText(getGoodsState(STORE_STATE, orderDetail.getState()));
        }

        // The pay-end value is treated as seconds remaining, not as a clock time. For example,
        // with 1800 s left, getTimes gives 30 minutes and 0 seconds, shown as "还剩30分0秒自动关闭".
        if (orderDetail.getState().equals("0")) {
            //CountDownTimer(millisInFuture, countDownInterval)：millisInFuture为总计时时长，
            // countDownInterval为每次更新的间隔，这里为1秒钟。
            String payEndTimestamp = orderDetail.getPayEndTimestamp();
            // Seconds are multiplied by 1000 because CountDownTimer counts in milliseconds.
            myCoutDownTimer = new MyCoutDownTimer((StringUtil.parseLong(payEndTimestamp)) * 1000, COUNT_TIME);
            myCoutDownTimer.start();
            surplusTimeInfoTv.setVisibility(View.VISIBLE);//剩余时间
        } else if (orderDetail.getState().equals("2")) { //2:卖家已发货
            // The auto-receive value is also treated as seconds remaining. For example, "259200"
            // gives 259,200,000 ms, which getTimes shows as days and hours remaining.
            myCoutDownTimer = new MyCoutDownTimer((StringUtil.parseLong(orderDetail.getAutoReceiveTimestamp())) * 1000, COUNT_TIME);
            myCoutDownTimer.start();
            surplusTimeInfoTv.setVisibility(View.VISIBLE);//剩余时间
        } else {
            // INVISIBLE keeps the line's space in the layout even though no countdown runs.
            surplusTimeInfoTv.setVisibility(View.INVISIBLE);
        }
        consigneeNameTv.setText(orderDetail.getReceiverName());
        consigneePhoneTv.setText(orderDetail.getReceiverPhone());
        // Region and street address are joined directly, with no separator.
        consigneeAdrressTv.setText(orderDetail.getReceiverLocation() + orderDetail.getReceiverAddress());
        if (TextUtils.isEmpty(orderDetail.getWords())) {
            getSellerMessageTv.setText("暂无留言");
        } else {
            getSellerMessageTv.setText(orderDetail.getWords());
        }
        storeNameTv.setText(orderDetail.getShopname());
        // An empty value or exactly "0" shows "¥:0.00". Anything else is formatted by
        // MallUtils.getPrice after the "¥:" prefix, and the tax and total lines below follow the
        // same rule.
        if (!TextUtils.isEmpty(orderDetail.getShippingPrice()) && !orderDetail.getShippingPrice().equals("0")) {
            carriageMoneyTv.setText("¥:" + MallUtils.getPrice(orderDetail.getShippingPrice()));
        } else {
            carriageMoneyTv.setText("¥:0.00");
        }
        if (!TextUtils.isEmpty(orderDetail.getTaxPrice()) && !orderDetail.getTaxPrice().equals("0")) {
            taxTv.setText("¥:" + MallUtils.getPrice(orderDetail.getTaxPrice()));
        } else {
            taxTv.setText("¥:" + "0.00");
        }

        if (!TextUtils.isEmpty(orderDetail.getTotalPrice()) && !orderDetail.getTotalPrice().equals("0")) {
            orderMoneyTv.setText("¥:" + MallUtils.getPrice(orderDetail.getTotalPrice()));
        } else {
            orderMoneyTv.setText("¥:" + "0.00");
        }
        // Code "1" maps to Alipay and "2" to WeChat. Any other code leaves the line blank.
        payTypeTv.setText(getPayType(orderDetail.getPayType()));
        orderNoTv.setText(orderDetail.getOrderId());

        // Times arrive as epoch seconds in strings. "0" means the event has not happened and shows
        // "暂无", an empty value leaves the view untouched, and a non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(orderDetail.getCreateTime())) {
            if (orderDetail.getCreateTime().equals("0")) {
                orderTimeTv.setText("暂无");
            } else {
                // The value is multiplied by 1000 because Date takes milliseconds. The payment,
                // delivery and deal times below are converted the same way.
                long createLong = Long.parseLong(orderDetail.getCreateTime());
                long MillisecondTime = createLong * 1000;
                String createTime = DateUtil.stringFromDate24(new Date(MillisecondTime));
                orderTimeTv.setText(createTime);
            }
        }

        if (!TextUtils.isEmpty(orderDetail.getPayTime())) {
            if (orderDetail.getPayTime().equals("0")) {
                payTimeTv.setText("暂无");
            } else {
                long payLong = Long.parseLong(orderDetail.getPayTime());
                long MillisecondTime = payLong * 1000;
                String payTime = DateUtil.stringFromDate24(new Date(MillisecondTime));
                payTimeTv.setText(payTime);
            }
        }

        if (!TextUtils.isEmpty(orderDetail.getDeliveryTime())) {
            if (orderDetail.getDeliveryTime().equals("0")) {
                deliveryTimeTv.setText("暂无");
            } else {
                long deliveryLong = Long.parseLong(orderDetail.getDeliveryTime());
                long MillisecondTime = deliveryLong * 1000;
                String deliveryTime = DateUtil.stringFromDate24(new Date(MillisecondTime));
                deliveryTimeTv.setText(deliveryTime);
            }
        }

        if (!TextUtils.isEmpty(orderDetail.getDealTime())) {
            if (orderDetail.getDealTime().equals("0")) {
                turnoverTimeTv.setText("暂无");
            } else {
                long dealLong = Long.parseLong(orderDetail.getDealTime());
                long MillisecondTime = dealLong * 1000;
                String dealTime = DateUtil.stringFromDate24(new Date(MillisecondTime));
                turnoverTimeTv.setText(dealTime);
            }
        }

        // Declared final so the item click listener below can index into the same list.
        final List<OrderGoods> goodsList = orderDetail.getGoodsList();
        // When the list is null or empty, the adapter and scroll view are left as they were from
        // any earlier load.
        if (goodsList != null && goodsList.size() > 0) {
            adapter = new OrderGoodstAdapter(this);
            adapter.setOrderGoods(goodsList);
            adapter.setIsOrderList(false);
            productListView.setAdapter(adapter);
            productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked position is used directly as an index into goodsList, the same
                    // list handed to the adapter.
                    OrderGoods goods = goodsList.get(position);
                    Intent intent = new Intent(OrderDetailActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("goods_id", goods.getGoods_id());
                    String type = goods.getPurchaseType();
                    // Only purchase type "1" adds the extra with value "1001". Other goods open
                    // the detail page with just their id.
                    if (!TextUtils.isEmpty(type) && "1".equals(type)) {//只能拍 需传此值
                        intent.putExtra("goods_detail_type ", "1001");
                    }
                    Route.route().nextControllerWithIntent(OrderDetailActivity.this, GoodsDetailActivity.class.getName(), 0, intent);
                }
            });
            // Scrolls back to the top once the goods list has been filled, before the scroll view
            // is made visible.
            scrollView.smoothScrollTo(0, 0);//滚动到顶部
            scrollView.setVisibility(View.VISIBLE);
        }

        //根据订单的状态 显示按钮 和文字
        // 订单状态0:待付款 1:待发货 2:待收货 3:待评价 5:已关闭
        if (!TextUtils.isEmpty(orderDetail.getState())) {
            // A closed order hides the left button. For other states its text comes from the
            // STORE_BTN1_STATE column of getGoodsState.
            if (orderDetail.getState().equals("5")) {//已关闭时隐藏第一个按钮
                orderStatusBtn1.setVisibility(View.INVISIBLE);
            } else {
                orderStatusBtn1.setText(getGoodsState(STORE_BTN1_STATE, orderDetail.getState()));
            }
            orderStatusBtn2.setText(getGoodsState(STORE_BTN2_STATE, orderDetail.getState()));

            // For states outside the known set, getBtnBackgound returns 0. Passing 0 to
            // setBackgroundResource removes the background.
            orderStatusBtn2.setTextColor(getBtnBackgound(STORE_BTN2_TEXTCOLOR_STATE, orderDetail.getState()));
            orderStatusBtn2.setBackgroundResource(getBtnBackgound(STORE_BTN2_BACKGROUND_STATE, orderDetail.getState()));
        }
    }

    /**
     * 1 支付宝 2微信
     */
    private String getPayType(String tyep) {
        // Returns an empty string for any code other than "1" or "2". A null code would throw at
        // the equals call.
        String payType = "";
        if (tyep.equals("1")) {
            payType = "支付宝";
        } else if (tyep.equals("2")) {
            payType = "微信";
        }
        return payType;
    }

    /**
     * Maps the state to a string resource shown by the IconView. Unlisted states leave it empty.
     */
    private String getGoodsStateImg(String state) {
        String stateImg = "";
        switch (state) {
            case "0":
                stateImg = getString(R.string.daifukuan);
                break;
            case "1":
                stateImg = getString(R.string.daifahuo);
                break;
            case "2":
                stateImg = getString(R.string.daishouhuo);
                break;
            case "3":
                stateImg = getString(R.string.daipingjia);
                break;
            case "5":
                stateImg = getString(R.string.banquan);
                break;
        }
        return stateImg;
    }

    /**
     * Returns two kinds of int from one method. type 3 gives a drawable resource id, and any other
     * type gives a resolved colour value. For example, state "1" gives a white-filled drawable
     * with type 3 and black text with type 4. States "0", "2" and "3" instead pair a black fill
     * with white text.
     */
    private int getBtnBackgound(int type, String state) {
        //0:待付款 1:待发货 2:待收货 3:待评价 5:已关闭
        int rid = 0;
        switch (state) {
            case "0": // 0:待付款
                if (type == STORE_BTN2_BACKGROUND_STATE) {
                    rid = R.drawable.shape_black_solid_blacker_stoke_corners;
                } else {
                    rid = getResources().getColor(R.color.color_white);
                }
                break;
            case "1": // 1:待发货
                if (type == STORE_BTN2_BACKGROUND_STATE) {
                    rid = R.drawable.shape_white_solid_black_stoke_corners;
                } else {
                    rid = getResources().getColor(R.color.color_black);
                }
                break;
            case "2": // 2:待收货
                if (type == STORE_BTN2_BACKGROUND_STATE) {
                    rid = R.drawable.shape_black_solid_blacker_stoke_corners;
                } else {
                    rid = getResources().getColor(R.color.color_white);
                }
                break;
            case "3": // 3:待评价
                if (type == STORE_BTN2_BACKGROUND_STATE) {
                    rid = R.drawable.shape_black_solid_blacker_stoke_corners;
                } else {
                    rid = getResources().getColor(R.color.color_white);
                }
                break;
            case "5": // 5:已关闭
                if (type == STORE_BTN2_BACKGROUND_STATE) {
                    rid = R.drawable.shape_white_solid_black_stoke_corners;
                } else {
                    rid = getResources().getColor(R.color.color_black);
                }
                break;
        }
        return rid;
    }

    /**
     * Looks up the text for a state and a column. For example, state "2" gives "卖家已发货" for
     * STORE_STATE, "查看物流" for the left button and "确认收货" for the right button. An unknown state or
     * column returns null.
     */
    private String getGoodsState(int type, String state) {
        //0:待付款 1:待发货 2:待收货 3:待评价 5:已关闭
        String stateStr = null;
        switch (state) {
            case "0":
                if (type == STORE_STATE) {
                    stateStr = "等待买家付款";
                } else if (type == STORE_BTN1_STATE) {
                    stateStr = "取消订单";
                } else if (type == STORE_BTN2_STATE) {
                    stateStr = "立即付款";
                }
                break;
            case "1":
                if (type == STORE_STATE) {
                    stateStr = "买家已付款";
                } else if (type == STORE_BTN1_STATE) {
                    stateStr = "联系客服";
                } else if (type == STORE_BTN2_STATE) {
                    stateStr = "提醒发货";
                }
                break;
            case "2":
                if (type == STORE_STATE) {
                    stateStr = "卖家已发货";
                } else if (type == STORE_BTN1_STATE) {
                    stateStr = "查看物流";
                } else if (type == STORE_BTN2_STATE) {
                    stateStr = "确认收货";
                }
                break;
            case "3":
                if (type == STORE_STATE) {
                    stateStr = "交易成功";
                } else if (type == STORE_BTN1_STATE) {
                    stateStr = "删除订单";
                } else if (type == STORE_BTN2_STATE) {
                    stateStr = "评价";
                }
                break;
            case "5":
                if (type == STORE_STATE) {
                    stateStr = "交易关闭";
                } else if (type == STORE_BTN1_STATE) {
                    stateStr = "";
                } else if (type == STORE_BTN2_STATE) {
                    stateStr = "删除订单";
                }
                break;
        }
        return stateStr;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        // Any failed task closes the loading dialog. Views are not changed, so a failed first load
        // keeps the no-data view with its reload action.
        PromptManager.closeLoddingDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the logistics page for this order. This needs only orderId from the intent,
            // not a loaded detail.
            case R.id.order_detail_stream_info_layout:
                if (!TextUtils.isEmpty(orderId)) {
                    Intent intent = new Intent(this, SeeStreamActivity.class);
                    intent.putExtra("order_id", orderId);
                    Route.route().nextControllerWithIntent(this, SeeStreamActivity.class.getName(), 0, intent);
                } else {
                    ToastUtils.showShort(this, "暂无物流信息");
                }
                break;
            case R.id.order_detail_contact_serive: //联系客服
                //执行拨号操作
                if (DeviceUtil.isCallIntentAvailable(this, Intent.ACTION_DIAL)) {
                    String number = "400-000-0000";
                    if (mOrderDetailBean != null) {
                        if (mOrderDetailBean.getData() != null) {
                            if (!TextUtils.isEmpty(mOrderDetailBean.getData().getTel())) {
                                number = mOrderDetailBean.getData().getTel();
                            }
                        }
                    }
                    //执行打电话Intent
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.order_detail_order_status_btn1: //取消订单/联系客服/查看物流
                setBtn1OnClick();
                break;
            case R.id.order_detail_order_status_btn2: //立即付款/提醒发货/确认收货/评价
                setBtn2OnClick();
                break;
            // When the page was opened with a payType, this click does nothing here.
            case R.id.ll_left:
                if (TextUtils.isEmpty(payType)) {
                    finish();
                }
                break;
            case R.id.title_header_right1_iv:
                // Each tap flips the menu between visible and gone, and the new flag is passed to
                // titleBarMoreView below.
                if (!isShowMoreView) {
                    isShowMoreView = true;
                    titleBarMoreView.setVisibility(View.VISIBLE);
                } else {
                    isShowMoreView = false;
                    titleBarMoreView.setVisibility(View.GONE);
                }
                // This reads the loaded detail, so no red dot is shown before a successful detail
                // load.
                if (mOrderDetailBean != null && mOrderDetailBean.getData() != null
                        && "1".equals(mOrderDetailBean.getData().getHasMsg())) {//有未读消息
                    titleBarMoreView.setIsShowRedRound(true);
                } else {
                    titleBarMoreView.setIsShowRedRound(false);
                }
                // The red-dot flag is set before showRedRound, and the visibility flag and
                // activity are set before showWindow.
                titleBarMoreView.showRedRound();
                titleBarMoreView.setIsShowMoreView(isShowMoreView);
                titleBarMoreView.setActivity(this);
                titleBarMoreView.showWindow();
                break;
        }
    }

    //0:待付款 1:待发货 2:待收货 3:待评价 5:已关闭
    private void setBtn1OnClick() {
        // Acts on orderState from the last load: state 0 asks to cancel, 1 dials the shop, 2 opens
        // logistics and 3 asks to delete. State "5" and unknown states do nothing, which matches
        // the button being hidden for them.
        switch (orderState) {
            case "0":
                // The dialog is kept in a field so its own cancel callback can dismiss it.
                cancleDialog = new CancleOrderDialog(this, new ConfirmDialogBtnClickListener() {
                    @Override
                    public void onOKBtnClick() {
                        // Confirming sends the cancel task, whose result refreshData handles under
                        // "getOrderCancel".
                        cancleOrder(orderId);
                    }

                    @Override
                    public void onCancelBtnClick() {
                        cancleDialog.dismiss();
                    }
                });
                cancleDialog.showDialog(0, 0);
                break;
            case "1":
                // Same dial logic as the contact-service row in onClick.
                if (DeviceUtil.isCallIntentAvailable(this, Intent.ACTION_DIAL)) {
                    String number = "400-000-0000";
                    if (mOrderDetailBean != null) {
                        if (mOrderDetailBean.getData() != null) {
                            if (!TextUtils.isEmpty(mOrderDetailBean.getData().getTel())) {
                                number = mOrderDetailBean.getData().getTel();
                            }
                        }
                    }
                    //执行打电话Intent
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case "2":
                if (!TextUtils.isEmpty(orderId)) {
                    Intent intent = new Intent(this, SeeStreamActivity.class);
                    intent.putExtra("order_id", orderId);
                    Route.route().nextControllerWithIntent(this, SeeStreamActivity.class.getName(), 0, intent);
                } else {
                    ToastUtils.showShort(this, "暂无物流信息");
                }
                break;
            case "3":
                deleteOrderDialog = new DeleteOrderDialog(this, new ConfirmDialogBtnClickListener() {
                    @Override
                    public void onOKBtnClick() {
                        // The flag is cleared before the request so a successful delete from a
                        // completed order returns 1003.
                        isOrderClose = false;
                        deleteOrder(orderDetail.getOrderId(), orderDetail.getState());
                    }

                    @Override
                    public void onCancelBtnClick() {
                        deleteOrderDialog.dismiss();
                    }
                });
                deleteOrderDialog.showDialog(0, 0);
                break;
            default:
                break;
        }
    }

    //0:待付款 1:待发货 2:待收货 3:待评价 5:已关闭
    private void setBtn2OnClick() {
        // Acts on orderState: state 0 pays, 1 reminds the seller, 2 confirms receipt, 3 opens the
        // comment page and 5 asks to delete. Unknown states do nothing.
        switch (orderState) {
            case "0":
                // Passes the total price and order id to the payment page. If that page later
                // returns 1000, onActivityResult forwards it.
                Intent intent = new Intent(this, PayTypeActivity.class);
                intent.putExtra("total_money", orderDetail.getTotalPrice());
                intent.putExtra("order_id", orderDetail.getOrderId());
                intent.putExtra("order_tyep", "");
                Route.route().nextControllerWithIntent(this, PayTypeActivity.class.getName(), 0, intent);
                break;
            case "1":
                reminddelivery(orderId);
                break;
            case "2":
                if (!TextUtils.isEmpty(orderId)) {
                    // Without an order id the tap is ignored silently.
                    confirmReceipt(orderId);
                }
                break;
            case "3":
                Intent commentIntent = new Intent(this, OrderCommentActivity.class);
                commentIntent.putExtra("order_shop_name", orderDetail.getShopname());
                commentIntent.putExtra("hasMsg", orderDetail.getHasMsg());
                commentIntent.putExtra("order_id", orderDetail.getOrderId());
                // putParcelableArrayListExtra accepts only an ArrayList of Parcelable items, so
                // getGoodsList must be declared with that type for this to compile.
                commentIntent.putParcelableArrayListExtra("goods_list", orderDetail.getGoodsList());
                Route.route().nextControllerWithIntent(this, OrderCommentActivity.class.getName(), 0, commentIntent);
                break;
            case "5":
                deleteOrderDialog = new DeleteOrderDialog(this, new ConfirmDialogBtnClickListener() {
                    @Override
                    public void onOKBtnClick() {
                        // Setting the flag to true makes refreshData return 1002 after the delete
                        // succeeds.
                        isOrderClose = true;
                        deleteOrder(orderDetail.getOrderId(), orderDetail.getState());
                    }

                    @Override
                    public void onCancelBtnClick() {
                        deleteOrderDialog.dismiss();
                    }
                });
                deleteOrderDialog.showDialog(0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 删除订单
     */
    private void deleteOrder(String orderId, String orderState) {
        // Unlike the detail request, the action requests send plain "orderid" and "state" keys
        // with requestType "2", without Gson wrapping. The result is handled under
        // "getDeleteOrder".
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderid", orderId);
        params.put("state", orderState);
        PromptManager.showLoddingDialog(this);
        params.put("requestType", "2");
        doTask("getDeleteOrder", params);
    }

    /**
     * 取消订单
     */
    private void cancleOrder(String orderId) {
        // Sends only the order id. refreshData handles the result under "getOrderCancel".
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderid", orderId);
        PromptManager.showLoddingDialog(this);
        params.put("requestType", "2");
        doTask("getOrderCancel", params);
    }

    /**
     * 确认收货
     */
    private void confirmReceipt(String orderId) {
        // Sends only the order id. refreshData handles the result under "getOrderReceive".
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderid", orderId);
        PromptManager.showLoddingDialog(this);
        params.put("requestType", "2");
        doTask("getOrderReceive", params);
    }

    /**
     * 提醒发货
     */
    private void reminddelivery(String orderId) {
        // Sends only the order id. refreshData handles the result under "getReminddelivery" and
        // then reloads the detail.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderid", orderId);
        PromptManager.showLoddingDialog(this);
        params.put("requestType", "2");
        doTask("getReminddelivery", params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks that would otherwise keep writing to surplusTimeInfoTv after the page is
        // gone.
        if (myCoutDownTimer != null) {
            myCoutDownTimer.cancel();//销毁计时器
        }
        MallUtils.removeOrderSet(this);//移除
    }


    /**
     * 定义一个倒计时的内部类
     */
    class MyCoutDownTimer extends CountDownTimer {
        /**
         * millisInFuture is the remaining time that initData computes from the order's seconds
         * value.
         */
        public MyCoutDownTimer(long millisInFuture, long countDownInterval) {
            // 参数millisInFuture表示总时长,以毫秒为单位 countDownInterval表示间隔 毫秒
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Floors the remaining milliseconds to whole seconds before formatting. For example,
            // 1,799,400 ms becomes 1799 s.
            surplusTimeInfoTv.setText(getTimes(millisUntilFinished / 1000));
        }

        /**
         * Nothing happens at the end, so the text keeps the value from the last tick.
         */
        @Override
        public void onFinish() {
        }

        /**
         * 计算时间并返回format
         */
        private String computeTime(long mday, long mhour, long mmin, long second) {
            // Subtracts one second and borrows from each larger unit that is positive when the
            // smaller unit has run out. For example, (0 days, 0 h, 2 min, 10 s) becomes 9 s and
            // reads "还剩2分9秒自动关闭". All-zero day, hour and minute return an empty string.
            String lastTime = "";
            if (mday == 0 && mhour == 0 && mmin == 0) {
                lastTime = "";
            } else {
                if (second > 0) {
                    //差秒
                    second = second - 1;
                }
                if (mmin > 0 && second <= 0) {
                    //差分
                    mmin = mmin - 1;
                    second = 59;
                }
                if (mhour > 0 && mmin <= 0) {
                    //差小时
                    mhour = mhour - 1;
                    mmin = 59;
                }
                if (mday > 0 && mhour <= 0) {
                    //差天
                    mday = mday - 1;
                    mhour = 23;
                }

                // Reads the state of the current orderDetail. Any state other than "0" gets the
                // auto-receive wording.
                if (orderDetail.getState().equals("0")) {
                    if (mhour > 0 && mmin > 0 && second > 0) {
                        lastTime = String.format("还剩%s小时%s分%s秒自动关闭", mhour, mmin, second);
                    } else if (mhour == 0 && mmin > 0 && second > 0) {
                        lastTime = String.format("还剩%s分%s秒自动关闭", mmin, second);
                    } else if (mmin == 0 && second > 0) {
                        lastTime = String.format("还剩%s秒自动关闭", second);
                    } else {
                        lastTime = "订单已关闭";
                    }

                } else {
                    if (mday > 0 && mhour > 0) {
                        lastTime = String.format("自动确认收货时间:还剩%s天%s小时", mday, mhour);
                    } else if (mday == 0 && mhour > 0) {
                        lastTime = String.format("自动确认收货时间:还剩%s小时", mhour);
                    } else {
                        lastTime = "自动确认收货时间已过";
                    }
                }
            }
            return lastTime;
        }
    }

    /**
     * getTimes splits whole seconds into day, hour, minute and second. For example, 3725 s gives
     * feng 62, second 5, hour 1, minute 2 and day 0, shown as "还剩1小时2分5秒自动关闭". The largest non-zero
     * part picks the branch, so smaller parts may read 0. State "0" never shows days. Any state other than "0"
     * or "2" returns null.
     */
    private String getTimes(long second) {
        String lastTime = null;
        //second是原先时间的秒
        long feng = second / 60;//原先时间除以60就是分
        long reslutSecond = second - feng * 60;//原先的时间减去变成分的时间就是现在的秒
        long hour = feng / 60;//分除以60就是小时
        long resultMin = feng - hour * 60;//分减去小时就是分钟
        long day = hour / 24;//小时除以24就是天
        long resultHour = hour - day * 24;//小时减去天就是小时
        long resultDay = day;

        // The state is read again on every tick, so a reload that changes the state also changes
        // the wording of a running timer.
        if (orderDetail.getState().equals("0")) {//0:待付款 1:待发货 2:待收货
            if (resultHour > 0) {
                lastTime = String.format("还剩%s小时%s分%s秒自动关闭", resultHour, resultMin, reslutSecond);
            } else if (resultMin > 0) {
                lastTime = String.format("还剩%s分%s秒自动关闭", resultMin, reslutSecond);
            } else if (reslutSecond > 0) {
                lastTime = String.format("还剩%s秒自动关闭", reslutSecond);
            } else {
                lastTime = "订单已关闭";
            }

        } else if (orderDetail.getState().equals("2")) {
            // For example, 90000 s gives 1 day and 1 hour, shown as "自动确认收货时间:还剩1天1小时". Minutes
            // and seconds are not shown.
            if (resultDay > 0) {
                //自动确认收货时间:还剩N天N小时
                lastTime = String.format("自动确认收货时间:还剩%s天%s小时", resultDay, resultHour);
            } else if (resultDay == 0 && resultHour > 0) {
                lastTime = String.format("自动确认收货时间:还剩%s小时", resultHour);
            } else {
                lastTime = "自动确认收货时间已过";
            }
        }
        return lastTime;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child started from here that returns 1000 makes this page pass 1000 on to its own
        // caller and close. The request code is not checked.
        if (resultCode == 1000) {
            setResult(1000); //设置返回结果码
            finish();
        }
    }
}
