/*
 * Provides the mall search entry screen, showing hot search terms from a "getMallHotSearch" task
 * and saved search history as tappable chips in flow layouts. onCreate assigns views, reads the
 * history and starts the task. refreshData or requestFailedHandle then receive the result and
 * switch between the content view and NoDataView. Typing a term or tapping a chip goes through
 * searchInNet, which opens MallGoodsSearchResultActivity and saves the term to the JSON history
 * under "search_history". onResume re-reads that history, so the chips reflect searches made
 * before returning. mMallSearchModel is set in alreadyBindBaseViewModel, and refreshData reads the
 * hot search bean from it.
 */
package com.renvora.yuyue.controller.mall.goods;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.networkservice.model.mallbean.HotSearchBean;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.utils.PreferenceUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.MallSearchModel;
import com.renvora.yuyue.widget.FlowLayout;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.TitleBarMoreView;
import com.renvora.yuyue.widget.TitleSearchView;

import java.util.ArrayList;
import java.util.HashMap;

public class MallGoodsSearchActivity extends CommonBaseFragmentActivity implements View.OnClickListener {

    private MallSearchModel mMallSearchModel;

    public TitleSearchView tsvMallSearch;
    private TitleBarMoreView titleBarMoreView;

    private FrameLayout htvHot, htvLishi;
    private IconView iconHot, iconLishi;
    private View mContentView;
    private NoDataView mNoDataView;
    /**
     * Flips on every tap of the right header button and is passed to titleBarMoreView before it
     * shows its window.
     */
    private boolean isShowMoreView = false;
    private HotSearchBean mHotSearchBean;
    private ArrayList<String> mHotList;
    public String mSearchName;
    public String mPage;
    /**
     * In-memory copy of the stored history, oldest first; searchInNet keeps it at 20 entries or
     * fewer and free of duplicates it adds.
     */
    private ArrayList<String> historyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_search);
        assignViews();
        initData();
        // The loading dialog opened by getDataFromNet is closed in refreshData on success or in
        // requestFailedHandle on failure.
        getDataFromNet();
        // Registration with MallUtils here is paired with removal in onDestroy.
        MallUtils.addToSet(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MallUtils.removeToSet(this);
    }

    private void assignViews() {
        tsvMallSearch = (TitleSearchView) findViewById(R.id.tsv_mall_search);
        tsvMallSearch.titleHeaderLeftIv.setText(UIUtils.getString(R.string.fanhui));
        tsvMallSearch.titleHeaderLeftIv.setOnClickListener(this);
        tsvMallSearch.iv_search_left.setVisibility(View.GONE);
        tsvMallSearch.tvSearch.setVisibility(View.GONE);
        tsvMallSearch.etSearch.setVisibility(View.VISIBLE);
        tsvMallSearch.etSearch.setFocusable(true);
        tsvMallSearch.etSearch.setFocusableInTouchMode(true);
        tsvMallSearch.iv_search_right.setVisibility(View.VISIBLE);
        tsvMallSearch.iv_search_right.setOnClickListener(this);
        tsvMallSearch.titleHeaderRightIv.setText(UIUtils.getString(R.string.bianji));
        tsvMallSearch.titleHeaderRightIv.setOnClickListener(this);
        tsvMallSearch.tvSearch.setOnClickListener(this);
        mContentView = findViewById(R.id.contentview);
        // Content starts hidden and NoDataView visible in its network state until hot search data
        // arrives; the reload callback simply repeats the request.
        mContentView.setVisibility(View.INVISIBLE);
        mNoDataView = (NoDataView) findViewById(R.id.nodataview);
        mNoDataView.setVisibility(View.VISIBLE);
        mNoDataView.isNetWork(0);
        mNoDataView.setReLoadListener(new NoDataView.ReLoadListener() {
            @Override
            public void reLoad() {//网络重联的接口回调
                getDataFromNet();
            }
        });
        iconHot = (IconView) findViewById(R.id.icon_hot);
        htvHot = (FrameLayout) findViewById(R.id.htv_hot);
        iconLishi = (IconView) findViewById(R.id.icon_lishi);
        htvLishi = (FrameLayout) findViewById(R.id.htv_lishi);
        titleBarMoreView = (TitleBarMoreView) findViewById(R.id.mall_search_titleBar_view);
        titleBarMoreView.setVisibility(View.GONE);
    }

    /**
     * The history is stored in the same JSON shape as HotSearchBean and read back through its data
     * list. This runs from onCreate and again from onResume. A missing or empty string leaves
     * historyList and the history chips unchanged, and otherwise historyList is replaced by the
     * parsed list.
     */
    public void initData() {
        String key = "search_history";
        String string = PreferenceUtils.getString(key);
        if (!TextUtils.isEmpty(string)) {
            Gson gson = new Gson();
            HotSearchBean hotSearchBean = gson.fromJson(string, HotSearchBean.class);
            historyList = hotSearchBean.getData().getList();
            // An empty parsed list does not clear chips already shown in htvLishi.
            if (historyList != null && historyList.size() > 0) {
                inflateMyFlowLayout(htvLishi, historyList);
            }
        }

    }


    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        mMallSearchModel = (MallSearchModel) baseViewModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * 点击左上角的文字"返回"
     */
    private void clickLeft() {
        finish();
    }

    private void clickSearch() {
        // Input is trimmed, so whitespace-only counts as empty and the field is cleared. The
        // keyboard is hidden in both branches.
        String search = tsvMallSearch.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(search)) {
            ToastUtils.showShort(UIUtils.getContext(), "输入的内容不能为空");
            tsvMallSearch.etSearch.setText("");
        } else {
            searchInNet(search);
        }
        CommonUtil.KeyBoardCancel(tsvMallSearch.etSearch);
    }

    public void searchInNet(String search) {
        String searchName = search.trim();
        mSearchName = searchName;
        Intent intent = new Intent(this, MallGoodsSearchResultActivity.class);
        intent.putExtra("search_key", searchName);
        Route.route().nextControllerWithIntent(this, MallGoodsSearchResultActivity.class.getName(), 0, intent);
        // A term already in the list is not added again and keeps its place. At 20 entries the
        // oldest one at index 0 is dropped first. For example, with 20 entries "a" to "t",
        // searching "u" removes "a", appends "u" and keeps the size at 20, while searching "c"
        // changes nothing.
        if (historyList == null || historyList.size() == 0) {
            historyList = new ArrayList<>();
            historyList.add(searchName);
        } else {
            if (!historyList.contains(searchName)) {
                if (historyList.size() < 20) {
                    historyList.add(searchName);
                } else {
                    historyList.remove(0);
                    historyList.add(searchName);
                }
            }
        }
        // Saving right after navigating means that when the user comes back from the results
        // screen, onResume's initData reads the updated list.
        String json = MallUtils.getSearchHistoryJson(historyList);
        PreferenceUtils.putString("search_history", json);
    }

    /**
     * 搜索页面的点击事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_header_left_iv:
                clickLeft();
                break;
            case R.id.title_header_right_iv:
                if (!isShowMoreView) {
                    isShowMoreView = true;
                    titleBarMoreView.setVisibility(View.VISIBLE);
                } else {
                    isShowMoreView = false;
                    titleBarMoreView.setVisibility(View.GONE);
                }

                // The red-dot flag follows hasMsg "1" from the last hot search response, and it
                // stays false while no response has arrived.
                if (mHotSearchBean != null && mHotSearchBean.getData() != null
                        && "1".equals(mHotSearchBean.getData().getHasMsg())) {
                    titleBarMoreView.setIsShowRedRound(true);
                } else {

                    titleBarMoreView.setIsShowRedRound(false);
                }
                titleBarMoreView.showRedRound();
                titleBarMoreView.setIsShowMoreView(isShowMoreView);
                titleBarMoreView.setActivity(MallGoodsSearchActivity.this);
                titleBarMoreView.showWindow();
                break;
            case R.id.iv_search_right:
                clickSearch();
                break;
            default:
                break;
        }
    }

    public void getDataFromNet() {
        PromptManager.showLoddingDialog(MallGoodsSearchActivity.this);
        HashMap<String, Object> par = new HashMap<>();
        par.put("requestType", "1");
        // The method name passed to doTask is the key that refreshData and requestFailedHandle
        // compare against.
        doTask("getMallHotSearch", par);

    }


    /**
     * 刷新数据
     */
    @Override
    public void refreshData(TaskToken taskToken) {

        super.refreshData(taskToken);
        PromptManager.closeLoddingDialog();
        // Code "0" with data shows the content, pops the keyboard for input and fills the hot
        // chips. Code "0" with null data leaves the no-data view as it was. Any other code shows
        // the empty text plus the server message. A null bean from the model would throw at
        // getCode.
        if (taskToken.method.equals("getMallHotSearch")) {
            mHotSearchBean = mMallSearchModel.mHotSearchBean;
            if ("0".equals(mHotSearchBean.getCode())) {
                if (mHotSearchBean.getData() != null) {
                    mNoDataView.setVisibility(View.GONE);
                    mContentView.setVisibility(View.VISIBLE);
                    CommonUtil.KeyBoardPop(tsvMallSearch.etSearch);
                    mHotList = mHotSearchBean.getData().getList();
                    inflateMyFlowLayout(htvHot, mHotList);
                    initMsg(mHotSearchBean.getData());
                }
            } else {
                CommonUtil.KeyBoardCancel(this);
                mNoDataView.setTvNullTxt("这里空空如也");
                mNoDataView.setVisibility(View.VISIBLE);
                mContentView.setVisibility(View.INVISIBLE);
                ToastUtils.showShort(mHotSearchBean.getMsg());
            }
        }

    }

    /**
     * Only hasMsg "1" shows the red point and sets the more view's flag. Any other value,
     * including null, hides the point with INVISIBLE, so its layout space is kept.
     */
    private void initMsg(HotSearchBean.Data data) {
        String hasMsg = data.getHasMsg();
        if ("1".equals(hasMsg)) {
            titleBarMoreView.setIsShowRedRound(true);
            tsvMallSearch.rightRedPoint.setVisibility(View.VISIBLE);
        } else {
            titleBarMoreView.setIsShowRedRound(false);
            tsvMallSearch.rightRedPoint.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Each call builds a fresh FlowLayout and replaces the container's children, so repeated calls
     * (for example from every onResume) do not stack duplicate chips. The list must be non-null
     * because its size is read directly. Each chip captures its own term and sends it to
     * searchInNet when tapped.
     */
    private void inflateMyFlowLayout(FrameLayout frameLayout, ArrayList<String> list) {
        FlowLayout fl = new FlowLayout(UIUtils.getContext());
        fl.setSpace(UIUtils.getIntFromDimens(R.dimen.dimens_20dp), UIUtils.getIntFromDimens(R.dimen.dimens_20dp));
        int padingTab = UIUtils.getIntFromDimens(R.dimen.dimens_20dp);
        fl.setPadding(padingTab, padingTab, padingTab, padingTab);
        for (int i = 0; i < list.size(); i++) {
            TextView tv_area = new TextView(UIUtils.getContext());
            final String area_name = list.get(i);
            tv_area.setText(area_name);
            tv_area.setBackgroundResource(R.drawable.shape_label_input_gray);
            tv_area.setTextColor(Color.BLACK);
            int padingTabLeft = UIUtils.getIntFromDimens(R.dimen.margin_10);
            int padingTabRight = UIUtils.getIntFromDimens(R.dimen.dimens_20dp);
            tv_area.setPadding(padingTabRight, padingTabLeft, padingTabRight, padingTabLeft);
            tv_area.setGravity(Gravity.CENTER);
            tv_area.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchInNet(area_name);
                }
            });
            // Adding at index i keeps the chips in the same order as the list.
            fl.addView(tv_area, i);
        }
        frameLayout.removeAllViews();
        frameLayout.addView(fl);
    }

    /**
     * 网络错误时提示
     */
    @Override
    public void requestFailedHandle(TaskToken taskToken, int errorType, String errorMsg) {
        super.requestFailedHandle(taskToken, errorType, errorMsg);
        PromptManager.closeLoddingDialog();
        ToastUtils.showShort(UIUtils.getContext(), errorMsg);
        if (taskToken.method.equals("getMallHotSearch")) {
            Log.i("TAG_ERROE", errorMsg);
        }
        CommonUtil.KeyBoardCancel(this);
        mNoDataView.setVisibility(View.VISIBLE);
        mNoDataView.isNetWork(0);
        mContentView.setVisibility(View.INVISIBLE);
    }
}
