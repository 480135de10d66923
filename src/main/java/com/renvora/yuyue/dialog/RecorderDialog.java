/*
 * Asks for confirmation before ending a live recording, warning that it cannot be recorded again.
 * show() sets the title from a string resource, writes the warning and colours the OK button red
 * through UIUtils.getColor. The constructor's listener handles the choice.
 */
package com.renvora.yuyue.dialog;

import android.content.Context;

import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.yuyue.R;
import com.renvora.yuyue.utils.UIUtils;

/**
 * @ClassName: RecorderDialog
 * @PackageName : com.renvora.yuyue.dialog
 */
public class RecorderDialog extends BaseConfirmDialog {

    public RecorderDialog(Context context,
            ConfirmDialogBtnClickListener dialogBtnClickListener) {
        super(context, dialogBtnClickListener);

    }

    @Override
    public void show() {
        super.show();
        tvConfirmTitle.setText(R.string.is_finish_recorer);
        tvConfirmContent.setText("确认后,该直播结束,不可重新录制!");
        tvConfirmOk.setText(R.string.base_ok);
        tvConfirmOk.setTextColor(UIUtils.getColor(R.color.red));
        tvConfirmCancel.setText(R.string.base_cancel);
    }

}
