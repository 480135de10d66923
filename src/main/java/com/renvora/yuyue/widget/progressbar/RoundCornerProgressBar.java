/*
 * Draws progress from 0 to 100 as two rounded rectangles. The track fills the whole view, and on
 * top of it a bar whose width is the progress share of the view's width. setProgress and
 * setProgressColor both redraw.
 */
package com.renvora.yuyue.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress bar of 0 to 100 drawn as a rounded track with a rounded progress part.
 */
public class RoundCornerProgressBar extends View {
    private static final int MAX = 100;
    private int mProgress;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public RoundCornerProgressBar(Context context) {
        super(context);
        init();
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mBackgroundPaint.setColor(Color.parseColor("#e9e9e9"));
        mProgressPaint.setColor(Color.parseColor("#cd3333"));
    }

    public void setProgress(int progress) {
        // Values outside the range are clamped, so -5 becomes 0 and 150 becomes 100.
        mProgress = Math.max(0, Math.min(progress, MAX));
        invalidate();
    }

    public void setProgressColor(int color) {
        mProgressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height gives fully round ends.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mBackgroundPaint);
        // Nothing is drawn on top at 0. On a 300 px wide bar, progress 40 draws a 120 px bar.
        if (mProgress > 0) {
            mRect.set(0, 0, getWidth() * mProgress / (float) MAX, getHeight());
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
    }
}
