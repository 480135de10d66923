/*
 * Finds the header and footer grid among its inflated children and takes over the grid's scroll
 * listener. It forwards each scroll event to the listener set on this container, then decides
 * whether to load. With autoLoadMore it requests the next page once the last cell is visible;
 * otherwise it tells the UI handler it is waiting for a tap. isLoading and hasMore gate every
 * request, and loadMoreFinish or loadMoreError must follow each onLoadMore to clear isLoading. The
 * footer also requests a load when tapped.
 */
package com.renvora.frame.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;


/**
 * Wraps the GridViewWithHeaderAndFooter it holds in its layout: at the end of the grid, or on a
 * tap on the load-more footer, it asks the LoadMoreHandler for the next page.
 */
public class LoadMoreGridViewContainer extends LinearLayout implements LoadMoreContainer {

    private GridViewWithHeaderAndFooter gridView;
    private AbsListView.OnScrollListener onScrollListener;
    private LoadMoreHandler loadMoreHandler;
    private LoadMoreUIHandler loadMoreUIHandler;
    private View footerView;
    /**
     * True by default, so reaching the end loads without a tap.
     */
    private boolean autoLoadMore = true;
    /**
     * False by default, so the footer stays GONE until the first loadMoreFinish.
     */
    private boolean showLoadingForFirstPage;
    private boolean isLoading;
    /**
     * Starts true so the first page can be requested; only loadMoreFinish changes it.
     */
    private boolean hasMore = true;

    public LoadMoreGridViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The last matching child is used; the layout must contain a GridViewWithHeaderAndFooter,
        // or the call below fails on null.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof GridViewWithHeaderAndFooter) {
                gridView = (GridViewWithHeaderAndFooter) getChildAt(i);
            }
        }
        // Listeners set by callers on the container are forwarded from here before the load check
        // runs.
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // totalItemCount > 0 keeps an empty grid from loading; with first 6, visible 4 and
                // total 10, the end is reached.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    if (autoLoadMore) {
                        tryLoadMore();
                    } else if (hasMore && !isLoading && loadMoreUIHandler != null) {
                        loadMoreUIHandler.onWaitToLoadMore(LoadMoreGridViewContainer.this);
                    }
                }
            }
        });
        // A view set before inflation finished could not be added to the grid, because gridView
        // was still null; it is added now.
        if (footerView != null) {
            setLoadMoreView(footerView);
        }
    }

    /** Uses a plain text footer as the load-more view. */
    public void useDefaultHeader() {
        // The DefaultFooterView serves as both the load-more view and the UI handler, so its text
        // follows each load state.
        DefaultFooterView footer = new DefaultFooterView(getContext());
        setLoadMoreView(footer);
        setLoadMoreUIHandler(footer);
    }

    private void tryLoadMore() {
        // Each guard drops the request: a load is already running, there are no more pages, or no
        // handler is set yet; a tap after the last page does nothing.
        if (isLoading || !hasMore || loadMoreHandler == null) {
            return;
        }
        // Set before the handler is called, so scroll events during a synchronous onLoadMore do
        // not start a second load.
        isLoading = true;
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.onLoading(this);
        }
        loadMoreHandler.onLoadMore(this);
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler loadMoreHandler) {
        this.loadMoreHandler = loadMoreHandler;
    }

    @Override
    public void setLoadMoreUIHandler(LoadMoreUIHandler loadMoreUIHandler) {
        this.loadMoreUIHandler = loadMoreUIHandler;
    }

    /** When false the footer stays hidden until the first page has loaded. */
    @Override
    public void setShowLoadingForFirstPage(boolean showLoading) {
        // Remembered so that a footer set later gets the same visibility.
        showLoadingForFirstPage = showLoading;
        if (footerView != null) {
            footerView.setVisibility(showLoading ? VISIBLE : GONE);
        }
    }

    @Override
    public void setAutoLoadMore(boolean autoLoad) {
        autoLoadMore = autoLoad;
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        isLoading = false;
        this.hasMore = hasMore;
        if (footerView != null) {
            // The footer is shown after every finished page, even when it was hidden for the first
            // page.
            footerView.setVisibility(VISIBLE);
        }
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.onLoadFinish(this, emptyResult, hasMore);
        }
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        // hasMore is left unchanged, so scrolling to the end or tapping the footer can try the
        // load again.
        isLoading = false;
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.onLoadError(this, errorCode, errorMessage);
        }
    }

    @Override
    public void setLoadMoreView(View loadMoreView) {
        // A different footer that was set earlier is taken out of the grid first.
        if (gridView != null && footerView != null && footerView != loadMoreView) {
            gridView.removeFooterView(footerView);
        }
        footerView = loadMoreView;
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryLoadMore();
            }
        });
        // Before inflation finishes gridView is null, and onFinishInflate adds the view then.
        if (gridView != null) {
            gridView.addFooterView(footerView);
        }
        // Applies the remembered first-page visibility to the new view.
        setShowLoadingForFirstPage(showLoadingForFirstPage);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * A plain text footer with 30 px of vertical padding that is also the LoadMoreUIHandler,
     * switching between tap-to-load, loading, all-loaded, no-data and retry texts.
     */
    private static class DefaultFooterView extends TextView implements LoadMoreUIHandler {
        DefaultFooterView(Context context) {
            super(context);
            setPadding(0, 30, 0, 30);
            setGravity(android.view.Gravity.CENTER);
            setText("点击加载更多");
        }

        @Override
        public void onLoading(LoadMoreContainer loadMoreContainer) {
            setText("加载中...");
        }

        @Override
        public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean empty, boolean hasMore) {
            // When there are no more pages, an empty result shows the no-data text and any other
            // result shows the all-loaded text.
            setText(hasMore ? "点击加载更多" : empty ? "暂无数据" : "已全部加载");
        }

        @Override
        public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {
            setText("点击加载更多");
        }

        @Override
        public void onLoadError(LoadMoreContainer loadMoreContainer, int errorCode, String errorMessage) {
            setText("加载失败，点击重试");
        }
    }
}
