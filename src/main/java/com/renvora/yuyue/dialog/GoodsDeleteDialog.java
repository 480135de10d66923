/*
 * Confirms deleting a goods item. show() runs the base show() and then sets the tip title, the
 * delete question and the OK/cancel labels, so these texts are reapplied on every show. The
 * listener given to the constructor receives the button click.
 */
package com.renvora.yuyue.dialog;

import android.content.Context;

import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.yuyue.R;

/**
 * @ClassName: GoodsDeleteDialog
 * @PackageName : com.renvora.yuyue.dialog
 */
public class GoodsDeleteDialog extends BaseConfirmDialog {

    public GoodsDeleteDialog(Context context,
                             ConfirmDialogBtnClickListener dialogBtnClickListener) {
        super(context, dialogBtnClickListener);

    }

    @Override
    public void show() {
        super.show();
        tvConfirmTitle.setText(R.string.base_tip);
        tvConfirmContent.setText("您确定要删除该商品吗?");
        tvConfirmOk.setText(R.string.base_ok);
        tvConfirmCancel.setText(R.string.base_cancel);
    }

}
