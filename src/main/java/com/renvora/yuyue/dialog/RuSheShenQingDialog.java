/*
 * Tells the user they must join this club before posting a topic. It uses the shared confirm
 * layout with the title hidden, the message at size 16 and standard OK/cancel labels. Both button
 * clicks go to the listener passed to the constructor.
 */
package com.renvora.yuyue.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.yuyue.R;

/**
 * @ClassName: RuSheShenQingDialog
 * @PackageName : com.renvora.yuyue.dialog
 */
public class RuSheShenQingDialog extends BaseConfirmDialog {
    public Activity mActivity;

    public RuSheShenQingDialog(Context context,
                               ConfirmDialogBtnClickListener dialogBtnClickListener) {
        super(context, dialogBtnClickListener);
    }

    @Override
    public void show() {
        super.show();
        tvConfirmTitle.setVisibility(View.GONE);
        tvConfirmContent.setText("需要加入本社才能发布话题");
        tvConfirmContent.setTextSize(16);
        tvConfirmOk.setText(R.string.base_ok);
        tvConfirmCancel.setText(R.string.base_cancel);
    }

}
