/*
 * Fills a list a page at a time using GridLoadMoreActivity.loadPage and its constants. The first
 * page is loaded in onCreate, and the scroll listener loads the next one whenever the last row is
 * in view and the list is below the cap.
 */
package com.renvora.yuyue.controller.home;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.yuyue.R;

/**
 * A list that loads the next page when its last row comes into view.
 */
public class ListViewLoadMoreActivity extends CommonBaseActivity {
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_load_more);
        ListView listView = (ListView) findViewById(R.id.load_more_list_view);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // total > 0 skips the empty list, and first + visible >= total means the last row
                // is on screen. For example, first 12, visible 8 and total 20 loads rows 21 to 40;
                // at 100 rows no more are added.
                if (total > 0 && first + visible >= total && total < GridLoadMoreActivity.MAX_ITEMS) {
                    GridLoadMoreActivity.loadPage(mAdapter);
                }
            }
        });
        // Loads the first page so the list has rows before any scroll event.
        GridLoadMoreActivity.loadPage(mAdapter);
    }
}
