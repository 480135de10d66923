/*
 * Shows paged search results for a text passed in the Intent under SEARCH_TEXT and keeps a short
 * list of recent searches. onCreate binds the views, reads the search text and the stored history,
 * then calls getSearchResult for page 1. Each request goes out as the "getIndexSearchList" task,
 * and its outcome comes back through refreshData or requestFailedHandle. Those callbacks use the
 * shared page field to decide whether to replace or append grid data, and they roll the page back
 * when a later page fails or comes back empty. The back icon, the back key and onDestroy all
 * return the history list to the caller as the result.
 */
package com.renvora.yuyue.controller.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.mvvm.BaseFragmentActivity;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PrefUtils;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.GallerySearchResultAdapter;
import com.renvora.yuyue.networkservice.model.CategroySearchList;
import com.renvora.yuyue.viewmodel.GallerySearchResultViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.TitleSearchView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GallerySearchResultActivity extends CommonBaseFragmentActivity implements View.OnClickListener, PullToRefreshLayout.OnPullListener, BaseFragmentActivity.NoNet , NoDataView.ReLoadListener{

    public static final String GALLERY_HISTORY_LIST = "history_list";
    public static final String SEARCH_HISTORY = "gallery_search_history";
    public static final String SEARCH_TEXT = "gallery_search_text";
    public TextView backText;
    public IconView titleHeaderLeftIv;
    public EditText etSearch;
    public IconView titleHeaderRightIv;
    public IconView iv_search_right;
    public IconView iv_search_left;
    public LinearLayout ll_search;
    public LinearLayout titleHeaderLayout;
    public TitleSearchView tsv_mall_search;
    /**
     * Holds only the items from the latest response, while the adapter keeps everything shown so
     * far; it is still null when the adapter is first built in onCreate.
     */
    public ArrayList<CategroySearchList.DataDetail> mdata;
    private PullableGridView pullGridGallery;
    private PullToRefreshLayout pullLayoutGallery;
    public GallerySearchResultViewModel presentModel;
    /**
     * Kept as a string and parsed for each step; onLoadMore advances it before the request, and
     * the failure and empty paths move it back.
     */
    private String page = "1";
    private CategroySearchList mCategroySearchList;
    private GallerySearchResultAdapter mSearchResultAdapter;
    private NoDataView vEmpty;
    private List<String> mHistory;
    private String text;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallery_search_result);

        initView();
        initData();
        // By this point initData has set text from the Intent, so the first request searches
        // exactly what the caller passed.
        if (mSearchResultAdapter == null) {
            mSearchResultAdapter = new GallerySearchResultAdapter(mdata, getApplicationContext(), this);
        }
        pullGridGallery.setAdapter(mSearchResultAdapter);
        getSearchResult(text, page);

    }

    private void initView() {
        vEmpty = (NoDataView) findViewById(R.id.iv_empty);
        vEmpty.setTvNullTxt("暂无数据");
        vEmpty.setVisibility(View.GONE);
        pullLayoutGallery = (PullToRefreshLayout) findViewById(R.id.pull_layout_gallery);
        pullGridGallery = (PullableGridView) pullLayoutGallery.getPullableView();
        pullLayoutGallery.setOnPullListener(this);
        tsv_mall_search = (TitleSearchView) findViewById(R.id.tsv_mall_search);
        titleHeaderLayout = (LinearLayout) findViewById(R.id.title_header_layout);
        titleHeaderLeftIv = (IconView) findViewById(R.id.title_header_left_iv);
        etSearch = (EditText) findViewById(R.id.et_search);
        titleHeaderRightIv = (IconView) findViewById(R.id.title_header_right_iv);
        iv_search_right = (IconView) findViewById(R.id.iv_search_right);
        iv_search_left = (IconView) findViewById(R.id.iv_search_left);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        backText = (TextView) findViewById(R.id.back_text);

    }

    private void initData() {
        initHistorySearch();
        iv_search_left.setVisibility(View.GONE);
        titleHeaderRightIv.setVisibility(View.GONE);
        text = getIntent().getStringExtra(SEARCH_TEXT);
        etSearch.setText(text);
        iv_search_right.setOnClickListener(this);
        titleHeaderLeftIv.setOnClickListener(this);
        setNoNetListener(this);
        vEmpty.setReLoadListener(this);

    }

    public void getSearchResult(String text, String page) {
        // The dialog stays up until refreshData, requestFailedHandle or noNetwork closes it.
        PromptManager.showLoddingDialog(this);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("desc", text);
        params.put("page", page);
        // "desc" carries the search text, and requestType is sent as the fixed value "2".
        params.put("requestType", "2");
        doTask("getIndexSearchList", params);

    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (GallerySearchResultViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorType, String errorMsg) {
        super.requestFailedHandle(token, errorType, errorMsg);
        PromptManager.closeLoddingDialog();
        ToastUtils.showShort(errorMsg+"--"+errorType);
        // Only the search task undoes its page step; other tasks get just the toast and the closed
        // dialog.
        if (token.method.equals("getIndexSearchList")) {
            Log.i("TAG_ERROE",errorMsg);
            // Undoing the increment means the next load-more asks for the same page again; page
            // "1" is left alone so it never drops to 0.
            if (!"1".equals(page)) {
                page = String.valueOf(Integer.parseInt(page) - 1);
            }
            pullLayoutGallery.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        PromptManager.closeLoddingDialog();
        String method = token.method;
        // Passes 1 after any reply, while noNetwork passes 0 before showing the same empty view.
        vEmpty.isNetWork(1);
        if (method.equals("getIndexSearchList")) {
            mCategroySearchList = presentModel.mCategroySearchList;
            if (mCategroySearchList.getCode() == 0) {
                mdata = (ArrayList<CategroySearchList.DataDetail>) mCategroySearchList.getData();

                // Four cases, based on whether this is the first page and whether it has items:
                // replace, show empty, append, or roll back with a "no more data" toast.
                if ("1".equals(page) && mdata.size() > 0) {
                // Clearing first means a refresh or new search replaces the grid rather than
                // adding to old results.
                mSearchResultAdapter.setData(null);
                mSearchResultAdapter.setData(mdata);
                vEmpty.setVisibility(View.GONE);
                pullLayoutGallery.setVisibility(View.VISIBLE);
                pullGridGallery.setAdapter(mSearchResultAdapter);
            }else if ("1".equals(page) && mdata.size() <= 0) {
                    pullLayoutGallery.setVisibility(View.GONE);
                    vEmpty.setVisibility(View.VISIBLE);
            }else if (!page.equals("1") && mdata.size() > 0) {
                    mSearchResultAdapter.addData(mdata);
                mSearchResultAdapter.notifyDataSetChanged();
            }else{
                    // An empty later page means the end was reached. For example, page "2" becomes
                    // "3" on load-more and goes back to "2", so further pulls retry "3" and never
                    // skip ahead.
                    page = String.valueOf(Integer.parseInt(page)-1);
                    Toast.makeText(GallerySearchResultActivity.this,"没有更多的数据",Toast.LENGTH_SHORT).show();
                }

                pullLayoutGallery.refreshFinish(PullToRefreshLayout.SUCCEED);

                // Runs after every branch, so the append case notifies twice.
                mSearchResultAdapter.notifyDataSetChanged();
                PromptManager.closeLoddingDialog();
            }else {
                pullLayoutGallery.setVisibility(View.GONE);
                vEmpty.setVisibility(View.VISIBLE);
                if (!"1".equals(page)) {
                    page = String.valueOf(Integer.parseInt(page) - 1);
                }
                pullLayoutGallery.refreshFinish(PullToRefreshLayout.SUCCEED);

            }

        }
    }

    private void initHistorySearch() {


        // This value is overwritten two lines down, so the stored JSON string is what ends up in
        // mHistory.
        mHistory = PrefUtils.getSearch(this);


        String string = PrefUtils.getString(SEARCH_HISTORY, null, this);


        Gson gson = new Gson();

        // Gson returns null when no JSON was stored, so mHistory may be null; setHistoryList
        // creates the list on first use.
        mHistory = gson.fromJson(string, List.class);


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.title_header_left_iv:
                Intent intent = new Intent();
                // The list goes back under GALLERY_HISTORY_LIST so the calling screen gets the
                // updated recent searches.
                intent.putExtra(GALLERY_HISTORY_LIST, (Serializable) mHistory);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_search_right:
                // Trimmed text is used for the empty check, the history and the request alike.
                String text = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(this, "搜索的字符不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                setHistoryList(text);
                // a new search starts over at the first page
                this.text = text;
                page = "1";
                getSearchResult(text,"1");

                mSearchResultAdapter.notifyDataSetChanged();

                break;


        }

    }

    @Override
    protected void onDestroy() {
        Intent intent = new Intent();
        intent.putExtra(GALLERY_HISTORY_LIST, (Serializable) mHistory);
        setResult(RESULT_OK, intent);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(GALLERY_HISTORY_LIST, (Serializable) mHistory);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Adds a search term to the front of the history, caps the list at 5, and writes it back as
     * JSON under SEARCH_HISTORY.
     */
    public void setHistoryList(String text) {

        if (mHistory != null) {

            // A term already in the list returns early, so it is neither moved to the front nor
            // saved again.
            if (mHistory.contains(text.trim())) {
                return;
            }

            // 保存数量达到5条时，删除最后一条
            if (mHistory.size() == 5) {
                mHistory.remove(mHistory.size() - 1);
            }
        } else {
            mHistory = new ArrayList<String>();
        }
        // New terms go in at index 0, so the list runs from newest to oldest and the removal above
        // drops the oldest. For example, [a,b,c,d,e] plus f gives [f,a,b,c,d].
        mHistory.add(0, text);


        Gson gson = new Gson();
        String s = gson.toJson(mHistory);
        // Saving the whole list each time means the next initHistorySearch reads back exactly this
        // order.
        PrefUtils.putString(SEARCH_HISTORY, s, this);
    }


    @Override
    public void noNetWork(String method) {


    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down always restarts at page 1, and refreshData then replaces the adapter data
        // instead of appending.
        page = "1";
        getSearchResult(text, page);

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page is advanced before the request so that refreshData sees the page it is
        // handling; for example, "1" becomes "2".
        page = String.valueOf(Integer.parseInt(page) + 1);
        getSearchResult(text, page);
    }

    @Override
    public void noNetwork() {
        PromptManager.closeLoddingDialog();
        // The empty view takes the place of the grid, and its reload callback leads to reLoad
        // below.
        vEmpty.isNetWork(0);
        vEmpty.setVisibility(View.VISIBLE);
        pullLayoutGallery.setVisibility(View.GONE);
    }

    @Override
    public void reLoad() {
        // Retrying from the empty view starts over at page 1 with the current search text.
        page = "1";
        getSearchResult(text, page);
    }
}
