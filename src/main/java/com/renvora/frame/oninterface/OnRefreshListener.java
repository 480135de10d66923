/*
 * Declares two callbacks: refresh on pull-down and append more items.
 */
package com.renvora.frame.oninterface;

public interface OnRefreshListener {

	/**
	 * 下拉刷新实现
	 */
	public void onDownPullRefresh();

	/**
	 * 加载更多实现
	 */
	public void onLoadingMore();

}
