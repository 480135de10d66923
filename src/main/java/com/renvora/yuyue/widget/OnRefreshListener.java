/*
 * Callbacks for a pull-down refresh and for loading more items.
 */
package com.renvora.yuyue.widget;

public interface OnRefreshListener {
    public void onDownPullRefresh();

    public void onLoadingMore();
}
