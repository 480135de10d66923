/*
 * Plugs a DragTopLayout into the PullToRefreshBase library as a vertical refreshable view that can
 * be pulled only from its start. The library asks isReadyForPullStart and isReadyForPullEnd before
 * it begins a pull.
 */
package com.renvora.yuyue.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import github.chenupt.dragtoplayout.DragTopLayout;

/**
 * Pull-to-refresh around the home page's DragTopLayout: it refreshes when pulled down while the
 * top view is fully shown and nothing inside can scroll further up.
 */
public class PullToRefreshTopLayout extends PullToRefreshBase<DragTopLayout> {

    public PullToRefreshTopLayout(Context context) {
        super(context);
    }

    public PullToRefreshTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected DragTopLayout createRefreshableView(Context context, AttributeSet attrs) {
        return new DragTopLayout(context, attrs);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // A pull from the end is never offered.
        return false;
    }

    @Override
    protected boolean isReadyForPullStart() {
        DragTopLayout layout = getRefreshableView();
        // A first child whose top lies above 0 is partly off screen, so no pull starts.
        if (layout.getChildCount() > 0 && layout.getChildAt(0).getTop() < 0) {
            return false;
        }
        return !canScrollUp(layout);
    }

    private static boolean canScrollUp(View view) {
        // Checks the view first, then each visible descendant in turn. Any one of them that can
        // still scroll up blocks the pull.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }
}
