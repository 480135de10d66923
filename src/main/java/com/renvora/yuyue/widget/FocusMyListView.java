/*
 * A ListView that lays out every row at full height instead of scrolling, and that takes in touch
 * events without acting on them.
 */
package com.renvora.yuyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class FocusMyListView extends ListView {

    public FocusMyListView(Context context) {
        super(context);
    }

    public FocusMyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusMyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST height lets the list measure all of its rows and take their total
        // height. The value is shifted right by 2 because the top two bits of a measure spec hold
        // its mode.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returns true without calling super, so the list consumes every touch and does none of
        // its own scrolling or row handling.
        return true;
    }

}
