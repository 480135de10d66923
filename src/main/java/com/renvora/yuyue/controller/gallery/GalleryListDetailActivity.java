/*
 * Shows a pull-to-refresh grid of paged items for the category whose id, name and type arrive in
 * the launching intent, plus an optional popup of second-level filter choices. onCreate reads the
 * extras, attaches the adapter and asks for page 1 through getCategoryDetail, which sends the
 * named task "getIndexCategoryList". The base class answers through refreshData on success or
 * requestFailedHandle on failure. refreshData reads presentModel, which alreadyBindBaseViewModel
 * must have set first. The page and secondid fields are shared by pull-to-refresh, load-more,
 * reload and filter picks, so every later request repeats the current filter and asks for the next
 * page.
 */
package com.renvora.yuyue.controller.gallery;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.mvvm.BaseFragmentActivity;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.GalleryListDetailAdapter;
import com.renvora.yuyue.fragment.GalleryFragment;
import com.renvora.yuyue.networkservice.model.CategoryList;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.GalleryListDetailViewModel;
import com.renvora.yuyue.widget.FlowLayout;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableGridView;

import java.util.ArrayList;
import java.util.HashMap;

public class GalleryListDetailActivity extends CommonBaseFragmentActivity implements View.OnClickListener, PullToRefreshLayout.OnPullListener, NoDataView.ReLoadListener, BaseFragmentActivity.NoNet {

    public static final String GALLERY_ID = "gallery_id";
    public static final String GALLERY_NAME = "gallery_name";
    public static final String GALLERY_TYPE = "gallery_type";
    public static final String GALLERY_DATA = "gallery_data";

    public TextView titleHeaderTitleTv;
    public IconView titleHeaderLeftIv;
    public IconView titleHeaderRight1Iv;
    private PullToRefreshLayout pullLayoutGallery;
    private PullableGridView pullGridGallery;

    /**
     * Decimal string holding the next page to ask for. refreshData adds one after each code-0
     * answer, and refresh, reload and a filter pick reset it to "1"; it must always parse as an
     * int.
     */
    private String page = "1";
    public CategoryList mCategoryList;
    public GalleryListDetailViewModel presentModel;// viewmodel
    private String title;
    private String type;
    private String cid;
    /**
     * Id of the filter chosen in the popup; empty means no filter. Refresh and load-more resend it
     * so paging keeps the filter, and reLoad clears it.
     */
    private String secondid = "";
    private NoDataView vEmpty;
    /**
     * Choices for the filter popup, read from the "gallery_data" extra. When this is null or empty
     * the filter button is hidden, so the popup cannot open.
     */
    private ArrayList<GalleryFragment.CategoryListDataBean> mFilterData;
    /**
     * Holds only the page from the latest answer; it is replaced on every code-0 response, not
     * accumulated.
     */
    public ArrayList<CategoryList.DataDetail> mdata;
    /**
     * Built on the first open and reused, so its buttons reflect mFilterData as it was at that
     * moment.
     */
    private PopupWindow mPop;
    private GalleryListDetailAdapter mGalleryAdapter;
    private boolean popupIsShow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_list_detail);
        initView();
        initData();
        // mdata is still null at this point because only refreshData assigns it.
        if (null == mGalleryAdapter) {
            mGalleryAdapter = new GalleryListDetailAdapter(mdata, getApplicationContext(), this);
        }
        pullGridGallery.setAdapter(mGalleryAdapter);
        // The first request uses no filter and page "1".
        getCategoryDetail(type, cid, "", page);

    }

    private void initView() {
        vEmpty = (NoDataView) findViewById(R.id.iv_empty);
        vEmpty.setTvNullTxt(getString(R.string.base_no_data));
        setNoNetListener(this);
        vEmpty.setReLoadListener(this);
        // The empty view stays visible until a page-1 answer with a non-null list hides it.
        vEmpty.setVisibility(View.VISIBLE);
        pullLayoutGallery = (PullToRefreshLayout) findViewById(R.id.pull_layout_gallery);
        pullGridGallery = (PullableGridView) pullLayoutGallery.getPullableView();
        pullLayoutGallery.setOnPullListener(this);
        titleHeaderTitleTv = (TextView) findViewById(R.id.title_header_title_tv);
        titleHeaderLeftIv = (IconView) findViewById(R.id.title_header_left_iv);
        titleHeaderRight1Iv = ((IconView) findViewById(R.id.title_header_right1_iv));
        titleHeaderRight1Iv.setText(UIUtils.getString(R.string.shaixuan));
    }

    private void initData() {
        cid = getIntent().getStringExtra(GALLERY_ID);
        title = getIntent().getStringExtra(GALLERY_NAME);
        type = getIntent().getStringExtra(GALLERY_TYPE);
        // getExtras() must not be null here, so the starting intent has to carry at least one
        // extra.
        mFilterData = (ArrayList<GalleryFragment.CategoryListDataBean>) getIntent().getExtras().get("gallery_data");
        titleHeaderLeftIv.setText(R.string.fanhui);
        if (title != null) {
            titleHeaderTitleTv.setText(title);
        } else
            titleHeaderTitleTv.setText(type);
        // Filter button appears only when there is at least one choice.
        titleHeaderRight1Iv.setVisibility(mFilterData != null && mFilterData.size() > 0 ? View.VISIBLE : View.GONE);
        titleHeaderRight1Iv.setOnClickListener(new TitleRightIvClick());
    }


    /**
     * 列表数据
     *
     * @param type     空间或者风格
     * @param cid      空间或者风格id
     * @param secondid 二级条件
     * @param page     页数
     */
    private void getCategoryDetail(String type, String cid, String secondid, String page) {
        // Each request shows the loading dialog; refreshData, requestFailedHandle and noNetwork
        // close it.
        PromptManager.showLoddingDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("cid", cid);
        params.put("secondcid", secondid);
        params.put("page", page);
        params.put("requestType", "1");
        // The answer comes back through refreshData or requestFailedHandle with token.method equal
        // to this task name.
        doTask("getIndexCategoryList", params);

    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        vEmpty.setVisibility(View.VISIBLE);
        // Same empty-view state that noNetwork sets; the grid itself is left as it was.
        vEmpty.isNetWork(0);
        vEmpty.setTvNullTxt(getString(R.string.base_no_net));
        PromptManager.closeLoddingDialog();
        ToastUtils.showShort(errorMsg + "--" + errorCode);
        // SUCCEED is passed even on failure so the pull header or footer stops spinning.
        pullLayoutGallery.refreshFinish(PullToRefreshLayout.SUCCEED);

        if (token.method.equals("getIndexCategoryList")) {
            Log.i("TAG_ERROE", errorMsg);

        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // Must run before refreshData, which reads presentModel.mCategoryList.
        presentModel = (GalleryListDetailViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        PromptManager.closeLoddingDialog();

        if (token.method.equals("getIndexCategoryList")) {
            mCategoryList = presentModel.mCategoryList;
            // Any other code only ends the pull animation and leaves page unchanged, so the same
            // page is asked for again next time.
            if (mCategoryList.getCode() == 0) {
                mdata = (ArrayList<CategoryList.DataDetail>) mCategoryList.getData();
                if ("1".equals(page) && mdata != null) {
                    // Clears the grid first so items appended by earlier load-more calls do not
                    // stay after a refresh or a filter change.
                    mGalleryAdapter.setData(null);//情况页面的数据，防止加载更多的时候
                    mGalleryAdapter.setData(mdata);
                    vEmpty.setVisibility(View.GONE);
                    pullLayoutGallery.setVisibility(View.VISIBLE);
                    pullGridGallery.setAdapter(mGalleryAdapter);
                } else if ("1".equals(page) && mdata == null) {
                    pullLayoutGallery.setVisibility(View.GONE);
                    vEmpty.setVisibility(View.VISIBLE);
                    vEmpty.setTvNullTxt(getString(R.string.base_no_data));
                } else if (!page.equals("1") && mdata != null && mdata.size() > 0) {
                    mGalleryAdapter.addData(mdata);
                    mGalleryAdapter.notifyDataSetChanged();
                } else {
                    // A later page that came back null or empty. Page is lowered here and raised
                    // again below, so it ends unchanged: asking for "3" and getting nothing gives
                    // "2" then "3", and the next load-more asks for "3" again.
                    page = String.valueOf((Integer.parseInt(page) - 1));
                    Toast.makeText(GalleryListDetailActivity.this, "没有更多的数据", Toast.LENGTH_SHORT).show();
                }
                pullLayoutGallery.refreshFinish(PullToRefreshLayout.SUCCEED);
                // After a page-1 answer "1" becomes "2", so onLoadMore asks for the following
                // page.
                page = String.valueOf((Integer.parseInt(page) + 1));
                mGalleryAdapter.notifyDataSetChanged();
                PromptManager.closeLoddingDialog();
            } else {
                pullLayoutGallery.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Keeps the current filter and starts again from page 1.
        page = "1";
        getCategoryDetail(type, cid, secondid, page);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // page already points at the next page, because refreshData advanced it after the last
        // answer.
        getCategoryDetail(type, cid, secondid, page);

    }

    @Override
    public void reLoad() {
        // Reload drops the filter, so the title loses its "+name" part and page 1 is fetched with
        // no secondid.
        page = "1";
        secondid = "";
        titleHeaderTitleTv.setText(title != null ? title : type);
        PromptManager.showLoddingDialog(this);
        getCategoryDetail(type, cid, "", page);

    }

    @Override
    public void noNetWork(String method) {

    }

    @Override
    public void noNetwork() {
        PromptManager.closeLoddingDialog();
        vEmpty.setVisibility(View.VISIBLE);
        // Hiding the grid leaves only the empty view on screen.
        pullLayoutGallery.setVisibility(View.GONE);
        vEmpty.isNetWork(0);
    }



    /**
     * Toggles the filter popup: closes it if it is showing, otherwise builds it if needed and
     * shows it.
     */
    private void showmFilterMenu() {

        if (null != mPop && mPop.isShowing()) {
            mPop.dismiss();
        } else {
            if (mPop == null) {
                View contentView = View.inflate(getApplicationContext(), R.layout.popup_gallery, null);
                mPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mPop.setFocusable(true);
                mPop.setOutsideTouchable(true);
                mPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView categoryName = (TextView) contentView.findViewById(R.id.gallery_catagory_name);
                FlowLayout filterContainer = (FlowLayout) contentView.findViewById(R.id.gallery_flowlayout);
                filterContainer.setSpace(UIUtils.getIntFromDimens(R.dimen.dimens_20dp), UIUtils.getIntFromDimens(R.dimen.dimens_20dp));
                int i = UIUtils.getIntFromDimens(R.dimen.dimens_20dp);
                filterContainer.setPadding(i, i, i, i);


                //添加文字
                if ("空间".equals(type)) {
                    categoryName.setText("风格");
                } else {
                    categoryName.setText("空间");
                }
                // mFilterData must be non-null here; the button that opens this popup is visible
                // only when it has entries.
                for (GalleryFragment.CategoryListDataBean data : mFilterData) {
                    final String name = data.getName();
                    final String id = data.getId();
                    TextView view = new TextView(UIUtils.getContext());
                    view.setText(name);
                    view.setBackgroundResource(R.drawable.shape_label_input_gray);
                    view.setTextColor(Color.BLACK);
                    int top = UIUtils.getIntFromDimens(R.dimen.margin_10);
                    int padding = UIUtils.getIntFromDimens(R.dimen.dimens_20dp);
                    view.setPadding(padding, top, padding, top);
                    view.setGravity(Gravity.CENTER);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Picking a choice restarts at page 1 and stores the id in secondid so
                            // later refreshes and load-more calls keep this filter.
                            page = "1";
                            secondid = id;
                            getCategoryDetail(type, cid, id, page);
                            // The title becomes the base title (or type when there is none) joined
                            // to the choice with "+".
                            titleHeaderTitleTv.setText((title != null ? title : type) + "+" + name);
                            mPop.dismiss();
                        }
                    });
                    filterContainer.addView(view);
                }

                setClick(contentView, categoryName);
            }

            // The popup is anchored below the view with id tbv_main.
            mPop.showAsDropDown(findViewById(R.id.tbv_main));
        }
    }

    /**
     * Wires taps for the popup: a tap on the content area dismisses it, while a tap on the heading
     * does nothing.
     */
    private void setClick(View contentView, TextView categoryName) {
        // Taps on the filter chips are handled by their own listeners and do not reach this one.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
            }
        });
        // A listener makes the heading clickable, so a tap on it is consumed rather than passed to
        // the content view, which would dismiss the popup.
        categoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Handler for the title bar's right button, which opens or closes the filter popup.
     */
    private class TitleRightIvClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showmFilterMenu();
        }
    }
}
