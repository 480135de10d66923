/*
 * Callback asked to fetch the next page for the given container.
 */
package com.renvora.frame.widget.loadmore;

public interface LoadMoreHandler {
	public void onLoadMore(LoadMoreContainer loadMoreContainer);
}
