/*
 * Turns the shared confirm dialog into a name-entry prompt. After the base show() runs, the
 * message block is swapped for a text field. The caller reads the typed text through getName(),
 * usually from inside the confirm listener.
 */
package com.renvora.yuyue.dialog;

import android.content.Context;
import android.view.View;

import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.yuyue.R;

/**
 * @ClassName: AddIdeaBookDialog
 * @PackageName : com.renvora.yuyue.dialog
 */
public class AddIdeaBookDialog extends BaseConfirmDialog {

    public AddIdeaBookDialog(Context context) {
        super(context);
    }

    public AddIdeaBookDialog(Context context,
                             ConfirmDialogBtnClickListener dialogBtnClickListener) {
        super(context, dialogBtnClickListener);
    }

    @Override
    public void show() {
        super.show();
        // Hides the confirm-style title and content block, and reveals the plain title and the
        // name field.
        tvConfirmTitle.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);
        etAddName.setVisibility(View.VISIBLE);
        tvConfirmOk.setText(R.string.base_ok);
        tvConfirmCancel.setText(R.string.base_cancel);

    }

    /**
     * Returns the field's current text as typed, with no trimming, so the result can be empty or
     * only spaces.
     */
    public String getName() {

        return etAddName.getText().toString();
    }

}
