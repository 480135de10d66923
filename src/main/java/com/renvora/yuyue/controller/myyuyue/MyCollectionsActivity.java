/*
 * Shows the user's saved topics and saved goods in two pager tabs, with topics at index 0 and
 * goods at index 1. Every task response arrives in refreshData and is routed by token method name
 * to the fragment at the matching index, which reads the result from the shared
 * MyCollectionsViewModel. Opening the screen loads only topic page 1. Selecting a tab resets that
 * fragment's page to 1 and requests its list again, and only the goods tab shows the title's edit
 * button.
 */
package com.renvora.yuyue.controller.myyuyue;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.google.gson.Gson;
import com.viewpagerindicator.TabPageIndicator;
import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.LogUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.MyColletionPageAdapter;
import com.renvora.yuyue.fragment.MySaveGoodsFragment;
import com.renvora.yuyue.fragment.MySaveTopicsFragment;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.Tag;
import com.renvora.yuyue.viewmodel.MyCollectionsViewModel;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCollectionsActivity extends CommonBaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private MyColletionPageAdapter mAdapter;
    private TabPageIndicator mTabPage;
    private ViewPager mVp;
    public static final String TAG = MyCollectionsActivity.class.getName();
    private MyCollectionsViewModel mViewModel;
    public TitleBarView mTitle;
    /**
     * Used only for the first topic request in onCreate; paging after that is tracked by each
     * fragment's own mPage.
     */
    private int mPage = 1;


    /**
     * The casts assume the adapter's fragment list holds a MySaveTopicsFragment at 0 and a
     * MySaveGoodsFragment at 1; any other type there throws ClassCastException. Topic like, save
     * and focus results go to index 0, and goods list and delete results go to index 1.
     */
    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        if (token.method.equals("getSettingsUserSaveTopicList")) {
            MySaveTopicsFragment fm = (MySaveTopicsFragment) mAdapter.getmFragements().get(0);
            fm.refreshData(mViewModel, token);
        } else if (token.method.equals("getMallGoodsCollectList")) {
            MySaveGoodsFragment fm = (MySaveGoodsFragment) mAdapter.getmFragements().get(1);
            fm.refreshData(mViewModel, token);
        } else if (token.method.equals("getMallDelGoodsCollectList")) {//删除商品收藏的标记
            MySaveGoodsFragment fm = (MySaveGoodsFragment) mAdapter.getmFragements().get(1);
            fm.refreshData(mViewModel, token);
        } else if (token.method.equals("getCommuLikeTopic")) {//点赞
            MySaveTopicsFragment fm = (MySaveTopicsFragment) mAdapter.getmFragements().get(0);
            fm.refreshData(mViewModel, token);
        } else if (token.method.equals("getCommuSaveTopic")) {//收藏&取消收藏
            MySaveTopicsFragment fm = (MySaveTopicsFragment) mAdapter.getmFragements().get(0);
            fm.refreshData(mViewModel, token);
        } else if (token.method.equals("getSettingFocus")) {
            MySaveTopicsFragment fm = (MySaveTopicsFragment) mAdapter.getmFragements().get(0);
            fm.refreshData(mViewModel, token);
        }

    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        mViewModel = (MyCollectionsViewModel) baseViewModel;
    }

    /**
     * Logs the message and picks a toast: specific text for the two list loads, and a generic
     * network error for every other method, such as delete, like, save or focus.
     */
    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        LogUtil.e(TAG, errorMsg);
        if (token.method.equals("getSettingsUserSaveTopicList")) {
            ToastUtils.showShort(getString(R.string.mine_save_topic_fail));
        } else if (token.method.equals("getMallGoodsCollectList")) {
            ToastUtils.showShort(getString(R.string.mine_save_goods_fail));
        } else {
            ToastUtils.showLong(this, getString(R.string.base_network_error));
        }
        PromptManager.closeLoddingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collections);
        assignViews();
        initDate();
        PromptManager.showLoddingDialog(this);
        initRequestInternet(mPage);
    }

    /**
     * 初始化话题收藏中的请求
     *
     * @param initPage 请求页数
     */
    public void initRequestInternet(int initPage) {
        String page = initPage + "";
        String jsonParam = new Gson().toJson(ParameterService.getOnePage(page));
        String requestParam = ParameterService.getParams(jsonParam);
        HashMap<String, Object> param = new HashMap<>();
        param.put("requestParam", requestParam);
        param.put("requestType", "1");
        doTask("getSettingsUserSaveTopicList", param);
    }

    /**
     * 获取商品收藏接口
     */
    public void initGoodsRequestInternet(int initPage) {
        String page = initPage + "";
        String jsonParam = new Gson().toJson(ParameterService.getOnePage(page));
        String requestParam = ParameterService.getParams(jsonParam);
        HashMap<String, Object> param = new HashMap<>();
        param.put("page", requestParam);
        param.put("requestType", "1");
        doTask("getMallGoodsCollectList", param);
    }

    /**
     * 初始化顶部tag
     */
    private ArrayList<Tag> initTag() {
        ArrayList<Tag> mTagLsit = new ArrayList<>();
        mTagLsit.add(new Tag("0", getString(R.string.topic)));
        mTagLsit.add(new Tag("1", getString(R.string.goods)));
        return mTagLsit;
    }

    private void initDate() {
        mTitle.titleHeaderLeftIv.setText(R.string.fanhui);
        // The edit button is sized and labelled here but hidden, and onPageSelected shows it only
        // on the goods tab.
        mTitle.titleHeaderRight1Iv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mTitle.titleHeaderRight1Iv.setText(getString(R.string.community_edit));
        mTitle.titleHeaderRight1Iv.setVisibility(View.GONE);
        mTitle.titleHeaderTitleTv.setText(getString(R.string.mine_save));
        mAdapter = new MyColletionPageAdapter(getSupportFragmentManager(), initTag());
        mVp.setAdapter(mAdapter);
        mTabPage.setViewPager(mVp);
        mTabPage.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Every tab change shows the loading dialog and reloads that tab from page 1, so switching
     * tabs always refreshes the list.
     */
    @Override
    public void onPageSelected(int position) {
        PromptManager.showLoddingDialog(this);
        switch (position) {
            case 0:
                ((MySaveTopicsFragment) mAdapter.getmFragements().get(0)).mPage = 1;
                ((MySaveGoodsFragment) mAdapter.getmFragements().get(1)).cancelEdit();
                mTitle.titleHeaderRight1Iv.setVisibility(View.GONE);
                initRequestInternet(1);
                break;
            case 1:
                ((MySaveGoodsFragment) mAdapter.getmFragements().get(1)).mPage = 1;
                mTitle.titleHeaderRight1Iv.setVisibility(View.VISIBLE);
                initGoodsRequestInternet(1);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void assignViews() {
        mTitle = (TitleBarView) findViewById(R.id.title_my_collections);
        mTabPage = (TabPageIndicator) findViewById(R.id.tabpage_my_collections);
        mVp = (ViewPager) findViewById(R.id.vp_my_collections);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
