/*
 * Adds endless paging to the header and footer grid. Its own scroll listener calls the Pagingable
 * once the last cell comes into view. setHasMoreItems adds or removes the inflated loading view as
 * a footer. isLoading blocks further requests until onFinishLoading clears it, so the owner must
 * call onFinishLoading after every load, including a failed one, or paging stops. hasMoreItems
 * starts false, so nothing loads until setHasMoreItems(true).
 */
package com.renvora.frame.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.galvovik.gridview.R;
import com.renvora.frame.widget.loadmore.GridViewWithHeaderAndFooter;

import java.util.List;

/**
 * Grid that asks its Pagingable for more items when scrolled to the end, showing the loading view
 * as its footer while more items are expected.
 */
public class PagingGridView extends GridViewWithHeaderAndFooter {

    public interface Pagingable {
        void onLoadMoreItems();
    }

    private final View loadingView;
    private Pagingable pagingableListener;
    private boolean isLoading;
    private boolean hasMoreItems;

    public PagingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = LayoutInflater.from(context).inflate(R.layout.loading_view, null);
        // An AbsListView holds one scroll listener, so a later setOnScrollListener call replaces
        // this one and paging stops.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With firstVisibleItem 8, visibleItemCount 4 and totalItemCount 12, 12 ≥ 12
                // starts a load; the total includes header, footer and filler cells.
                if (!isLoading && hasMoreItems && pagingableListener != null
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    isLoading = true;
                    pagingableListener.onLoadMoreItems();
                }
            }
        });
    }

    public void setPagingableListener(Pagingable pagingableListener) {
        this.pagingableListener = pagingableListener;
    }

    public void setHasMoreItems(boolean hasMoreItems) {
        // The footer changes only when the state changes, so calling this twice with true does not
        // add the loading view twice.
        if (hasMoreItems && !this.hasMoreItems) {
            addFooterView(loadingView);
        } else if (!hasMoreItems && this.hasMoreItems) {
            removeFooterView(loadingView);
        }
        this.hasMoreItems = hasMoreItems;
    }

    /** Ends a load; the adapter's owner adds newItems to the adapter. */
    public void onFinishLoading(boolean hasMoreItems, List<?> newItems) {
        isLoading = false;
        setHasMoreItems(hasMoreItems);
    }
}
