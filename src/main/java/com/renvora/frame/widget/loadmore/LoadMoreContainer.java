/*
 * Contract for a list host that pages in more data. It takes a fetch handler, a UI handler, a
 * footer view and a scroll listener, and it receives each load's outcome through loadMoreFinish or
 * loadMoreError.
 */
package com.renvora.frame.widget.loadmore;

import android.view.View;
import android.widget.AbsListView;

public interface LoadMoreContainer {

    void setLoadMoreHandler(LoadMoreHandler loadMoreHandler);

    void setLoadMoreUIHandler(LoadMoreUIHandler loadMoreUIHandler);

    void setShowLoadingForFirstPage(boolean showLoading);

    void setAutoLoadMore(boolean autoLoad);

    public void loadMoreFinish(boolean emptyResult, boolean hasMore);

    public void loadMoreError(int errorCode, String errorMessage);

    void setLoadMoreView(View loadMoreView);

    void setOnScrollListener(AbsListView.OnScrollListener onScrollListener);
}
