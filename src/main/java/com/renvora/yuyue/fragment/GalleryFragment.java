/*
 * Shows a two-pane image gallery: a left ListView of top-level category names and a right
 * RecyclerView of the selected category's children. getGalleryInfo shows a loading dialog and asks
 * the host activity to run the getIndexCategory task. refreshData then reads the category list
 * from MainViewModel, keeps the 空间 and 风格 children for later use as filter lists, fills the left
 * list and shows the first category. Tapping a left entry calls chooseContent, which picks layout,
 * padding and adapter from the category name. Tapping a grid image opens GalleryListDetailActivity
 * with the category, the id, the name and the other dimension passed as Parcelable beans.
 */
package com.renvora.yuyue.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.GalleryListAdapter;
import com.renvora.yuyue.adapter.RecordAdapter;
import com.renvora.yuyue.controller.gallery.GalleryListDetailActivity;
import com.renvora.yuyue.controller.gallery.GallerySearchActivity;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.Category;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.MainViewModel;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图库
 */
public class GalleryFragment extends BaseMainActivityFragement implements AdapterView.OnItemClickListener {

    private ListView lv_gallery;
    private FrameLayout gv_gallery;
    private RecyclerView mRecyclerView;
    private GalleryListAdapter galleryListAdapter;
    private android.widget.ImageView iv_gallery;
    private android.widget.TextView gallery_tv_title;
    private android.widget.LinearLayout mll_gallery;
    private android.widget.LinearLayout mTv_visible;
    /**
     * Category names in server order; index i matches mdata index i, which is why onItemClick can
     * pass its position straight to chooseContent.
     */
    private ArrayList<String> list;
    /**
     * Children of the 空间 category, kept from the last response that contained it; used as the
     * filter list for the 风格 and 品牌 grids.
     */
    private ArrayList<Category.ChildrenList> mSpaceData;
    /**
     * Children of the 风格 category; used as the filter list for the 空间 grid.
     */
    private ArrayList<Category.ChildrenList> mStyleData;
    private ArrayList<Category.ChildrenDetail> mChildrenDetail;
    /**
     * Children of the category currently shown in the right pane.
     */
    private ArrayList<Category.ChildrenList> mChildren;
    /**
     * Static so the static onKeyDown can reach an activity; set in initView and cleared in
     * onDestroyView.
     */
    private static Context mContext = null;
    private NoDataView vEmpty;

    @Override
    public void initYuyueTitleBar(TitleBarView mTitleBar) {
        baseInitTitleBar(mTitleBar);
        // INVISIBLE keeps the left icon's space in the title layout; the right1 slot becomes the
        // search entry handled in onClick.
        mTitleBar.titleHeaderLeftIv.setVisibility(View.INVISIBLE);
        mTitleBar.titleHeaderRight1Iv.setText(R.string.sousuo);
        mTitleBar.titleHeaderTitleTv.setVisibility(View.VISIBLE);
        mTitleBar.titleHeaderTitleTv.setText(R.string.home_footer_gallery);
    }

    @Override
    public View initView() {

        // Stored before anything else so the static onKeyDown has a context as soon as the view
        // exists.
        mContext = getActivity();
        View view = View.inflate(mActivity, R.layout.fragment_gallery, null);
        lv_gallery = (ListView) view.findViewById(R.id.lv_gallery);
        iv_gallery = (ImageView) view.findViewById(R.id.iv_gallery);
        gv_gallery = (FrameLayout) view.findViewById(R.id.gv_gallery);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.gallery_recycler);
        gallery_tv_title = (TextView) view.findViewById(R.id.gallery_tv_title);
        mll_gallery = (LinearLayout) view.findViewById(R.id.ll_gallery);
        mTv_visible = (LinearLayout) view.findViewById(R.id.tv_visibility);
        vEmpty = (NoDataView) view.findViewById(R.id.iv_emptys);

        // 获取图库的信息
        getGalleryInfo();

        //加载空白视图
        initNoDataView();

        // The left list reports taps to onItemClick; its adapter is only set once refreshData
        // receives usable data.
        lv_gallery.setOnItemClickListener(this);
        return view;

    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static reference only if it still points at this fragment's activity, so a
        // newer instance that has already stored its own activity keeps it.
        if (mContext == getActivity()) {
            mContext = null;
        }
    }

    /**
     * Starts with the empty view showing until refreshData hides it; its reload callback simply
     * repeats getGalleryInfo.
     */
    private void initNoDataView() {
        vEmpty.setVisibility(View.VISIBLE);
        vEmpty.isNetWork(0);
        vEmpty.setReLoadListener(new NoDataView.ReLoadListener() {

            @Override
            public void reLoad() {

                getGalleryInfo();
            }
        });

    }


    /**
     * Both are no-ops; the response handling for this screen is in the two-argument refreshData
     * below.
     */
    @Override
    public void requestPort(){
    };
    @Override
     public void refreshData(TaskToken token){

    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads the categories each time the fragment becomes visible after being hidden, so
        // every return shows the loading dialog and issues a new request.
        if (!hidden) {
            getGalleryInfo();
        }
        Log.i("onHiddenChanged", "GalleryFragment");
    }

    // 获取图库的信息
    public void getGalleryInfo() {

        // Serializes the gallery parameter object to JSON with Gson and passes it to
        // ParameterService.getParams before the task is started.
        String json = new Gson().toJson(ParameterService.getGalleryInfo());
        ParameterService.getParams(json);

        HashMap<String, Object> params1 = new HashMap<String, Object>();
        params1.put("requestType", "1");

        // 加载对话框
        PromptManager.showLoddingDialog(getActivity());
        // refreshData closes the dialog opened just above and acts only when the token's method
        // equals this same task name, so both strings must change together.
        mActivity.doTask("getIndexCategory", params1);
    }

    /**
     * Hides the empty view and closes the loading dialog for any token, then acts only on
     * getIndexCategory. A response counts as successful when mCategory is non-null and its code is
     * "0"; any other outcome shows the empty view again.
     */
    public void refreshData(MainViewModel presentModel,TaskToken token) {
        vEmpty.setVisibility(View.GONE);
        PromptManager.closeLoddingDialog();
        // A fresh list on every call, so repeated loads do not append duplicate names.
        list = new ArrayList<String>();

        if (token.method.equals("getIndexCategory")){
            mCategory = presentModel.mCategory;


            if (mCategory != null
                    && "0".equals(mCategory.getCode())) {

                mdata = mCategory.getData();


                // Walks every category once, collecting names and the 空间/风格 child lists before
                // chooseContent runs, because its grid branches need those lists as filter data.
                // Example: for data [空间, 风格, 杂志], list becomes those three names, mSpaceData and
                // mStyleData come from indexes 0 and 1, and chooseContent(0) shows 空间 as a
                // 3-column grid filtered by the 风格 children.
                for (int i = 0; i < mdata.size(); i++) {
                    String categoryName = mdata.get(i).getCategoryName();
                    list.add(categoryName);

                    if ("空间".equals(categoryName)) {
                        mSpaceData = mdata.get(i).getVariable().getChildren();
                    } else if ("风格".equals(categoryName)) {
                        mStyleData = mdata.get(i).getVariable().getChildren();
                    }
                }

                // An empty category list leaves nothing to select, so the empty view comes back.
                if (mdata.size() > 0) {
                    chooseContent(0);
                } else {
                    vEmpty.setVisibility(View.VISIBLE);
                }

                // 设置adapter
                galleryListAdapter = new GalleryListAdapter(list);
                lv_gallery.setAdapter(galleryListAdapter);
            } else {
                vEmpty.setVisibility(View.VISIBLE);
            }
            // 请求失败时adapter可能尚未创建
            if (galleryListAdapter != null) {
                galleryListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Last parsed response and its data list; chooseContent reads mdata again on every tap, so it
     * must stay in step with the adapter's names.
     */
    public Category mCategory;
    public ArrayList<Category.Data> mdata;
    /**
     * Shows the children of mdata[position] in the right pane. 杂志 uses a vertical list through
     * RecordAdapter, 品牌 a 2-column grid, and other names a 3-column grid. With no children, 未分类
     * opens the detail screen directly, and any other name shows the no-data view with the right
     * pane hidden.
     */
    private void chooseContent(int position) {

        // 右侧列表
        mChildren = mdata.get(position).getVariable()
                .getChildren();

        // Built with 2 spans; the default branch raises it to 3 before the manager is attached.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        String categoryName = mdata.get(position).getCategoryName();
        // Made visible up front because the no-children branch may have hidden it on an earlier
        // selection.
        mRecyclerView.setVisibility(View.VISIBLE);

        if (mChildren != null && mChildren.size() > 0) {
            if (categoryName != null && categoryName.equals("杂志")) {

                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerView.setLayoutManager(manager);
                GetInfo(mChildren, null, categoryName, false, 2);

            }
            else if (categoryName != null && categoryName.equals("品牌")) {

                // 设置网格布局
                mTv_visible.setVisibility(View.GONE);

                mRecyclerView.setLayoutManager(gridLayoutManager);
                // 品牌 cells carry the 空间 children as their filter list.
                GetInfo(mChildren, mSpaceData, categoryName, true, 2);

            } else {
                // 设置网格布局
                mTv_visible.setVisibility(View.GONE);

                gridLayoutManager.setSpanCount(3);
                mRecyclerView.setLayoutManager(gridLayoutManager);

                // Only 空间 and 风格 call GetInfo in this branch, each with the other dimension's
                // children as its filter list; other names get the new layout manager while the
                // adapter set earlier stays in place.
                if ("空间".equals(categoryName)) {
                    GetInfo(mChildren, mStyleData, categoryName, true, 3);
                } else if ("风格".equals(categoryName)) {

                    GetInfo(mChildren, mSpaceData, categoryName, true, 3);
                }

            }

            vEmpty.setVisibility(View.GONE);
            // 当数据源没有数据时 代未分类
        } else if (categoryName != null && categoryName.equals("未分类")) {
            // Opens the detail screen with only gallery_type; no id, name or filter list is passed
            // on this path.
            Intent intent = new Intent(getActivity(),
                    GalleryListDetailActivity.class);
            intent.putExtra("gallery_type", categoryName);
            Route.route().nextControllerWithIntent(getActivity(), GalleryListDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
        } else {

            vEmpty.setVisibility(View.VISIBLE);
            // Replaces whatever text the empty view showed before with the generic no-data
            // message.
            vEmpty.setTvNullTxt(getString(R.string.base_no_data));

            mTv_visible.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);

        }

    }

    /**
     * Applies padding and an adapter to the right pane. With flag true a GallerAdapter is used and
     * i is the column count: 2 gives 20dp left and bottom padding and 3 gives 10dp, matching the
     * right and top padding each cell gets in onBindViewHolder, so gaps come out even. With flag
     * false the list gets 25dp on both sides and a RecordAdapter.
     */
    private void GetInfo(ArrayList<Category.ChildrenList> data, ArrayList<Category.ChildrenList> filterData, String categoryName, boolean flag, int i) {
        int dip_20 = UIUtils.getIntFromDimens(R.dimen.dimens_20dp);
        int dip_10 = UIUtils.getIntFromDimens(R.dimen.dimens_10dp);


        if (flag) {
            // 设置view间距
            if (i == 2) {
                mRecyclerView.setPadding(dip_20, 0, 0, dip_20);
            } else if (i == 3) {
                mRecyclerView.setPadding(dip_10, 0, 0, dip_10);
            }
            mRecyclerView.setAdapter(new GallerAdapter(data, filterData, categoryName, i));


        } else {
            int dip_25 = UIUtils.getIntFromDimens(R.dimen.dimens_25dp);
            mRecyclerView.setPadding(dip_25, 0, dip_25, 0);
            mRecyclerView.getLayoutParams();
            mRecyclerView.setAdapter(new RecordAdapter(getActivity(), data, categoryName));

        }

    }

    /**
     * Holds the text and image of one gallery_gridview cell; rootView is kept so onBindViewHolder
     * can set the cell padding.
     */
    private class GallerHolder extends RecyclerView.ViewHolder {
        public  ImageView iv_gallery;
        public  TextView tv_gallery;
        public View rootView;

        public GallerHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            tv_gallery = (TextView) itemView.findViewById(R.id.tv_gallery);
            iv_gallery = (ImageView) itemView.findViewById(R.id.iv_gallery);
        }

    }

    // 用于传递图库属性列表的Parcelable Bean类
    public static class CategoryListDataBean implements Parcelable{
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes name then id; the Parcel constructor reads them back in the same order, so
            // both must change together.
            dest.writeString(this.name);
            dest.writeString(this.id);
        }

        public CategoryListDataBean() {
        }

        protected CategoryListDataBean(Parcel in) {
            this.name = in.readString();
            this.id = in.readString();
        }

        /**
         * Parcelable requires this static CREATOR to rebuild beans, and arrays of them, from a
         * Parcel.
         */
        public static final Creator<CategoryListDataBean> CREATOR = new Creator<CategoryListDataBean>() {
            @Override
            public CategoryListDataBean createFromParcel(Parcel source) {
                return new CategoryListDataBean(source);
            }

            @Override
            public CategoryListDataBean[] newArray(int size) {
                return new CategoryListDataBean[size];
            }
        };
    }

    /**
     * Grid adapter for the right pane; rowCount is the column count from GetInfo and here only
     * controls cell padding.
     */
    private class GallerAdapter extends RecyclerView.Adapter<GallerHolder> {
        private ArrayList<Category.ChildrenList> mData;
        private ArrayList<Category.ChildrenList> mfilterData;
        private String categoryName;
        private int rowCount;

        public GallerAdapter(ArrayList<Category.ChildrenList> data, ArrayList<Category.ChildrenList> filterData, String categoryName, int rowCount) {
            this.mData = data;
            this.categoryName = categoryName;
            this.mfilterData = filterData;
            this.rowCount = rowCount;
        }

        @Override
        public GallerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = View.inflate(getActivity(), R.layout.gallery_gridview, null);
            GallerHolder gallerHolder = new GallerHolder(inflate);
            return gallerHolder;
        }

        @Override
        public void onBindViewHolder(GallerHolder holder, int position) {
            // Top and right cell padding pairs with the RecyclerView's left and bottom padding:
            // 20dp for 2 columns, 10dp for 3, and none for any other count.
            if (rowCount == 2){
                int dip_20 = UIUtils.getIntFromDimens(R.dimen.dimens_20dp);
                holder.rootView.setPadding(0, dip_20, dip_20, 0);
            }else if (rowCount == 3){
                int dip_10 = UIUtils.getIntFromDimens(R.dimen.dimens_10dp);
                holder.rootView.setPadding(0, dip_10, dip_10, 0);
            }

            Category.ChildrenList childrenList = mData.get(position);

            final String id = childrenList.getId();
            final String imgid = childrenList.getImgid();
            final String name = childrenList.getName();
            holder.tv_gallery.setText(name);
            // Loads the image by its id, passing load_default_mid_square for both placeholder
            // arguments.
            GlobleLoadImage.loadImage(imgid,
                    R.mipmap.load_default_mid_square,
                    R.mipmap.load_default_mid_square, holder.iv_gallery,
                    getActivity());

            // Only the image is clickable, not the whole cell; the extras use the final id and
            // name captured at bind time.
            holder.iv_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(),
                            GalleryListDetailActivity.class);

                    intent.putExtra("gallery_type", categoryName);
                    // The filter list is rebuilt on every click and is null when the adapter was
                    // created without filter data.
                    intent.putExtra("gallery_data", getCategoryNameList());
                    intent.putExtra("gallery_id", id);
                    intent.putExtra("gallery_name", name);
                    Route.route().nextControllerWithIntent(getActivity(), GalleryListDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                }
            });

        }

        // 获取二级属性列表，封装到一个Bean类，发送给其他Activity
        private ArrayList<CategoryListDataBean> getCategoryNameList(){
            ArrayList<CategoryListDataBean> categoryName =null;
            // Returns null rather than an empty list when no filter data was given; otherwise one
            // bean per filter entry, in the same order.
            if (mfilterData == null){
                return categoryName;
            }
            categoryName = new ArrayList<CategoryListDataBean>();
            for (Category.ChildrenList c: mfilterData){
                String name = c.getName();
                String id_category = c.getId();
                CategoryListDataBean bean = new CategoryListDataBean();
                bean.setId(id_category);
                bean.setName(name);
                categoryName.add(bean);

            }
            return categoryName;
        }

        @Override
        public int getItemCount() {
            // Null data yields zero cells.
            return mData != null ? mData.size() : 0;
        }
    }
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Gives each item a fixed top offset of 50 pixels.
            outRect.top = 50;

        }
    }

    @Override
    public void onClick(View v) {

        // Only the title bar's right button is handled; it opens the search screen whose label
        // initYuyueTitleBar sets.
        switch (v.getId()) {
            case R.id.title_header_right1_iv:
                Intent intent2 = new Intent(mActivity,
                        GallerySearchActivity.class);
                Route.route().nextControllerWithIntent(mActivity, GallerySearchActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent2);

                break;
        }

    }

    /**
     * position indexes both the adapter's names and mdata, since both were filled in the same
     * loop. The adapter is marked first so the redraw after chooseContent shows the new selection.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 设置选中状态
        galleryListAdapter.setCurrent(position);

        // 内容
        chooseContent(position);

        // 通知更新view
        galleryListAdapter.notifyDataSetChanged();
    }

    /**
     * Static, so it relies on the static mContext, which is null once onDestroyView has cleared
     * it; the exit call runs for any key code.
     */
    public static void onKeyDown (int keyCode, KeyEvent event) {

        //退出
        CommonUtil.exit(mContext);
    }


}
