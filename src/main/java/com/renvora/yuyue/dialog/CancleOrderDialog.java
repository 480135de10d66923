/*
 * Asks the user to confirm cancelling an order. show() first runs the base dialog's show() and
 * then writes the tip title, the question and the OK/cancel labels, so these texts are set each
 * time the dialog appears. Button clicks go to the listener passed to the constructor.
 */
package com.renvora.yuyue.dialog;

import android.content.Context;

import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.yuyue.R;

/**
 * @ClassName: CancleOrderDialog
 * @PackageName : com.renvora.yuyue.dialog
 */
public class CancleOrderDialog extends BaseConfirmDialog {

    public CancleOrderDialog(Context context,
                             ConfirmDialogBtnClickListener dialogBtnClickListener) {
        super(context, dialogBtnClickListener);
    }

    @Override
    public void show() {
        super.show();
        tvConfirmTitle.setText(R.string.base_tip);
        tvConfirmContent.setText("您确定要取消该订单吗?");
        tvConfirmOk.setText(R.string.base_ok);
        tvConfirmCancel.setText(R.string.base_cancel);
    }

}
