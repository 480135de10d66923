/*
 * Shows the gallery's categories in two panes: a list of top categories and a RecyclerView of the
 * chosen one's children. onCreate sends "getIndexCategory" with requestType "1" through doTask and
 * shows a loading dialog. The framework then binds the view model in alreadyBindBaseViewModel and
 * later calls refreshData with the finished task's token. refreshData fills the left list from
 * mViewModel.mCategory and selects the first row. Row taps and that first selection go through
 * chooseContent, which picks the layout and adapter for the right pane; a tap on a child opens
 * GalleryListDetailActivity with extras.
 */
package com.renvora.yuyue.controller.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.mvvm.BaseFragmentActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.GalleryListAdapter;
import com.renvora.yuyue.adapter.RecordAdapter;
import com.renvora.yuyue.fragment.GalleryFragment;
import com.renvora.yuyue.networkservice.model.Category;
import com.renvora.yuyue.viewmodel.GalleryViewModel;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图库 as a screen of its own: top categories on the left, the chosen one's children on the right.
 */
public class GalleryActivity extends CommonBaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        BaseFragmentActivity.NoNetListener {
    /**
     * Assigned from baseViewModel in alreadyBindBaseViewModel; refreshData reads mCategory from
     * it, so binding must happen before a result arrives.
     */
    private GalleryViewModel mViewModel;
    private TitleBarView mTitle;
    private ListView mListView;
    private RecyclerView mRecyclerView;
    private GalleryListAdapter mListAdapter;
    /**
     * Top categories of the last accepted reply; row i of the left list is mData.get(i), because
     * the names are built from it in the same order.
     */
    private ArrayList<Category.Data> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        mTitle = (TitleBarView) findViewById(R.id.gallery_title);
        mTitle.titleHeaderLeftIv.setText(R.string.fanhui);
        mTitle.titleHeaderLeftIv.setOnClickListener(this);
        mTitle.titleHeaderTitleTv.setText(R.string.home_footer_gallery);
        mTitle.titleHeaderRight1Iv.setText(R.string.sousuo);
        mTitle.titleHeaderRight1Iv.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.lv_gallery);
        mListView.setOnItemClickListener(this);
        // Registered so that noNetwork can close the loading dialog opened below when the request
        // cannot be sent.
        setNoNetListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.gallery_recycler);
        HashMap<String, Object> params = new HashMap<>();
        params.put("requestType", "1");
        // The dialog is closed again in refreshData, requestFailedHandle or noNetwork, whichever
        // the task reaches.
        PromptManager.showLoddingDialog(this);
        doTask("getIndexCategory", params);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        mViewModel = (GalleryViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // Closed before the token is checked, so any finished task removes the dialog, even one
        // this screen ignores.
        PromptManager.closeLoddingDialog();
        Category category = mViewModel.mCategory;
        // The constant is on the left of equals, so a null code is simply rejected; only a
        // "getIndexCategory" reply with code "0" changes the screen.
        if (token.method.equals("getIndexCategory") && category != null && "0".equals(category.getCode())) {
            mData = category.getData();
            // Names are copied in mData order so the adapter's positions line up with mData for
            // onItemClick and chooseContent.
            ArrayList<String> names = new ArrayList<>();
            for (Category.Data d : mData) {
                names.add(d.getCategoryName());
            }
            mListAdapter = new GalleryListAdapter(names);
            mListView.setAdapter(mListAdapter);
            // Selects the first category up front; an empty reply skips this because get(0) would
            // throw.
            if (!mData.isEmpty()) chooseContent(0);
        }
    }

    @Override
    public void noNetwork() {
        PromptManager.closeLoddingDialog();
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        PromptManager.closeLoddingDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is told the new current row and redrawn so the highlight moves to the tapped
        // row before the right pane changes.
        mListAdapter.setCurrent(position);
        mListAdapter.notifyDataSetChanged();
        chooseContent(position);
    }

    /**
     * Returns the children of the first top category whose name matches, or null when no name
     * matches; a null filter gives ChildAdapter an empty filter list.
     */
    private ArrayList<Category.ChildrenList> childrenOf(String name) {
        for (Category.Data d : mData) {
            if (name.equals(d.getCategoryName())) return d.getVariable().getChildren();
        }
        return null;
    }

    private void chooseContent(int position) {
        String name = mData.get(position).getCategoryName();
        ArrayList<Category.ChildrenList> children = mData.get(position).getVariable().getChildren();
        // With no children the right pane is hidden. Only the "未分类" category then opens the detail
        // screen directly, with gallery_type as its only extra; any other empty category leaves
        // the right pane blank.
        if (children == null || children.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            if ("未分类".equals(name)) {
                Intent intent = new Intent(this, GalleryListDetailActivity.class);
                intent.putExtra("gallery_type", name);
                Route.route().nextControllerWithIntent(this, GalleryListDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
            }
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        // "杂志" is shown as a one-column list through RecordAdapter; every other name uses the grid
        // below.
        if ("杂志".equals(name)) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(new RecordAdapter(this, children, name));
        } else {
            // "品牌" gets 2 columns and every other name gets 3.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, "品牌".equals(name) ? 2 : 3));
            // The filter is the other dimension's children: "空间" takes those of "风格", and any
            // other name takes those of "空间". For example, choosing "风格" passes the children of
            // "空间" as the filter.
            ArrayList<Category.ChildrenList> filter = "空间".equals(name) ? childrenOf("风格")
                    : childrenOf("空间");
            mRecyclerView.setAdapter(new ChildAdapter(children, filter, name));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the left and right title views have this listener, so any click other than the
        // right view is the back view and closes the screen.
        if (v == mTitle.titleHeaderRight1Iv) {
            Route.route().nextController(this, GallerySearchActivity.class.getName(), Route.WITHOUT_RESULTCODE);
        } else {
            finish();
        }
    }

    /**
     * Caches the image and label of one gallery_gridview cell.
     */
    private class ChildHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        ChildHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_gallery);
            name = (TextView) itemView.findViewById(R.id.tv_gallery);
        }
    }

    /**
     * Child covers; a tap opens that child's pictures with the other dimension as its filter.
     */
    private class ChildAdapter extends RecyclerView.Adapter<ChildHolder> {
        private ArrayList<Category.ChildrenList> mChildren;
        /**
         * Built once in the constructor, and the same list is put in the intent of every tap.
         */
        private ArrayList<GalleryFragment.CategoryListDataBean> mFilter = new ArrayList<>();
        private String mType;

        ChildAdapter(ArrayList<Category.ChildrenList> children, ArrayList<Category.ChildrenList> filter, String type) {
            mChildren = children;
            mType = type;
            // Each filter child is reduced to its id and name.
            if (filter != null) {
                for (Category.ChildrenList c : filter) {
                    GalleryFragment.CategoryListDataBean bean = new GalleryFragment.CategoryListDataBean();
                    bean.setId(c.getId());
                    bean.setName(c.getName());
                    mFilter.add(bean);
                }
            }
        }

        @Override
        public ChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChildHolder(View.inflate(GalleryActivity.this, R.layout.gallery_gridview, null));
        }

        @Override
        public void onBindViewHolder(ChildHolder holder, int position) {
            // Final so the click listener below keeps this row's child after the holder is reused.
            final Category.ChildrenList child = mChildren.get(position);
            holder.name.setText(child.getName());
            // Loads the child's imgid into the cell, with load_default_mid_square given in both
            // resource arguments.
            GlobleLoadImage.loadImage(child.getImgid(), R.mipmap.load_default_mid_square,
                    R.mipmap.load_default_mid_square, holder.image, GalleryActivity.this);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GalleryActivity.this, GalleryListDetailActivity.class);
                    // gallery_type is the top category name, gallery_data the filter list, and
                    // gallery_id and gallery_name identify the tapped child.
                    intent.putExtra("gallery_type", mType);
                    intent.putExtra("gallery_data", mFilter);
                    intent.putExtra("gallery_id", child.getId());
                    intent.putExtra("gallery_name", child.getName());
                    Route.route().nextControllerWithIntent(GalleryActivity.this, GalleryListDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // chooseContent builds this adapter only when children is non-null and non-empty.
            return mChildren.size();
        }
    }
}
