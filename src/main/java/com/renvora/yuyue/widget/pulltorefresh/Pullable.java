package com.renvora.yuyue.widget.pulltorefresh;

/**
 * A content view of PullToRefreshLayout that tells whether it sits at its top or bottom.
 */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
