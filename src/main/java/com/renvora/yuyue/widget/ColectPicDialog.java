package com.renvora.yuyue.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renvora.yuyue.R;

/**
 * Tells the user a picture was collected and offers to open the collection; "go" hands the
 * position given at creation to the listener.
 */
public class ColectPicDialog extends Dialog implements View.OnClickListener {

    public interface ColectDialogListener {
        void colectFocusClick(int position);
    }

    private ColectDialogListener mListener;
    private int mPosition;

    public ColectPicDialog(Context context, ColectDialogListener listener, int position) {
        super(context, R.style.YxDialog_Alert);
        mListener = listener;
        mPosition = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_colect_pic);
        findViewById(R.id.tv_colect_go).setOnClickListener(this);
        findViewById(R.id.tv_colect_cancel).setOnClickListener(this);
    }

    /**
     * Shows the dialog moved by x, y from the centre of the screen.
     */
    public void showDialog(int x, int y) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = x;
        params.y = y;
        window.setAttributes(params);
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_colect_go) {
            mListener.colectFocusClick(mPosition);
        }
    }
}
