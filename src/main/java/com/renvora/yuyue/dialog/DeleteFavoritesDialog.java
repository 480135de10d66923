/*
 * Confirmation before deleting the user's selected favorites. Each show() call runs the base
 * show() and then sets the tip title, the question and the OK/cancel labels. The
 * ConfirmDialogBtnClickListener given to the base constructor receives the user's choice.
 */
package com.renvora.yuyue.dialog;

import android.content.Context;

import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.yuyue.R;

/**
 * @ClassName: DeleteFavoritesDialog
 * @PackageName : com.renvora.yuyue.dialog
 */
public class DeleteFavoritesDialog extends BaseConfirmDialog {

    public DeleteFavoritesDialog(Context context,
                                 ConfirmDialogBtnClickListener dialogBtnClickListener) {
        super(context, dialogBtnClickListener);
    }

    @Override
    public void show() {
        super.show();
        tvConfirmTitle.setText(R.string.base_tip);
        tvConfirmContent.setText("您确定要删除您选择的收藏信息吗?");
        tvConfirmOk.setText(R.string.base_ok);
        tvConfirmCancel.setText(R.string.base_cancel);
    }

}
