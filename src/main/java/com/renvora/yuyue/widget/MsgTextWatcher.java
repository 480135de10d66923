/*
 * Attached to a badge's TextView, it replaces any trimmed text longer than two characters with
 * "99+" after each change.
 */
package com.renvora.yuyue.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Watches a count badge and shows any count above 99 as "99+".
 */
public class MsgTextWatcher implements TextWatcher {

    private static final String MAX_COUNT = "99+";
    private TextView mTextView;

    public MsgTextWatcher(TextView textView) {
        mTextView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        // If this watcher sits on the same TextView, setText calls it again, and the equals check
        // ends that second pass. For example, "100" has length 3 and becomes "99+".
        if (text.length() > 2 && !MAX_COUNT.equals(text)) {
            mTextView.setText(MAX_COUNT);
        }
    }
}
