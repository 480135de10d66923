/*
 * Callbacks for load-more display states: loading, finished (with empty and has-more flags),
 * waiting for the next load, and error.
 */
package com.renvora.frame.widget.loadmore;

public interface LoadMoreUIHandler {
	public void onLoading(LoadMoreContainer loadMoreContainer);

	public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean empty, boolean hasMore);

	public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer);

	public void onLoadError(LoadMoreContainer loadMoreContainer, int errorCode, String errorMessage);
}
