package com.renvora.yuyue.widget.recycleviewmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager that measures the RecyclerView to the full height of its items, so the list
 * can sit inside a scrolling parent (LinearLayoutManager auto-measures: every item is laid out
 * when the height is not fixed).
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
