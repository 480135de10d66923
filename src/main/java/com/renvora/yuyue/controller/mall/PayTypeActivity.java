/*
 * Shows the payment methods the server offers for one order, lets the user pick one, then asks the
 * server for payment parameters and hands them to either the Alipay or the WeChat SDK. onCreate
 * reads the order details from the intent and requests the method list through doTask. refreshData
 * receives both server replies, told apart by method name, and either rebuilds the method rows or
 * starts payment. Tapping a row sets selectIndex and payTypeId, and the confirm button needs both
 * before it calls goOrderPay. Alipay runs on a worker thread and posts its result to mHandler,
 * which reports it on the main thread.
 */
package com.renvora.yuyue.controller.mall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.alipay.PayResult;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.PayType;
import com.renvora.yuyue.networkservice.model.mallbean.OrderPayBean;
import com.renvora.yuyue.networkservice.model.mallbean.PayTypeBean;
import com.renvora.yuyue.utils.AppInstallUtils;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.viewmodel.mall.OrderPayTypeViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayTypeActivity extends CommonBaseActivity implements View.OnClickListener {

    private TitleBarView mTitleBarView;
    private TextView totalOrderMoneyTv;
    private TextView payTotalMoneyTv;

    private LinearLayout mPayTypeLayout;
    private PayTypeBean mPayTypeBean;
    private OrderPayBean mOrderPayBean;
    private OrderPayTypeViewModel payTypeViewModel;
    /**
     * Public and static, it is set from each getOrderPay reply that carries data, and it keeps the
     * last value after this activity is destroyed.
     */
    public static String weixinAppId = "";
    /**
     * req and msgApi are created in genPayReq on a worker thread and then used by sendPayReq on
     * that same thread.
     */
    private PayReq req;
    private IWXAPI msgApi = null;

    private String orderid;
    private String orderType;
    /**
     * Stays null until checkType runs, so goOrderPay must only run once a row has been picked.
     */
    private String payTypeId;
    private String payEntrance;

    private static final int GET_ORDER_CODE = 10022;

    /**
     * Public result code; onActivityResult reloads the payment methods when a started screen
     * returns it.
     */
    public static final int PAY_ERROR_CODE = 10023; // 支付错误


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with MallUtils.removeOrderSet in onDestroy, so each created instance is
        // registered exactly once.
        MallUtils.addOrderSet(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type);
        initView();
        if (getIntent() != null) {
            String totalMoney = getIntent().getStringExtra("total_money");
            orderid = getIntent().getStringExtra("order_id");
            orderType = getIntent().getStringExtra("order_tyep");
            payEntrance = getIntent().getStringExtra("pay_entrance");
            initData(totalMoney);
        }
        // Also covers a missing intent: with no usable extra the order type sent to the server is
        // "1".
        if (TextUtils.isEmpty(orderType)) {
            orderType = "1";
        }
        // Runs on every creation and again from onActivityResult, each time replacing the rows
        // already shown.
        getPayTypeData();
    }

    private void initView() {
        mTitleBarView = (TitleBarView) findViewById(R.id.pay_tyep_titile);
        mTitleBarView.titleHeaderTitleTv.setText("选择支付方式");
        mTitleBarView.titleHeaderLeftIv.setText(R.string.fanhui);
        mTitleBarView.titleHeaderRight1Iv.setVisibility(View.INVISIBLE);
        totalOrderMoneyTv = (TextView) findViewById(R.id.pay_type_total_order_money);
        payTotalMoneyTv = (TextView) findViewById(R.id.pay_type_pay_total_money);
        mPayTypeLayout = (LinearLayout) findViewById(R.id.pay_type_item_layout);
        findViewById(R.id.pay_type_ok_layout).setOnClickListener(this);

    }

    private void initData(String totalMoney) {
        if (!TextUtils.isEmpty(totalMoney)) {
            // The order total and the amount to pay show the same formatted value, and both keep
            // their layout text when the extra is empty.
            totalOrderMoneyTv.setText("¥ " + MallUtils.getPrice(totalMoney));
            payTotalMoneyTv.setText("¥ " + MallUtils.getPrice(totalMoney));
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // refreshData reads both replies through payTypeViewModel, so this cast must happen before
        // any task result arrives.
        payTypeViewModel = (OrderPayTypeViewModel) baseViewModel;
    }

    private void getPayTypeData() {
        PromptManager.showLoddingDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("requestType", "1");
        doTask("getOrderPayType", params);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // Closes the loading dialog for both requests, including getOrderPay, whose request does
        // not open one.
        PromptManager.closeLoddingDialog();
        String method = token.method;
        if (method.equals("getOrderPayType")) {
            mPayTypeBean = payTypeViewModel.getPayTypeBean();
            // If the list is null, the rows built by an earlier load stay on screen unchanged.
            List<PayType> payTypes = mPayTypeBean.getData();
            if (payTypes != null) {
                // Views and icons are cleared together so that index i in iconViews matches row i;
                // otherwise checkType would mark icons from a previous load.
                mPayTypeLayout.removeAllViews();
                iconViews.clear();
                for (int i = 0; i < payTypes.size(); i++) {
                    final PayType payType = payTypes.get(i);
                    final int position = i;
                    // With three methods only i == 2 sets isLastData, so only the bottom row hides
                    // its divider.
                    if (i == payTypes.size() - 1) {
                        isLastData = true;
                    } else {
                        isLastData = false;
                    }
                    mPayTypeLayout.addView(getPayTypeView(payType, position, isLastData));
                }
            }
        } else if (method.equals("getOrderPay")) {
            mOrderPayBean = payTypeViewModel.getOrderPayBean();
            if (mOrderPayBean != null && mOrderPayBean.getData() != null) {
                weixinAppId = mOrderPayBean.getData().getAppid();
            }
            // goPay itself returns early on a null bean or null data, so a failed reply starts no
            // payment.
            goPay(mOrderPayBean);
        }
    }

    private View getPayTypeView(final PayType payType, final int position, boolean isLastData) {
        View view = View.inflate(this, R.layout.layout_pay_type_item, null);
        ImageView payTypeIv = (ImageView) view.findViewById(R.id.pay_type_item_iv);
        TextView payTypeName = (TextView) view.findViewById(R.id.pay_type_pay_name);
        IconView payTypeCheckIv = (IconView) view.findViewById(R.id.pay_tyep_itme_check_iv);
        // The icon is added before the null check, so even a null entry takes a slot and indices
        // stay aligned with position.
        iconViews.add(payTypeCheckIv);
        View mLineView = view.findViewById(R.id.pay_type_line);
        if (isLastData) {
            mLineView.setVisibility(View.GONE);
        } else {
            mLineView.setVisibility(View.VISIBLE);
        }
        if (payType != null) {
            GlobleLoadImage.loadImage(payType.getImgid(), R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square, payTypeIv, this);
            payTypeName.setText(payType.getName());
            // Rows built from a null entry get no listener and cannot be selected.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkType(payType.getId(), position);
                }
            });
        }
        return view;
    }

    /**
     * -1 means no method is chosen yet; onClick blocks payment until a row sets it.
     */
    private int selectIndex = -1;
    private ArrayList<IconView> iconViews = new ArrayList<>();
    /**
     * Only a scratch value while rows are built in refreshData.
     */
    private boolean isLastData = false;

    private void checkType(String id, int position) {
        // Every icon is reset to unselected first, so at most one row shows as chosen; position
        // must be a valid index into iconViews.
        for (IconView iconView : iconViews) {
            iconView.setText(R.string.weixuanzhaopian);
        }
        iconViews.get(position).setText(R.string.xuanzhongzhuangtai);
        selectIndex = position;
        payTypeId = id;
    }

    private void goOrderPay() {
        // The order id, chosen method and order type are serialized to JSON, then wrapped by
        // ParameterService.getParams into the single requestParam value.
        String param = new Gson().toJson(ParameterService.getOrderPayParam(orderid, payTypeId, orderType));
        String requestParam = ParameterService.getParams(param);
        HashMap<String, Object> params = new HashMap<>();
        params.put("requestParam", requestParam);
        params.put("requestType", "1");
        doTask("getOrderPay", params);
    }

    private void goPay(final OrderPayBean payInfo) {
        if (payInfo == null || payInfo.getData() == null) {
            return;
        }
        // A non-null payInfo string selects Alipay; any other reply is treated as WeChat
        // parameters.
        if (payInfo.getData().getPayInfo() != null) { // 支付宝支付
            alipayOrder(payInfo);
        } else {
            // When WeChat is not installed the user only sees a toast and no request is sent.
            if (AppInstallUtils.isWeixinAvilible(this)) {
                // 生成微信支付信息
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        genPayReq(payInfo);
                    }
                }).start();
            } else {
                ToastUtils.showShort(this, "您还没有安装微信");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_type_ok_layout:
                // selectIndex stays below zero until a row is tapped.
                if (selectIndex < 0) {
                    ToastUtils.showShort(this, "请选择支付方式");
                } else {
                    goOrderPay();
                }
                break;
            case R.id.ll_left:
                finish();
                break;
        }
    }

    // ---- 支付宝支付
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs there and can show toasts and navigate.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string that PayTask.pay returned in alipayOrder.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayTypeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Opens the success screen without finishing this activity.
                        Route.route().nextController(PayTypeActivity.this, PaySuccessActivity.class.getName(), 0);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PayTypeActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(PayTypeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // msg.obj is the Boolean from checkAccountIfExist, joined into the text.
                    Toast.makeText(PayTypeActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        };
    };

    public void alipayOrder(final OrderPayBean payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.pay blocks until the payment flow ends, which is why it runs on its own
                // thread and reports back through mHandler.
                PayTask alipay = new PayTask(PayTypeActivity.this);
                String result = alipay.pay(payInfo.getData().getPayInfo());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void check(View v) {
        Runnable checkRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(PayTypeActivity.this);
                boolean isExist = payTask.checkAccountIfExist();
                Message msg = new Message();
                msg.what = SDK_CHECK_FLAG;
                msg.obj = isExist;
                mHandler.sendMessage(msg);
            }
        };

        Thread checkThread = new Thread(checkRunnable);
        checkThread.start();

    }
    // ----

    // ---- 微信支付
    private void genPayReq(OrderPayBean info) {
        // Every field is copied unchanged from the server reply, including sign, so the client
        // computes no signature itself.
        req = new PayReq();
        // Created with a null app id; the id from the reply is registered in sendPayReq instead.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        req.appId = info.getData().getAppid();
        req.partnerId = info.getData().getPartnerid();
        req.prepayId = info.getData().getPrepayid();
        req.packageValue = info.getData().getPackageInfo();
        req.nonceStr = info.getData().getNoncestr();
        req.timeStamp = info.getData().getTimestamp();
        req.sign = info.getData().getSign();
        sendPayReq(info.getData().getAppid());
    }

    private void sendPayReq(String appid) {
        // The app id is registered before sendReq so the request goes out under the id from the
        // server reply.
        msgApi.registerApp(appid);
        msgApi.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MallUtils.removeOrderSet(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the current list and selection as they are.
        if (resultCode == PAY_ERROR_CODE) { // 重新刷新数据
            getPayTypeData();
        }
    }
}
