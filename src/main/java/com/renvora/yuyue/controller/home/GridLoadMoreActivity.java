/*
 * Fills a grid 20 rows at a time, up to 100 rows. onCreate loads the first page, and the container
 * calls the handler for each later page when the grid reaches its end. loadPage and both constants
 * are package-private and are also used by ListViewLoadMoreActivity.
 */
package com.renvora.yuyue.controller.home;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.widget.loadmore.GridViewWithHeaderAndFooter;
import com.renvora.frame.widget.loadmore.LoadMoreContainer;
import com.renvora.frame.widget.loadmore.LoadMoreGridViewContainer;
import com.renvora.frame.widget.loadmore.LoadMoreHandler;
import com.renvora.yuyue.R;

/**
 * A grid that loads the next page when it is scrolled to its end.
 */
public class GridLoadMoreActivity extends CommonBaseActivity {
    /**
     * Rows added by one loadPage call.
     */
    static final int PAGE_SIZE = 20;
    /**
     * Row cap: five pages of PAGE_SIZE.
     */
    static final int MAX_ITEMS = 100;
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_load_more);
        GridViewWithHeaderAndFooter gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.load_more_grid_view);
        final LoadMoreGridViewContainer container = (LoadMoreGridViewContainer) findViewById(R.id.load_more_grid_view_container);
        container.useDefaultHeader();
        // With auto load on, reaching the end of the grid calls onLoadMore without the user
        // tapping a footer.
        container.setAutoLoadMore(true);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        gridView.setAdapter(mAdapter);
        container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadPage(mAdapter);
                // The second argument is true while fewer than MAX_ITEMS rows exist; after the
                // fifth page the count is 100 and false is passed.
                container.loadMoreFinish(false, mAdapter.getCount() < MAX_ITEMS);
            }
        });
        // The first page is loaded directly so the grid is not empty before any scroll.
        loadPage(mAdapter);
    }

    /**
     * Appends the next PAGE_SIZE items.
     */
    static void loadPage(ArrayAdapter<String> adapter) {
        // Starts from the current row count, so successive calls continue the numbering: with 40
        // rows the loop adds "第41项" through "第60项". The MAX_ITEMS bound makes a call at 100 rows
        // add nothing.
        int start = adapter.getCount();
        for (int i = start; i < start + PAGE_SIZE && i < MAX_ITEMS; i++) {
            adapter.add("第" + (i + 1) + "项");
        }
    }
}
