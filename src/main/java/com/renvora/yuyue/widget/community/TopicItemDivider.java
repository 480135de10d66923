/*
 * Item decoration for a vertical RecyclerView. getItemOffsets reserves space under each item, and
 * onDraw paints the divider drawable into that space, spanning the list's width inside its
 * padding.
 */
package com.renvora.yuyue.widget.community;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider drawable under every item of a vertical topic list.
 */
public class TopicItemDivider extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    public TopicItemDivider(Context context, int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A drawable with no intrinsic height, such as a plain colour, gets 1 pixel. onDraw
        // applies the same rule, so the drawn height matches the reserved space.
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight() > 0 ? mDivider.getIntrinsicHeight() : 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children are walked, so dividers are drawn just for items currently laid
        // out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int height = mDivider.getIntrinsicHeight() > 0 ? mDivider.getIntrinsicHeight() : 1;
            mDivider.setBounds(left, top, right, top + height);
            mDivider.draw(c);
        }
    }
}
