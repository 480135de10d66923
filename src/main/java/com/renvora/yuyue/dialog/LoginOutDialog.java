/*
 * Logout confirmation on the shared confirm layout. show() hides the title and then gives the
 * message 20 px of top padding, so the text does not sit against the top edge once the title is
 * gone. The buttons use the standard OK/cancel labels.
 */
package com.renvora.yuyue.dialog;

import android.content.Context;
import android.view.View;

import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.yuyue.R;

/**
 * @ClassName: LoginOutDialog
 * @PackageName : com.renvora.yuyue.dialog
 */
public class LoginOutDialog extends BaseConfirmDialog {

    public LoginOutDialog(Context context,
                          ConfirmDialogBtnClickListener dialogBtnClickListener) {
        super(context, dialogBtnClickListener);
    }

    @Override
    public void show() {
        super.show();
        tvConfirmTitle.setVisibility(View.GONE);
        tvConfirmContent.setText("您确定要退出登录吗?");
        tvConfirmContent.setPadding(0, 20, 0, 0);
        tvConfirmOk.setText(R.string.base_ok);
        tvConfirmCancel.setText(R.string.base_cancel);
    }

}
