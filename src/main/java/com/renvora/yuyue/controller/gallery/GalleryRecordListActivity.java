/*
 * Shows a paged grid of records for one category whose id, title and type arrive as Intent extras.
 * onCreate reads those extras, binds an adapter to the pull-to-refresh grid and asks for page 1.
 * Pulling down or tapping reload resets the page to 1, and pulling up asks for the current page.
 * Each request goes out through doTask as "getRecordList", and refreshData reads the parsed reply
 * from the view model's mRecordList, or requestFailedHandle handles the error. The page field is
 * shared by all of these: it holds the next page to fetch and moves on only after a reply with
 * code 0.
 */
package com.renvora.yuyue.controller.gallery;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.mvvm.BaseFragmentActivity;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.GalleryRecordListAdapter;
import com.renvora.yuyue.networkservice.model.GalleryRecordList;
import com.renvora.yuyue.viewmodel.GalleryRecordListViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableGridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 记录列表
 */

public class GalleryRecordListActivity extends CommonBaseFragmentActivity implements View.OnClickListener, PullToRefreshLayout.OnPullListener, BaseFragmentActivity.NoNet, NoDataView.ReLoadListener {
    private PullToRefreshLayout pullLayoutGallery;
    /**
     * Kept as a string because it is sent as is in the request; it is parsed to int only to step
     * it up or down.
     */
    private String page = "1";
    private String cid;
    private String title;
    private String type;
    /**
     * Always sent empty from this screen, since nothing here gives it another value.
     */
    private String secondid = "";
    /**
     * Keys the caller must use for the Intent extras that initData reads.
     */
    public static final String GALLERY_RECORD_TYPE = "type";
    public static final String GALLERY_RECORD_ID = "id";
    public static final String GALLERY_RECORD_NAME = "name";
    public GalleryRecordListViewModel presentModel;
    private PullableGridView pullGridGallery;
    private GalleryRecordListAdapter mRecordAdapter; // 分类详情的显示数据
    public TextView titleHeaderTitleTv;// 标题
    public IconView titleHeaderLeftIv;
    public IconView titleHeaderRight1Iv;
    public GalleryRecordList mRecordList;
    private NoDataView vEmpty;//空数据
    /**
     * Holds the items of the last reply, so it is still null when onCreate builds the adapter
     * before any request is sent.
     */
    public ArrayList<GalleryRecordList.DataDetail> mdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_list_detail);
        initView();
        // initData must run after initView because it writes into the header views that initView
        // looks up.
        initData();
        // The adapter takes cid and type, so it can only be built after initData has read them
        // from the Intent.
        if (mRecordAdapter == null) {
            mRecordAdapter = new GalleryRecordListAdapter(mdata, getApplicationContext(), this, cid, type);
        }
        pullGridGallery.setAdapter(mRecordAdapter);
        getCategoryDetail(type, cid, secondid, page);
    }

    private void initView() {
        pullLayoutGallery = (PullToRefreshLayout) findViewById(R.id.pull_layout_gallery);
        pullGridGallery = (PullableGridView) pullLayoutGallery.getPullableView();
        pullLayoutGallery.setOnPullListener(this);
        vEmpty = (NoDataView) findViewById(R.id.iv_empty);

        //标题
        titleHeaderTitleTv = (TextView) findViewById(R.id.title_header_title_tv);
        titleHeaderLeftIv = (IconView) findViewById(R.id.title_header_left_iv);
        titleHeaderRight1Iv = (IconView) findViewById(R.id.title_header_right1_iv);
        titleHeaderRight1Iv.setVisibility(View.GONE);
        vEmpty.setReLoadListener(this);
        setNoNetListener(this);
    }

    /**
     * 得到传递过来的数据(页面的分类标题以及id接口查找需要的数据)
     */
    private void initData() {
        cid = getIntent().getStringExtra(GALLERY_RECORD_ID);
        title = getIntent().getStringExtra(GALLERY_RECORD_NAME);
        type = getIntent().getStringExtra(GALLERY_RECORD_TYPE);

        //标题
        titleHeaderLeftIv.setText(R.string.fanhui);//设置IconFont字体图标

        titleHeaderTitleTv.setText(title);//设置文字内容
    }

    /**
     * 获取记录列表
     *
     * @param type 类型
     * @param cid  分类id
     */
    private void getCategoryDetail(String type, String cid, String secondid, String page) {
        PromptManager.showLoddingDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("cid", cid);
        params.put("secondid", secondid);
        params.put("page", page); //默认1
        params.put("requestType", "1");
        // The reply is handled in refreshData or requestFailedHandle, which pick it out by the
        // method name "getRecordList".
        doTask("getRecordList", params);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // presentModel is set here from the base view model; refreshData reads the parsed reply
        // from it.
        presentModel = (GalleryRecordListViewModel) baseViewModel;
    }

    /**
     * 失败处理
     */
    @Override
    public void requestFailedHandle(TaskToken task, int errorCode, String errorMsg) {
        super.requestFailedHandle(task, errorCode, errorMsg);
        PromptManager.closeLoddingDialog();
        ToastUtils.showShort(errorMsg + "--" + errorCode);
        if (task.method.equals("getRecordList")) {
            Log.i("TAG_ERROE", errorMsg);
            // Ends the pull gesture on failure too, and leaves page untouched so the next pull
            // asks for the same page again.
            pullLayoutGallery.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    /**
     * 处理接口数据变更
     */
    @Override
    public void refreshData(TaskToken task) {
        super.refreshData(task);
        PromptManager.closeLoddingDialog();
        // Marks the empty view as having network again, undoing the 0 that noNetwork sets.
        vEmpty.isNetWork(1);
        if (task.method.equals("getRecordList")) {
            mRecordList = presentModel.mRecordList;
            // A non-zero code changes nothing: page is not advanced and the adapter is untouched;
            // only refreshFinish is called.
            if (mRecordList.getCode() == 0) {
                mdata = (ArrayList<GalleryRecordList.DataDetail>) mRecordList.getData();
                // A first page with items replaces the grid's contents: setData(null) clears the
                // adapter before the new list is set.
                if ("1".equals(page) && mdata != null && mdata.size() > 0) {
                    mRecordAdapter.setData(null);//清除数据
                    mRecordAdapter.setData(mdata);
                    vEmpty.setVisibility(View.GONE);
                    pullLayoutGallery.setVisibility(View.VISIBLE);
                    pullGridGallery.setAdapter(mRecordAdapter);
                } else if ("1".equals(page) && mdata == null) {

                    Toast.makeText(this, "没有更多的数据", Toast.LENGTH_SHORT).show();
                } else if (!page.equals("1") && mdata != null && mdata.size() > 0) {
                    mRecordAdapter.addData(mdata);
                    mRecordAdapter.notifyDataSetChanged();
                } else {
                    // Reached for an empty or null later page, or an empty but non-null first
                    // page; stepping page back here cancels the increment below, e.g. "3" goes to
                    // "2" and back to "3".
                    page = String.valueOf(Integer.parseInt(page) - 1);
                    Toast.makeText(this, "没有更多的数据", Toast.LENGTH_SHORT).show();
                }
                pullLayoutGallery.refreshFinish(PullToRefreshLayout.SUCCEED);
                // After every reply with code 0, page moves on by one, so a first load of page "1"
                // leaves "2" for the next pull-up.
                page = String.valueOf(Integer.parseInt(page) + 1);
                mRecordAdapter.notifyDataSetChanged();
                PromptManager.closeLoddingDialog();
            } else {
                pullLayoutGallery.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 下拉刷新，相当于重新获取数据，需重新将page设置为1
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        page = "1";
        getCategoryDetail(type, cid, secondid, page);
    }

    /**
     * 上拉加载更多
     *
     * @param pullToRefreshLayout
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Sends the current page, which refreshData has already moved past the last page it
        // received.
        getCategoryDetail(type, cid, secondid, page);
    }


    /*
   * 设置屏幕背景透明效果
   */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole window, where 1 is opaque and 0 fully transparent.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void noNetWork(String method) {

    }

    @Override
    public void noNetwork() {
        PromptManager.closeLoddingDialog();
        // Swaps the grid for the empty view in its no-network state; the empty view's reload then
        // calls reLoad, which starts again from page 1.
        pullLayoutGallery.setVisibility(View.GONE);
        vEmpty.setVisibility(View.VISIBLE);
        vEmpty.isNetWork(0);
    }

    @Override
    public void reLoad() {
        //重新加载
        page = "1";
        getCategoryDetail(type, cid, secondid, page);
    }
}
