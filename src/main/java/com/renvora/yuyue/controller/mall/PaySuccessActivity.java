/*
 * Shows the order-paid screen and sends the user on by passing a fixed app link to CommonClickUtil
 * from the title button, the see-order text or the back key. The activity registers itself with
 * MallUtils.addOrderSet on creation and removes itself in onDestroy. Each exit path calls
 * MallUtils.clearOrderSet after the link is handled.
 */
package com.renvora.yuyue.controller.mall;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.yuyue.R;
import com.renvora.yuyue.utils.CommonClickUtil;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.widget.TitleBarView;

public class PaySuccessActivity extends CommonBaseActivity implements View.OnClickListener{
    private String orderId;
    private TitleBarView mTitleBarView;
    private TextView seeOrderTv;
    private String payEntrance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MallUtils.addOrderSet(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        MallUtils.addOrderSet(this);
        mTitleBarView = (TitleBarView) findViewById(R.id.pay_success_titile);
        mTitleBarView.titleHeaderTitleTv.setText("订单支付成功");
        mTitleBarView.titleHeaderLeftIv.setText(R.string.zhuye);
        mTitleBarView.titleHeaderLeftIv.setOnClickListener(this);
        mTitleBarView.titleHeaderRight1Iv.setVisibility(View.INVISIBLE);
        seeOrderTv = (TextView) findViewById(R.id.pay_success_see_order);
        seeOrderTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons behave the same: they hand the same link to CommonClickUtil, then clear
            // the order set.
            case R.id.title_header_left_iv:
                String returnMall = "houpixapp://changetab/3";

                CommonClickUtil.commonClick(returnMall, this);
                MallUtils.clearOrderSet();
                break;
            case R.id.pay_success_see_order:
                String returnMall_2 = "houpixapp://changetab/3";

                CommonClickUtil.commonClick(returnMall_2, this);
                MallUtils.clearOrderSet();
                break;
            default:
                break;


        }
    }
    /**
     * Removes the registration made in onCreate, however the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MallUtils.removeOrderSet(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsume = false;
        // Back is consumed and super is skipped, so the default back handling does not run; the
        // link and clearOrderSet handle leaving instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String returnMall = "houpixapp://changetab/3";

            CommonClickUtil.commonClick(returnMall, this);
            MallUtils.clearOrderSet();
            isConsume = true;
        } else {
            isConsume = super.onKeyDown(keyCode, event);
        }
        return isConsume;
    }
}
