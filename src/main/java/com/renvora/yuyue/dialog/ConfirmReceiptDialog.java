/*
 * Delivery-confirmation dialog that adds a second message line for the order total passed to the
 * constructor. show() sets both lines to size 16 and then relabels the buttons.
 */
package com.renvora.yuyue.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.yuyue.R;

/**
 * @ClassName: ConfirmReceiptDialog
 * @PackageName : com.renvora.yuyue.dialog
 */
public class ConfirmReceiptDialog extends BaseConfirmDialog {
    /**
     * Total as given by the caller, shown after a ¥ prefix; it may be null or empty.
     */
    private String mTotalMoeny;

    public ConfirmReceiptDialog(Context context,
                                ConfirmDialogBtnClickListener dialogBtnClickListener, String totalMoney) {
        super(context, dialogBtnClickListener);
        this.mTotalMoeny = totalMoney;
    }

    @Override
    public void show() {
        super.show();
        tvConfirmTitle.setText("确认收货");
        tvConfirmContent.setText("有哪几类典型用户成为值得深入");
        tvConfirmContent.setTextSize(16);
        tvConfirmContent2.setVisibility(View.VISIBLE);
        // Negative top padding pulls the amount line up toward the message above it.
        tvConfirmContent2.setPadding(0, -20, 0, 0);
        // With a null or empty total, the second line keeps the text it already holds but is still
        // made visible.
        if (!TextUtils.isEmpty(mTotalMoeny)) {
            tvConfirmContent2.setText("¥:" + mTotalMoeny);
        }
        tvConfirmContent2.setTextSize(16);
        tvConfirmOk.setText(R.string.base_ok);
        tvConfirmCancel.setText(R.string.base_cancel);
    }

}
