/*
 * Clips the ImageView's drawing to a rounded rectangle over the whole view when the radius is
 * positive; a radius of zero or less draws as a plain ImageView.
 */
package com.renvora.yuyue.widget.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture is clipped to rounded corners.
 */
public class RoundedImageView extends ImageView {
    private float mCornerRadius;
    /**
     * The path and rect are reused on every draw instead of being allocated per frame.
     */
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(float radius) {
        mCornerRadius = radius;
        // Redraws so the new radius shows without waiting for another change.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCornerRadius > 0) {
            mRect.set(0, 0, getWidth(), getHeight());
            mPath.reset();
            mPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
            // Save and restore limit the clip to this view's own drawing, so it does not reach
            // what the canvas draws after it.
            canvas.save();
            canvas.clipPath(mPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
