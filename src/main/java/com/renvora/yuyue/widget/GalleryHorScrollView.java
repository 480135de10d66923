/*
 * Forwards each scroll position change of a HorizontalScrollView to a listener set through
 * setScrollViewListener. It passes itself along, so one listener can tell several views apart.
 */
package com.renvora.yuyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports each scroll to a listener.
 */
public class GalleryHorScrollView extends HorizontalScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener mScrollViewListener;

    public GalleryHorScrollView(Context context) {
        super(context);
    }

    public GalleryHorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass runs first. The listener is optional and gets the new and old scroll
        // offsets.
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
