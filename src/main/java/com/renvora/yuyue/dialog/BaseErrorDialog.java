/*
 * Shows a notice dialog in the YxDialog_Alert style with one OK button. The views are looked up in
 * onCreate. OK and cancelling both report to the listener given to the constructor.
 */
package com.renvora.yuyue.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvora.frame.oninterface.DialogBtnClickListener;
import com.renvora.yuyue.R;

/**
 * Notice dialog with a title, a message and one OK button. Closing it with Back counts as cancel.
 * The views exist once show() has run.
 */
public class BaseErrorDialog extends Dialog {

    /**
     * Null until onCreate runs on the first show; callers set the title and message through them
     * afterwards.
     */
    protected TextView tv_title;
    protected TextView tv_confrim_content;
    private DialogBtnClickListener mListener;

    public BaseErrorDialog(Context context, DialogBtnClickListener listener) {
        super(context, R.style.YxDialog_Alert);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_error);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_confrim_content = (TextView) findViewById(R.id.tv_confrim_content);
        // OK only calls the listener and does not close the dialog.
        findViewById(R.id.tv_confirm_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onOKBtnClick();
            }
        });
        // Fires when the dialog is cancelled, as with Back, but not when dismiss() closes it, so
        // OK does not reach onCancelBtnClick.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mListener.onCancelBtnClick();
            }
        });
    }
}
