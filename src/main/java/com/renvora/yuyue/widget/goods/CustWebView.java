/*
 * Hands a touch gesture to the parent when it starts with the page scrolled to the top and the
 * finger then moves down, and keeps the gesture in the web view otherwise. Each ACTION_DOWN resets
 * the state, and each later event tells the parent whether it may intercept.
 */
package com.renvora.yuyue.widget.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 商品详情webview
 */
public class CustWebView extends WebView {
    float downY = 0;

    boolean needConsumeTouch = true;

    public CustWebView(Context context) {
        this(context, null);
    }

    public CustWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    boolean allowDragTop = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw screen Y, so the distance measured later is not shifted by the page's own
            // scrolling.
            downY = ev.getRawY();
            needConsumeTouch = true;
            allowDragTop = isAtTop();

        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

            // Once released, the rest of the gesture stays with the parent until the next
            // ACTION_DOWN.
            if (!needConsumeTouch) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            float dy = ev.getRawY() - downY;

            // A downward move of more than 2 px, such as from y 500 to 503, from a page already at
            // its top releases the gesture.
            if (allowDragTop && dy > 2) {
                needConsumeTouch = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;

            }

        }
        getParent().requestDisallowInterceptTouchEvent(needConsumeTouch);
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        return getScrollY() == 0;
    }
}
