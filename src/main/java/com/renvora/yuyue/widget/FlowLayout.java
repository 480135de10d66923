/*
 * Wraps children into rows from left to right. onMeasure counts the rows to find the height, and
 * onLayout places the children using the sizes measured there. Both passes walk the non-GONE
 * children in the same order and start a new row when the next child would pass the right edge.
 * setSpace feeds the gaps to both passes and requests a new layout.
 */
package com.renvora.yuyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit.
 */
public class FlowLayout extends ViewGroup {

    private int mHorizontalSpace;
    private int mVerticalSpace;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gap between two children on a line and between two lines, in pixels.
     */
    public void setSpace(int horizontalSpace, int verticalSpace) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // UNSPECIFIED width means there is no limit, so all children share one row; otherwise the
        // room for a row is the given width less the horizontal padding.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child may be at most one row wide and as tall as it wants.
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A row that is still empty never wraps, so a child wider than maxWidth gets a row to
            // itself. Example: with maxWidth 300 and space 10, a row at 250 and a child of 60
            // gives 250+10+60 = 320 > 300, so the child wraps.
            if (lineWidth > 0 && lineWidth + mHorizontalSpace + w > maxWidth) {
                height += lineHeight + mVerticalSpace;
                lineWidth = 0;
                lineHeight = 0;
            }
            // The gap is added only between children, never before the first child of a row.
            lineWidth += (lineWidth > 0 ? mHorizontalSpace : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row's height is added here because the loop adds a row's height only when the
        // next row starts.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY takes the parent's width. Otherwise the width is the widest row plus padding,
        // capped at the given size under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This is the wrap test in absolute x. x already holds the left padding and the gap
            // after the previous child, so it is compared with the right edge inside the padding.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mHorizontalSpace;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
