/*
 * Asks the user to confirm deleting an order, using the shared confirm layout. show() calls the
 * base show() first and then fills in the tip title, the question and the OK/cancel labels. The
 * listener given to the constructor handles both buttons.
 */
package com.renvora.yuyue.dialog;

import android.content.Context;

import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.yuyue.R;

/**
 * @ClassName: DeleteOrderDialog
 * @PackageName : com.renvora.yuyue.dialog
 */
public class DeleteOrderDialog extends BaseConfirmDialog {

    public DeleteOrderDialog(Context context,
                             ConfirmDialogBtnClickListener dialogBtnClickListener) {
        super(context, dialogBtnClickListener);
    }

    @Override
    public void show() {
        super.show();
        tvConfirmTitle.setText(R.string.base_tip);
        tvConfirmContent.setText("您确定要删除该订单吗?");
        tvConfirmOk.setText(R.string.base_ok);
        tvConfirmCancel.setText(R.string.base_cancel);
    }

}
