/*
 * Shows a confirm dialog in the YxDialog_Alert style. Its views are looked up in onCreate, which
 * the first show runs, so show(title, content) calls show() before it sets text. The two buttons
 * report to a ConfirmDialogBtnClickListener given to the constructor or to setListener.
 */
package com.renvora.yuyue.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.yuyue.R;

/**
 * Confirm dialog with a title, a message and OK/cancel buttons. OK only tells the listener; cancel
 * tells it and closes the dialog. The views exist once show() has run.
 */
public class BaseConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * Every view field is null until onCreate has run, and they are protected so subclasses can
     * fill the ones this class leaves alone.
     */
    protected TextView tvConfirmTitle;
    protected TextView tvTitle;
    protected LinearLayout llContent;
    protected TextView tvConfirmContent;
    protected TextView tvConfirmContent2;
    protected EditText etAddName;
    protected TextView tvConfirmOk;
    protected TextView tvConfirmCancel;
    /**
     * Must be set before a button is tapped, since onClick calls it directly.
     */
    private ConfirmDialogBtnClickListener mListener;

    public BaseConfirmDialog(Context context) {
        super(context, R.style.YxDialog_Alert);
    }

    public BaseConfirmDialog(Context context, ConfirmDialogBtnClickListener listener) {
        this(context);
        mListener = listener;
    }

    public void setListener(ConfirmDialogBtnClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_confirm);
        tvConfirmTitle = (TextView) findViewById(R.id.tv_confirm_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        tvConfirmContent = (TextView) findViewById(R.id.tv_confirm_content);
        tvConfirmContent2 = (TextView) findViewById(R.id.tv_confirm_content2);
        etAddName = (EditText) findViewById(R.id.et_add_name);
        tvConfirmOk = (TextView) findViewById(R.id.tv_confirm_ok);
        tvConfirmCancel = (TextView) findViewById(R.id.tv_confirm_cancel);
        // Only the OK and cancel views get a click listener; the title, content and name views are
        // only looked up.
        tvConfirmOk.setOnClickListener(this);
        tvConfirmCancel.setOnClickListener(this);
    }

    /**
     * Shows the dialog, then puts the given title and message in place.
     */
    public void show(String title, String content) {
        // show() comes first because the text views exist only after onCreate; setting text before
        // the first show would reach null fields.
        show();
        tvConfirmTitle.setText(title);
        tvConfirmContent.setText(content);
    }

    /**
     * Shows the dialog moved by x, y from the centre of the screen.
     */
    public void showDialog(int x, int y) {
        // The offsets are written to the window attributes before show(), so the first layout
        // already uses them.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = x;
        params.y = y;
        window.setAttributes(params);
        show();
    }

    @Override
    public void onClick(View v) {
        // OK leaves the dialog open, so the listener must close it when it wants to; cancel closes
        // it after telling the listener.
        if (v.getId() == R.id.tv_confirm_ok) {
            mListener.onOKBtnClick();
        } else if (v.getId() == R.id.tv_confirm_cancel) {
            mListener.onCancelBtnClick();
            dismiss();
        }
    }
}
