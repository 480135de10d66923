/*
 * Delete confirmation with a replaceable message and a red delete button. setContent stores text
 * that show() copies into the message view, so it takes effect only if called before show().
 */
package com.renvora.yuyue.dialog;

import android.content.Context;

import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.yuyue.R;
import com.renvora.yuyue.utils.UIUtils;

/**
 * @ClassName: DeleteTopicDailog
 * @PackageName : com.renvora.yuyue.dialog
 */
public class DeleteTopicDailog extends BaseConfirmDialog {

    /**
     * Default message asking whether to delete the whole topic, used when setContent is never
     * called.
     */
    private String content = "确定要删除整个话题吗?";

    public DeleteTopicDailog(Context context,
	    ConfirmDialogBtnClickListener dialogBtnClickListener) {
	super(context, dialogBtnClickListener);
    }

    public void setContent(String content) {
	this.content = content;
    }

    @Override
    public void show() {
	super.show();
	tvConfirmTitle.setText(R.string.base_tip);
	tvConfirmContent.setText(content);
	tvConfirmOk.setText(R.string.base_delete);
	tvConfirmOk.setTextColor(UIUtils.getColor(R.color.red));
	tvConfirmCancel.setText(R.string.base_cancel);
    }

}
