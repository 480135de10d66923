/*
 * Confirm dialog telling the user an item was saved to their inspiration collection. show() fills
 * in the tip title, the message and two button labels, and button clicks go to the
 * ConfirmDialogBtnClickListener passed in.
 */
package com.renvora.yuyue.dialog;

import android.content.Context;

import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.yuyue.R;

/**
 * @ClassName: AddToPicsDialog
 * @PackageName : com.renvora.yuyue.dialog
 */
public class AddToPicsDialog extends BaseConfirmDialog {

    public AddToPicsDialog(Context context,
                           ConfirmDialogBtnClickListener dialogBtnClickListener) {
        super(context, dialogBtnClickListener);
    }

    @Override
    public void show() {
        super.show();
        tvConfirmTitle.setText(R.string.base_tip);
        tvConfirmContent.setText("成功收藏到\"我的灵感集\"");
        tvConfirmOk.setText("去看看");
        tvConfirmCancel.setText("关闭");
    }

}
