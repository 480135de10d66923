/*
 * A ScrollView that takes over a touch stream only for gestures that move at least as far
 * vertically as horizontally, leaving sideways drags to its children.
 */
package com.renvora.yuyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class SolveShapeScrollView extends ScrollView {
    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;
    private boolean canScroll = true;

    public SolveShapeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(new YScrollDetector());
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a gesture has been judged sideways, canScroll stays false until the finger lifts,
        // so it is reset here.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            canScroll = true;
        }
        // Both must agree; because of &&, the detector only sees events on which the ScrollView
        // itself already wants to intercept.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (canScroll) {
                // Ties count as vertical; distanceX 10 and distanceY 4 sets false, and later calls
                // skip this check and keep returning false.
                if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                    canScroll = true;
                } else {
                    canScroll = false;
                }
            }
            return canScroll;
        }
    }

}
