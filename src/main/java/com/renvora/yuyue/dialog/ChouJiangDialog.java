/*
 * Lottery prompt built on the shared confirm dialog. It has no title, 16sp message text and an OK
 * button labelled with how to become an expert. The message itself comes from setText.
 */
package com.renvora.yuyue.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.yuyue.R;

/**
 * 描述: 抽奖
 *
 * @ClassName: ChouJiangDialog
 * @PackageName : com.renvora.yuyue.dialog
 */
public class ChouJiangDialog extends BaseConfirmDialog {

    public Activity mActivity;

    public ChouJiangDialog(Context context,
                           ConfirmDialogBtnClickListener dialogBtnClickListener) {
        super(context, dialogBtnClickListener);
    }

    @Override
    public void show() {
        super.show();
        tvConfirmTitle.setVisibility(View.GONE);
        tvConfirmContent.setTextSize(16);
        tvConfirmOk.setText("如何成为达人");
        tvConfirmCancel.setText(R.string.base_cancel);
    }

    /**
     * show() changes only the message's size, not its text, so whatever setText last wrote stays
     * visible across shows.
     */
    public void setText(String str) {
        tvConfirmContent.setText(str);
    }
}
