/*
 * Tries out regex matching on a fixed string and sets up grid views with paging, pull-to-refresh
 * and load-more. onCreate logs the regex results and then calls initGridView. initGridView
 * attaches an empty HomeMenuAdapter to a PagingGridView whose load-more callback only shows a
 * toast. initData wires pull-to-refresh and a load-more container around mGridView. Its load-more
 * waits on a background thread and then posts to mHandler, which ends both the refresh and the
 * load-more on the UI thread.
 */
package com.renvora.yuyue.controller.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.utils.LocalDisplay;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.frame.widget.gridview.PagingGridView;
import com.renvora.frame.widget.loadmore.GridViewWithHeaderAndFooter;
import com.renvora.frame.widget.loadmore.LoadMoreContainer;
import com.renvora.frame.widget.loadmore.LoadMoreGridViewContainer;
import com.renvora.frame.widget.loadmore.LoadMoreHandler;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.HomeMenuAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DemoActivity extends CommonBaseActivity {
    private HomeMenuAdapter menuAdapter = null;
    private GridViewWithHeaderAndFooter mGridView;
    private PagingGridView paging_grid_view ;
    private PtrFrameLayout mPtrFrameLayout;
    private LoadMoreGridViewContainer loadMoreContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);


        String str="@@舌尖上的中国：@@";
        String regex="@@([^x00-xff]*)@@";
        Pattern patternpare=Pattern.compile(regex);
        Matcher matcher=patternpare.matcher(str);
        if(matcher.find()){
            // group() with no index returns the whole match, including the @@ delimiters, rather
            // than only the captured group.
            String res=matcher.group();
            Log.i("LOG:",res);

        }

        String ff="\"@.*:\"";
        // The pattern starts and ends with a literal double quote, and str contains none, so srr
        // is logged the same as str.
        String srr=str.replaceAll(ff,"");
        Log.i("LOG:",srr);

        Pattern.compile("f(.+?)i(.+?)h").matcher("finishabigfishfrish");
        initGridView();
    }


    private void initGridView() {
        paging_grid_view = (PagingGridView) findViewById(R.id.paging_grid_view);
        // Marking more items as available makes the grid call onLoadMoreItems when the end is
        // reached.
        paging_grid_view.setHasMoreItems(true);
        paging_grid_view.setPagingableListener(new PagingGridView.Pagingable() {
            @Override
            public void onLoadMoreItems() {
                ToastUtils.show(getApplicationContext(),"onLoadMoreItems");
                // Reports that loading is over with false for more items and null for new items,
                // so nothing is added.
                paging_grid_view.onFinishLoading(false, null);
            }
        });

        // Built with null data, so the grid starts with no items.
        menuAdapter = new HomeMenuAdapter(getApplicationContext(), null);
        paging_grid_view.setAdapter(menuAdapter);
    }


    private void initData() {

        mPtrFrameLayout.setLoadingMinTime(1000);//设置最少显示1000ms头
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View contentView, View headerView) {
                // Checks mGridView rather than the contentView argument, so a pull starts a
                // refresh only when that grid can't scroll up any further.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mGridView, headerView);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Log.i("DemoActivity", "onRefreshBegin");
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("grid-view", "onItemClick:" + position + ",id=" + id);
            }
        });

        // header
        View headerMarginView = new View(getApplicationContext());
        // A 20 dp blank view used as a top spacer above the first row.
        headerMarginView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, LocalDisplay.dp2px(20)));
        mGridView.addHeaderView(headerMarginView);
        // header and footer layouts are inflated but not attached
        LayoutInflater.from(getApplicationContext()).inflate(R.layout.grid_view_header, null);
        LayoutInflater.from(getApplicationContext()).inflate(R.layout.grid_view_footer, null);

        // no automatic load more, default load-more view
        loadMoreContainer.setAutoLoadMore(false);
        loadMoreContainer.useDefaultHeader();

        menuAdapter = new HomeMenuAdapter(getApplicationContext(), null);
        mGridView.setAdapter(menuAdapter);


        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                Log.i("DemoActivity", "onLoadMore");

                // The three-second sleep runs off the UI thread, and the result goes back through
                // mHandler so that the view calls run on the thread that created the handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(3 * 1000);
                            // handleMessage never reads msg.what, so any message it receives ends
                            // both the refresh and the load-more.
                            mHandler.sendEmptyMessage(11);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });

        // Starts a refresh 150 ms after posting, without the user pulling down.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh(false);
            }
        }, 150);
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it handles messages
     * on that thread's looper, which is the UI thread here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPtrFrameLayout.refreshComplete();
            loadMoreContainer.loadMoreFinish(true, true);
        }
    };
}
