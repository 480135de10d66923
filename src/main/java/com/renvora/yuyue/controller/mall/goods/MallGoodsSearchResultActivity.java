/*
 * Shows a two-column grid of mall goods matching a search phrase, loading it page by page and
 * keeping a local search history. searchForNet(name) resets the page to "1" and calls the
 * two-argument searchForNet, which sends "getMallSearchList" through doTask and stores the phrase
 * in the history. The base class then calls refreshData on success or requestFailedHandle on
 * failure. refreshData reads the response from the view model cached in alreadyBindBaseViewModel
 * and hands it to setData, which replaces the list on page 1 and appends to it on later pages.
 * mSearchName, mPage, resultGoods and myAdapter are shared by these paths.
 */
package com.renvora.yuyue.controller.mall.goods;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.MyBaseAdapter;
import com.renvora.yuyue.holder.BaseHolder;
import com.renvora.yuyue.networkservice.model.mallbean.HotSearchBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallResultBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallResultBean.ResultGood;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.utils.PreferenceUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.MallSearchResultModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.TitleBarMoreView;
import com.renvora.yuyue.widget.TitleSearchView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 搜索结果
 */
public class MallGoodsSearchResultActivity extends CommonBaseFragmentActivity implements View.OnClickListener{
    public TitleSearchView tsvMallSearch;
    private PullToRefreshLayout ptr;
    private MallSearchResultModel mallSearchResultModel;
    /**
     * Last phrase sent by the one-argument searchForNet; pull-to-refresh, load more and the
     * no-data reload all reuse it.
     */
    public String mSearchName;
    /**
     * Page number kept as a decimal string; refreshData and setData compare it with "1" to choose
     * between replacing and appending.
     */
    public String mPage = "1";
    /**
     * Last response read in refreshData; onClick later reads its hasMsg for the more view's red
     * dot.
     */
    private MallResultBean mMallResultBean;
    private LinearLayout emptyView;
    private View contentView;
    private PullableGridView mGridView;
    private IconView toTop;
    private MyAdapter myAdapter;
    private TitleBarMoreView titleBarMoreView;
    /**
     * Toggled by the right title button to show or hide titleBarMoreView.
     */
    private boolean isShowMoreView = false;
    private NoDataView mNoDataView;
    private View mContentView;

    /**
     * Holds the goods shown in the grid; page 1 replaces it with the response's own list, and load
     * more appends to it and then notifies myAdapter, which setData built from this list.
     */
    private ArrayList<MallResultBean.ResultGood> resultGoods = new ArrayList<>();;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_result);
        // Must run before initData, which uses tsvMallSearch, emptyView, mGridView and ptr.
        assignViews();
        initData();
        // Registers this activity with MallUtils; onDestroy removes it, so the two calls stay
        // paired.
        MallUtils.addToSet(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MallUtils.removeToSet(this);
    }

    /**
     * Starts with the content hidden and the no-data view shown until the first response arrives;
     * refreshData and requestFailedHandle then switch between the two.
     */
    private void assignViews() {
        tsvMallSearch = (TitleSearchView) findViewById(R.id.tsv_mall_search);
        titleBarMoreView = (TitleBarMoreView) findViewById(R.id.mall_result_titleBar_view);
        titleBarMoreView.setVisibility(View.GONE);
        mContentView = findViewById(R.id.contentview);
        mContentView.setVisibility(View.INVISIBLE);
        mNoDataView = (NoDataView) findViewById(R.id.nodataview);
        mNoDataView.setVisibility(View.VISIBLE);
        mNoDataView.isNetWork(0);
        mNoDataView.setReLoadListener(new NoDataView.ReLoadListener() {
            @Override
            public void reLoad() {
                // Retrying from the no-data view reruns the last phrase from page 1.
                searchForNet(mSearchName);
            }
        });
        emptyView = (LinearLayout) findViewById(R.id.ll_kong);
        contentView = findViewById(R.id.rl_gv);
        ptr = (PullToRefreshLayout) findViewById(R.id.prl_refresh);
        mGridView = (PullableGridView) ptr.getPullableView();
        toTop = (IconView) findViewById(R.id.iv_uptotop);
        toTop.setOnClickListener(this);
        toTop.setVisibility(View.GONE);
        tsvMallSearch.titleHeaderLeftIv.setText(UIUtils.getString(R.string.fanhui));
        tsvMallSearch.titleHeaderLeftIv.setOnClickListener(this);
        tsvMallSearch.iv_search_left.setVisibility(View.GONE);
        tsvMallSearch.tvSearch.setVisibility(View.GONE);
        tsvMallSearch.etSearch.setVisibility(View.VISIBLE);
        tsvMallSearch.etSearch.setFocusable(true);
        tsvMallSearch.etSearch.setFocusableInTouchMode(true);
        tsvMallSearch.iv_search_right.setVisibility(View.VISIBLE);
        tsvMallSearch.iv_search_right.setOnClickListener(this);
        // The right title button opens or closes the more view in onClick; the right search icon
        // sends a new search.
        tsvMallSearch.titleHeaderRightIv.setText(UIUtils.getString(R.string.bianji));
        tsvMallSearch.titleHeaderRightIv.setOnClickListener(this);
        tsvMallSearch.titleHeaderLeftIv.setOnClickListener(this);
        tsvMallSearch.tvSearch.setOnClickListener(this);
    }


    /**
     * Reads the phrase from the "search_key" extra, starts the first search, and fills the search
     * box with the caret at the end of the text.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String searchKey = intent.getStringExtra("search_key");

            searchForNet(searchKey);
            tsvMallSearch.etSearch.setText(searchKey);
            tsvMallSearch.etSearch.setSelection(searchKey.length());
        }
        CommonUtil.KeyBoardCancel(this);
        // The empty state stays visible and the grid hidden until setData receives at least one
        // item.
        emptyView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        // Color 0 is fully transparent, so tapping a cell shows no selection highlight.
        mGridView.setSelector(new ColorDrawable(0));

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes resultGoods, the same list that the adapter shows.
                if (resultGoods != null&&resultGoods.size()>0) {
                    ResultGood resultGood = resultGoods.get(position);
                    //开启商城详情页
                    Intent intent = new Intent(MallGoodsSearchResultActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("goods_id", resultGood.getId());
                    Route.route().nextControllerWithIntent(MallGoodsSearchResultActivity.this, GoodsDetailActivity.class.getName(), 0, intent);
                }
            }
        });

        // Refresh restarts at page 1 through the one-argument searchForNet; load more first
        // increments mPage, so "2" becomes "3" before that page is requested.
        ptr.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //刷新
                searchForNet(mSearchName);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                //加载更多
                addPage();
                searchForNet(mSearchName, mPage);
            }
        });
    }

    /**
     * Parses and increments the page string, e.g. "1" becomes "2".
     */
    private void addPage() {
        int count = Integer.parseInt(mPage);
        mPage = "" + (count + 1);
    }

    /**
     * Parses and decrements the page string, e.g. "2" becomes "1".
     */
    private void cutPage() {
        int count = Integer.parseInt(mPage);
        mPage = "" + (count - 1);
    }

    /**
     * Shows the loading dialog, sends "desc" and "page", and returns at once; the result arrives
     * later in refreshData or requestFailedHandle. The mPage parameter hides the field, so the
     * value passed in is what gets sent.
     */
    private void searchForNet(String name, String mPage) {
        //保存到历史记录

        name = name.trim();
        PromptManager.showLoddingDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("desc", name);
        params.put("page", mPage);
        doTask("getMallSearchList", params);

        //先获取当前的数据
        String search_history = PreferenceUtils.getString("search_history");
        ArrayList<String> list = null;
        if (!TextUtils.isEmpty(search_history)) {
            Gson gson = new Gson();
            HotSearchBean hotSearchBean = gson.fromJson(search_history, HotSearchBean.class);
            list = hotSearchBean.getData().getList();
        }
        // With no stored history, or an empty list, a new list holding only this phrase is saved.
        if (list == null || list.size() == 0) {
            //集合为空或者数据个数等于0
            list = new ArrayList<>();
            list.add(name);
        } else {
            // A phrase already present is not added again or moved. A new phrase goes at the end,
            // and at 20 entries the oldest (index 0) is dropped first, so a full list stays at 20.
            if (!list.contains(name)) {
                if (list.size() < 20) {
                    list.add(name);
                } else {
                    list.remove(0);
                    list.add(name);
                }
            }
        }
        // The history is rewritten on every request, including load-more requests, where the
        // phrase is usually already present.
        String json = MallUtils.getSearchHistoryJson(list);
        PreferenceUtils.putString("search_history", json);
    }

    /**
     * 首次加载数据
     *
     * @param name
     */
    private void searchForNet(String name) {
        // Every fresh search goes through here: the initial intent, refresh, reload and the search
        // button.
        mSearchName = name;
        mPage = "1";
        searchForNet(mSearchName, mPage);
    }

    @Override
    public void refreshData(TaskToken token) {
        mNoDataView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
        super.refreshData(token);
        PromptManager.closeLoddingDialog();
        if (token.method.equals("getMallSearchList")) {
            ptr.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            ptr.refreshFinish(PullToRefreshLayout.SUCCEED);
            mMallResultBean = mallSearchResultModel.mMallResultBean;

            if (mMallResultBean != null && "0".equals(mMallResultBean.getCode()) && mMallResultBean.getData().getGoodsList() != null) {
                setData(mMallResultBean);
            } else {
                if ("1".equals(mPage)) {
                    //没有数据
                    contentView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    //到底了
                    if(mMallResultBean!=null &&"0".equals(mMallResultBean.getCode())&&(mMallResultBean.getData().getGoodsList()==null||mMallResultBean.getData().getGoodsList().size()==0)) {
                        ToastUtils.showShort("亲,到底了");
                    }
                }
            }

            // Called for every search response; initMsg itself checks the code and the data.
            initMsg(mMallResultBean);
        }
    }

    /**
     * 显示商城消息
     * @param mMallResultBean
     */
    private void initMsg(MallResultBean mMallResultBean) {
        if (mMallResultBean != null&&"0".equals(mMallResultBean.getCode())&&mMallResultBean.getData()!=null) {
            if (!TextUtils.isEmpty(mMallResultBean.getData().getHasMsg())&&mMallResultBean.getData().getHasMsg().equals("1")) {
                tsvMallSearch.rightRedPoint.setVisibility(View.VISIBLE);
                titleBarMoreView.setIsShowRedRound(true);
            } else {
                tsvMallSearch.rightRedPoint.setVisibility(View.INVISIBLE);
                titleBarMoreView.setIsShowRedRound(true);
            }
        }
    }

    /**
     * On page "1" it builds a new adapter over the response's list and hides the to-top button,
     * and an empty list switches to the empty view. On later pages it appends the new goods and
     * refreshes the existing adapter.
     */
    private void setData(MallResultBean mMallResultBean) {
        if ("1".equals(mPage)) {
            //刷新数据
            //有数据
            resultGoods = mMallResultBean.getData().getGoodsList();
            myAdapter = new MyAdapter(resultGoods);
            mGridView.setAdapter(myAdapter);
            //隐藏刷新
            ptr.refreshFinish(PullToRefreshLayout.SUCCEED);
            toTop.setVisibility(View.GONE);
            // A successful first page with zero goods counts as no results.
            if (mMallResultBean.getData().getGoodsList().size() == 0) {
                //刷新不到有效商品
                contentView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);


            } else {
                contentView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }

        } else {
            //加载更多,需要添加数据
            ArrayList<ResultGood> goodsList = mMallResultBean.getData().getGoodsList();
            // The to-top button appears only after a later page has added goods.
            if (goodsList != null && goodsList.size() != 0) {
                resultGoods.addAll(goodsList);
                toTop.setVisibility(View.VISIBLE);
                myAdapter.notifyDataSetChanged();
            } else {
                // A later page with an empty list leaves the shown goods unchanged and only shows
                // a toast.
                ToastUtils.showShort(UIUtils.getContext(), "没有更多的商品了");
            }
            ptr.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }

    }

    /**
     * Sets both the more view's red round and the red point from one flag, where "1" means shown.
     */
    private void initMsg(String mHasMsg) {
        if ("1".equals(mHasMsg)) {
            titleBarMoreView.setIsShowRedRound(true);
            tsvMallSearch.rightRedPoint.setVisibility(View.VISIBLE);
        } else {
            titleBarMoreView.setIsShowRedRound(false);
            tsvMallSearch.rightRedPoint.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 点击向左的按钮
     */
    private void clickLeft() {
        this.finish();
    }

    /**
     * 点击搜索按钮
     */
    private void clickSearch() {

        // Input made only of spaces trims to empty, so it is refused and the field is cleared.
        String searchName = tsvMallSearch.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchName)) {
            ToastUtils.showShort(UIUtils.getContext(), "输入的内容不能为空");
            tsvMallSearch.etSearch.setText("");
        } else {
            // The adapter is dropped only when a search is sent. It resets mPage to "1", so
            // setData creates a fresh adapter; a refused empty input keeps the shown results.
            myAdapter = null;
            searchForNet(searchName);
        }

        // The keyboard is hidden whether or not a search was sent.
        CommonUtil.KeyBoardCancel(tsvMallSearch.etSearch);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_uptotop:
                // Scrolls back to the first cell; the button stays hidden until another page is
                // appended.
                mGridView.setSelection(0);
                toTop.setVisibility(View.GONE);
                break;
            case R.id.title_header_left_iv:
                //点击返回
                clickLeft();
                break;
            case R.id.title_header_right_iv://点击更多
                if (!isShowMoreView) {
                    isShowMoreView = true;
                    titleBarMoreView.setVisibility(View.VISIBLE);
                } else {
                    isShowMoreView = false;
                    titleBarMoreView.setVisibility(View.GONE);
                }
                // If no response has arrived yet, the red-round flag keeps its previous value.
                if (mMallResultBean != null && mMallResultBean.getData() != null) {
                    if ("1".equals(mMallResultBean.getData().getHasMsg())) {
                        titleBarMoreView.setIsShowRedRound(true);

                    } else {
                        titleBarMoreView.setIsShowRedRound(false);

                    }
                }
                titleBarMoreView.showRedRound();
                titleBarMoreView.setIsShowMoreView(isShowMoreView);
                titleBarMoreView.setActivity(this);
                // The flags and the activity are set before showWindow, so the window opens with
                // current state.
                titleBarMoreView.showWindow();

                break;
            case R.id.iv_search_right:

                //点击搜索
                clickSearch();

                break;
        }

    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        mallSearchResultModel = (MallSearchResultModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        PromptManager.closeLoddingDialog();
        super.requestFailedHandle(token, errorCode, errorMsg);
        ToastUtils.showShort(UIUtils.getContext(), errorMsg);
        if(token.method.equals("getMallHotSearch")){
            Log.i("TAG_ERROE",errorMsg);
        }

        mContentView.setVisibility(View.INVISIBLE);
        mNoDataView.setVisibility(View.VISIBLE);
    }

    /**
     * Backs the grid with the goods list and creates a MyHolder for each cell through getHolder.
     */
    private class MyAdapter extends MyBaseAdapter<ResultGood> {

        public MyAdapter(List<ResultGood> mDatas) {
            super(mDatas);
        }

        @Override
        public BaseHolder getHolder() {
            return new MyHolder();
        }
    }

    /**
     * Binds one cell. The image side length is computed once, in the constructor.
     */
    private class MyHolder extends BaseHolder<ResultGood> {
        private ImageView ivGood;
        private TextView tvGoodName;
        private TextView tvGoodPriceNow;
        private TextView tvGoodPriceBefore;
        private TextView tvGoodLocation;
        private TextView tvGoodSuifei;
        private int with;

        public MyHolder() {
            int[] widthHeight = UIUtils.getwidthHeight();
            int screenWith = widthHeight[0];
            // Two columns with three 10dp gaps: at 1080px width, if dip2px(10) returns 30, with =
            // (1080 - 90) / 2 = 495.
            with = (screenWith - UIUtils.dip2px(10) * 3) / 2;
        }

        @Override
        public View initView() {
            View view = UIUtils.inflate(R.layout.item_good_searchresult);
            assignViews(view);
            return view;
        }

        private void assignViews(View view) {
            ivGood = (ImageView) view.findViewById(R.id.iv_good);
            tvGoodName = (TextView) view.findViewById(R.id.tv_good_name);
            tvGoodPriceNow = (TextView) view.findViewById(R.id.tv_good_price_now);
            tvGoodPriceBefore = (TextView) view.findViewById(R.id.tv_good_price_before);
            tvGoodLocation = (TextView) view.findViewById(R.id.tv_good_location);
            tvGoodSuifei = (TextView) view.findViewById(R.id.tv_good_suifei);
        }

        @Override
        public void refreshView(ResultGood data) {
            //填充数据
            LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(with, with);
            ivGood.setLayoutParams(Params);

            // A size suffix is added to the picture URL, e.g. "_495x495". The same drawable is
            // passed for both fallback arguments.
            GlobleLoadImage.loadImage(data.getMain_pic() + "_" + with + "x" + with, R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square, ivGood, MallGoodsSearchResultActivity.this);
            tvGoodName.setText(data.getName());
            tvGoodPriceNow.setText("￥ " + MallUtils.getPrice(data.getPrice()));
            tvGoodLocation.setText(data.getSource() + "·" + data.getShopname());
            // Cleared first so that the tags built below start from empty text.
            tvGoodSuifei.setText("");
            String real_price = MallUtils.getPrice(data.getReal_price());
            // INVISIBLE rather than GONE keeps the layout space when there is no original price.
            if (TextUtils.isEmpty(real_price)) {
                tvGoodPriceBefore.setVisibility(View.INVISIBLE);
            } else {
                tvGoodPriceBefore.setVisibility(View.VISIBLE);
                tvGoodPriceBefore.setText("￥ " + real_price);
                // The strike-through flag is OR-ed into the existing paint flags so that the other
                // flags stay set.
                tvGoodPriceBefore.getPaint().setFlags(tvGoodPriceBefore.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
            }
            // isShippingFree "2" gives 包邮, and tax "0" appends 包税, so a cell with both shows
            // "包邮包税".
            if ("2".equals(data.getIsShippingFree())) {
                tvGoodSuifei.setText("包邮");
            }
            if ("0".equals(data.getTax())) {
                String string = tvGoodSuifei.getText().toString().trim();
                tvGoodSuifei.setText(string + "包税");
            }

        }
    }
}
