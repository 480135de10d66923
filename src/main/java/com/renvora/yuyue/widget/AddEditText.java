/*
 * Inflates its own layout into itself and wires both the add button and the done key to one
 * callback. The callback carries no text, so the listener reads it through getText.
 * setCallBackTagListener must be called before the user can tap or press done, because both
 * handlers call mListener directly.
 */
package com.renvora.yuyue.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.yuyue.R;

/**
 * Input line for a new tag with an add button; the button or the keyboard's done key asks the
 * listener to add what was typed.
 */
public class AddEditText extends LinearLayout {

    public interface CallBackTagListener {
        void doRequestTask();
    }

    private EditText mEditText;
    private CallBackTagListener mListener;

    public AddEditText(Context context) {
        this(context, null);
    }

    public AddEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_add_edit_text, this, true);
        mEditText = (EditText) findViewById(R.id.et_add_tag);
        findViewById(R.id.tv_add_tag).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.doRequestTask();
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mListener.doRequestTask();
                    // Returning true consumes the done action so the default handling does not
                    // run; any other action returns false and falls through.
                    return true;
                }
                return false;
            }
        });
    }

    public void setCallBackTagListener(CallBackTagListener listener) {
        mListener = listener;
    }

    /**
     * Returns the live Editable, so changes made to it appear in the field.
     */
    public Editable getText() {
        return mEditText.getText();
    }

    public void setText(String text) {
        mEditText.setText(text);
    }
}
