/*
 * Tells the pull layout whether this RecyclerView is at its top or bottom by checking
 * canScrollVertically in each direction.
 */
package com.renvora.yuyue.widget.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that can be pulled at its top and, when it has items, at its bottom.
 */
public class PullableRecyclerView extends RecyclerView implements Pullable {

    public PullableRecyclerView(Context context) {
        super(context);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        return !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        // With no adapter or zero items the bottom never counts, so an empty list cannot be pulled
        // up.
        return getAdapter() != null && getAdapter().getItemCount() > 0 && !canScrollVertically(1);
    }

    /**
     * 最后一个可见条目的位置，没有条目时为-1
     */
    public int getLastVisiblePosition() {
        int count = getChildCount();
        // Takes the last attached child; with five children it returns child 4's adapter position.
        return count == 0 ? -1 : getChildAdapterPosition(getChildAt(count - 1));
    }
}
