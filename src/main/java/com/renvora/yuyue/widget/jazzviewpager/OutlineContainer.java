/*
 * Draws a white outline 2 dp wide over its children. dispatchDraw lets the children draw first and
 * then strokes a rectangle along the view's edges, so the outline is never covered.
 */
package com.renvora.yuyue.widget.jazzviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame drawn around a JazzyViewPager page; the page view is its first child.
 */
public class OutlineContainer extends FrameLayout {
    private Paint mOutlinePaint;

    public OutlineContainer(Context context) {
        super(context);
        init();
    }

    public OutlineContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mOutlinePaint = new Paint();
        mOutlinePaint.setAntiAlias(true);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        // 2 dp is converted to pixels with the screen density, giving for example 3 px at density
        // 1.5.
        mOutlinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mOutlinePaint.setColor(Color.WHITE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A stroke is centred on its path, so the rectangle is inset by half the stroke width to
        // keep the whole line inside the view.
        float half = mOutlinePaint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mOutlinePaint);
    }
}
