/*
 * Warns that an inspiration collection still holds items and asks whether to delete it anyway.
 * show() reuses the base confirm layout and only sets the title, message and OK/cancel labels. The
 * decision reaches the listener handed to the constructor.
 */
package com.renvora.yuyue.dialog;

import android.content.Context;

import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.yuyue.R;

/**
 * @ClassName: DeleteIdeaDialog
 * @PackageName : com.renvora.yuyue.dialog
 */
public class DeleteIdeaDialog extends BaseConfirmDialog {

    public DeleteIdeaDialog(Context context,
                            ConfirmDialogBtnClickListener dialogBtnClickListener) {
        super(context, dialogBtnClickListener);
    }

    @Override
    public void show() {
        super.show();
        tvConfirmTitle.setText(R.string.base_tip);
        tvConfirmContent.setText("灵感集中包含灵感,确定要删除?");
        tvConfirmOk.setText(R.string.base_ok);
        tvConfirmCancel.setText(R.string.base_cancel);
    }

}
