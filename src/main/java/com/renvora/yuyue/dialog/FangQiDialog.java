/*
 * Asks whether the user really wants to give up a prize already won, using the shared confirm
 * layout without a title. show() sets the message at size 16 and uses custom give-up and go-back
 * labels. The constructor's listener receives the choice.
 */
package com.renvora.yuyue.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;

/**
 * @ClassName: FangQiDialog
 * @PackageName : com.renvora.yuyue.dialog
 */
public class FangQiDialog extends BaseConfirmDialog {

    public Activity mActivity;

    public FangQiDialog(Context context,
                        ConfirmDialogBtnClickListener dialogBtnClickListener) {
        super(context, dialogBtnClickListener);
    }

    @Override
    public void show() {
        super.show();
        tvConfirmTitle.setVisibility(View.GONE);
        tvConfirmContent.setText("确定要放弃到手的奖品吗");
        tvConfirmContent.setTextSize(16);
        tvConfirmOk.setText("狠心放弃");
        tvConfirmCancel.setText("点错啦");

    }

}
