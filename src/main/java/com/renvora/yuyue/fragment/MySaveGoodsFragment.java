/*
 * Lists the user's saved goods in a paged pull-to-refresh grid and lets the user pick several and
 * delete them. Requests go through the hosting MyCollectionsActivity. Replies return to
 * refreshData, which branches on the token's method name to either fill the list or finish a
 * delete. mPage holds the next page to ask for: a pull or a reload resets it to 1, and each
 * successful list reply advances it. Selection state sits in the adapter as a list of ids and a
 * list of positions. selectAll writes both lists, the adapter reports back through setAll and
 * setClickable, and getDeleteParams reads the positions to build the delete request.
 */
package com.renvora.yuyue.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvora.frame.mvvm.BaseFragmentActivity;
import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.MyFavoritesAdapter;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.controller.mall.BaseFragement;
import com.renvora.yuyue.controller.myyuyue.MyCollectionsActivity;
import com.renvora.yuyue.dialog.DeleteFavoritesDialog;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.GoodsCollect;
import com.renvora.yuyue.networkservice.model.mallbean.GoodsCollectBean;
import com.renvora.yuyue.viewmodel.MyCollectionsViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我收藏的商品
 */

public class MySaveGoodsFragment extends BaseFragement implements View.OnClickListener, PullToRefreshLayout.OnPullListener, MyFavoritesAdapter.CheckAll, NoDataView.ReLoadListener {

    private TextView mDeleteTv;
    private IconView mAllSelectIv;
    private PullableGridView mGridView;
    /**
     * Next page to request. It starts at 1 and refreshData advances it after each successful list
     * reply, so once the first page loads it is 2 and a load-more asks for page 2.
     */
    public int mPage = 1;
    /**
     * Last list reply read from the view model; its data reaches fillData only when its code is
     * "0".
     */
    private GoodsCollectBean mGoodsCollectBean;
    private MyFavoritesAdapter mAdapter;
    /**
     * Whether edit (multi-select) mode is on; initEditeView flips it and cancelEdit clears it.
     */
    private boolean isEdit = false;
    private DeleteFavoritesDialog deleteDialog;
    private LinearLayout mAllCheckLayout;
    private LinearLayout mMyFavoritesLayout;
    private LinearLayout mEditLayout;
    /**
     * Mirrors whether every item is checked. selectAll reads it to choose between checking and
     * unchecking all, and setAll updates it from the adapter.
     */
    private boolean isAllChecked = false;
    private ArrayList<String> ids = new ArrayList<>();
    private View vXmlGoods;
    private PullToRefreshLayout vPullLayout;
    private NoDataView vGirdEmpty;
    /**
     * The loaded goods. Page 1 replaces it with the reply's list and later pages append to it. The
     * same list object is handed to the adapter, so getDeleteParams can index it with the
     * adapter's positions.
     */
    private List<GoodsCollect> mData;
    private boolean isSuccess;



    private void assignViews() {

        // The adapter is created only when absent, so inflating the view again keeps the same
        // adapter and its selection.
        if (mAdapter == null) {
            mAdapter = new MyFavoritesAdapter(getActivity());

        }
      vPullLayout = (PullToRefreshLayout) vXmlGoods.findViewById(R.id.pull_layout_goods);
        vPullLayout.setOnPullListener(this);
        mGridView = (PullableGridView) vPullLayout.getPullableView();
        mMyFavoritesLayout = (LinearLayout) vXmlGoods.findViewById(R.id.my_favorites_layout);
        vGirdEmpty = (NoDataView) vXmlGoods.findViewById(R.id.mine_save_goods_empty);
        // The grid starts hidden behind the empty view; fillData swaps the two once a reply brings
        // items.
        vPullLayout.setVisibility(View.GONE);// 有数据显示vPullLayout
        vGirdEmpty.setVisibility(View.VISIBLE);
        vGirdEmpty.setTvNullTxt(getString(R.string.mine_save_goods_null));
        vGirdEmpty.setReLoadListener(this);

        mEditLayout = (LinearLayout)vXmlGoods. findViewById(R.id.my_favorites_edit_layout);
        mEditLayout.setOnClickListener(this);

        mAllCheckLayout = (LinearLayout) vXmlGoods.findViewById(R.id.my_favorites_all_check_layout);
        mAllCheckLayout.setOnClickListener(this);

        mAllSelectIv = (IconView) vXmlGoods.findViewById(R.id.my_favorites_all_select_iv);
        mAllSelectIv.setOnClickListener(this);


        mDeleteTv = (TextView)vXmlGoods.findViewById(R.id.my_favorites_delete);
        mDeleteTv.setOnClickListener(this);

        // Sets the bottom edit bar to match isEdit when the view is rebuilt.
        if (isEdit) {
            mEditLayout.setVisibility(View.VISIBLE);
        } else {
            mEditLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each time this page becomes visible it registers its own no-network callback on the
     * activity. That callback closes the loading dialog, ends the pull gesture and marks the empty
     * view with 0, where a reply marks it with 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MyCollectionsActivity activity = (MyCollectionsActivity) getActivity();
            activity.setNoNetListener(new BaseFragmentActivity.NoNetListener() {
                @Override
                public void noNetwork() {
                    PromptManager.closeLoddingDialog();
                    vGirdEmpty.isNetWork(0);
                    vPullLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            });

        }
    }


    /**
     * Toggles edit mode. Entering shows the edit bar and the select-all icon and changes the title
     * button text. Leaving also drops every selection (the adapter's id and position lists and
     * each item's checked flag) and resets the select-all label, so a later edit starts with
     * nothing picked.
     */
    public void initEditeView() {
        if (!isEdit) {
            isEdit = true;
            mEditLayout.setVisibility(View.VISIBLE);
            mAllSelectIv.setVisibility(View.VISIBLE);

            ((MyCollectionsActivity) getActivity()).mTitle.titleHeaderRight1Iv.setText(getString(R.string.unfinished));
            mAdapter.setIsEdit(true);
        } else {
            isEdit = false;
            mEditLayout.setVisibility(View.GONE);
            mAllSelectIv.setVisibility(View.INVISIBLE);

            ((MyCollectionsActivity) getActivity()).mTitle.titleHeaderRight1Iv.setText(getString(R.string.community_edit));
            mAdapter.setIsEdit(false);
            mAdapter.clearIds();
            mAdapter.clearPositons();
            for (GoodsCollect goods : mAdapter.getGoodsCollects()) {
                goods.setIsChecked(false);
            }
            isAllChecked = false;
            mAllSelectIv.setText(getString(R.string.weixuanzhaopian));
            //当修改时，全选变未选中状态
        }
        // One redraw covers both branches, so the items show or hide their check state.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Leaves edit mode whatever the current state, with the same reset as leaving in
     * initEditeView, and tolerates an adapter that has no list yet.
     */
    public void cancelEdit() {
        isEdit = false;
        mEditLayout.setVisibility(View.GONE);
        mAllSelectIv.setVisibility(View.INVISIBLE);

        ((MyCollectionsActivity) getActivity()).mTitle.titleHeaderRight1Iv.setText(getString(R.string.community_edit));
        mAdapter.setIsEdit(false);
        mAdapter.clearIds();
        mAdapter.clearPositons();
        if(mAdapter.getGoodsCollects()!=null){

            for (GoodsCollect goods : mAdapter.getGoodsCollects()) {
                goods.setIsChecked(false);
            }
        }
        isAllChecked = false;
        mAllSelectIv.setText(getString(R.string.weixuanzhaopian));
        //当修改时，全选变未选中状态
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Requests a page of saved goods directly with the "getMallGoodsCollectList" task;
     * ParameterService wraps the page number into the "page" entry.
     */
    private void getFavorites(String page) {

        String jsonParam = new Gson().toJson(ParameterService.getFavoritesParam(page));
        String requestParam = ParameterService.getParams(jsonParam);
        PromptManager.showLoddingDialog(getActivity());//网络请求时，提示框
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", requestParam);
        params.put("requestType", "1");//1接口
        ((MyCollectionsActivity)getActivity()).doTask("getMallGoodsCollectList", params);//后台网络请求方法

    }

    @Override
    public View initView() {
        vXmlGoods = View.inflate(getActivity(), R.layout.activity_my_favorites, null);
        assignViews();
        return vXmlGoods;
    }

    /**
     * Sets the state shown before any reply: empty view visible, title button blank and
     * unclickable, delete button grey and unclickable. fillData and setClickable enable them
     * later.
     */
    @Override
    public void initData() {
        vPullLayout.setVisibility(View.GONE);// 有数据显示vPullLayout
        vGirdEmpty.setVisibility(View.VISIBLE);
        mGridView.setAdapter(mAdapter);
        ((MyCollectionsActivity)getActivity()). mTitle.titleHeaderRight1Iv.setOnClickListener(this);
        mAdapter.setCheckAll(this);
        mDeleteTv.setBackgroundColor(getResources().getColor(R.color.gray));
        mDeleteTv.setClickable(false);
        ((MyCollectionsActivity)getActivity()).mTitle.titleHeaderRight1Iv.setText("");
        ((MyCollectionsActivity)getActivity()).mTitle.titleHeaderRight1Iv.setClickable(false);
    }

    /**
     * Handles replies to both the list task and the delete task. For the list, a non-null bean
     * whose code is "0" is filled in and the page advanced; anything else finishes the pull with
     * FAIL.
     */
    @Override
    public void refreshData(YuYueViewModel vm, TaskToken token) {
        super.refreshData(vm, token);
        PromptManager.closeLoddingDialog();
        vGirdEmpty.isNetWork(1);
        String method = token.method;//"getMallGoodsCollectList"/"getMallDelGoodsCollectList"
        if (method.equals("getMallGoodsCollectList")) {
            mGoodsCollectBean = ((MyCollectionsViewModel) vm).goodsCollectBean;
            if (mGoodsCollectBean != null && "0".equals(mGoodsCollectBean.getCode())) {
                fillData(mGoodsCollectBean.getData());//填充
                this.mPage = this.mPage + 1;
                vPullLayout.refreshFinish(PullToRefreshLayout.SUCCEED);//刷新时调用
            } else {
                vPullLayout.refreshFinish(PullToRefreshLayout.FAIL);
            }
        } else if (method.equals("getMallDelGoodsCollectList")) {
            isSuccess = ((MyCollectionsViewModel) vm).isSuccess;
            if (isSuccess) {
                ToastUtils.show(getActivity(), getString(R.string.mine_save_goods_delete));
                // The chosen items are gathered first and removed together, because removing by
                // index one at a time shifts later positions. With positions 1 and 3 in a list of
                // five, removing 1 first would make index 3 point at the old fifth item.
                List<GoodsCollect> deleteGoods = new ArrayList<>();
                for (int i = 0; i < mAdapter.getDeletePosition().size(); i++) {
                    int integer = (Integer) mAdapter.getDeletePosition().get(i);
                    deleteGoods.add(mAdapter.getGoodsCollects().get(integer));
                }
                // removeAll matches by equals. Both selection lists are then cleared, since their
                // positions no longer fit the shortened list.
                mAdapter.getGoodsCollects().removeAll(deleteGoods);
                mAdapter.clearPositons();
                mAdapter.clearIds();
                // If nothing is left, the list is reloaded from page 1 so the grid or empty view
                // reflects the server's state.
                if (mAdapter.getGoodsCollects().size() == 0) {
                    mPage = 1;//归零
                    getFavorites(mPage + "");
                    PromptManager.showLoddingDialog(getActivity());//网络请求时，
                }

                // Toggles edit mode after the delete. When the delete was made in edit mode, this
                // leaves it and clears the checked flags.
                initEditeView();
            }
        }
    }

    /**
     * Merges one page into mData and switches between the grid and the empty view. A later page
     * with no items only shows a "no more" toast and leaves mData as it is. Page 1 with no items
     * shows the empty view and blanks the title button.
     */
    private void fillData(List<GoodsCollect> goodsCollects) {
        if (1 != mPage && (goodsCollects == null || goodsCollects.size() == 0)) {
            ToastUtils.showLong(getActivity(), getString(R.string.cube_views_load_more_loaded_no_more));
        } else {
            // Page 1 takes the reply's list itself, so a pull-to-refresh drops everything loaded
            // before.
            if (mPage == 1) {
                mData = goodsCollects;
            } else {
                mData.addAll(goodsCollects);
            }

            // With items present, the title button becomes the edit button and the adapter keeps
            // the current edit mode.
            if (mData != null && mData.size() != 0) {
                ((MyCollectionsActivity)getActivity()).mTitle.titleHeaderRight1Iv.setText(getString(R.string.community_edit));
                ((MyCollectionsActivity)getActivity()).mTitle.titleHeaderRight1Iv.setClickable(true);
                mAdapter.setIsEdit(isEdit);
                vPullLayout.setVisibility(View.VISIBLE);// 有数据显示vPullLayout
                vGirdEmpty.setVisibility(View.GONE);
            } else {
                ((MyCollectionsActivity)getActivity()).mTitle.titleHeaderRight1Iv.setText("");
                ((MyCollectionsActivity)getActivity()).mTitle.titleHeaderRight1Iv.setClickable(false);
                vPullLayout.setVisibility(View.GONE);// 有数据显示vPullLayout
                vGirdEmpty.setVisibility(View.VISIBLE);

            }
            // The adapter gets this same list object, which is why adapter positions index mData.
            mAdapter.setGoodsCollects(mData);
        }
    }

    /**
     * The ids and positions are cleared first so select-all does not add duplicates. Positions are
     * indices in adapter list order, which refreshData uses to remove items after a delete.
     */
    private void selectAll() {
        mAdapter.getIds().clear();
        mAdapter.clearPositons();
        if (!isAllChecked) {
            isAllChecked = true;
            mAllSelectIv.setText(getString(R.string.xuanzhongzhuangtai));
            int i = 0;
            for (GoodsCollect good : mAdapter.getGoodsCollects()) {
                good.setIsChecked(true);
                mAdapter.getIds().add(good.getId());
                mAdapter.getDeletePosition().add(i);
                i++;
            }
        } else {
            // Unchecking needs no list work, because the ids and positions were already cleared
            // above.
            isAllChecked = false;
            mAllSelectIv.setText(getString(R.string.weixuanzhaopian));
            for (GoodsCollect good : mAdapter.getGoodsCollects()) {
                good.setIsChecked(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the delete task with the selection encoded by getDeleteParams; refreshData handles the
     * reply.
     */
    private void deleteFavorites() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsInfo", getDeleteParams());
        ((MyCollectionsActivity)getActivity()).doTask("getMallDelGoodsCollectList", params);
    }

    /**
     * Joins the adapter's selected ids with commas: ids "5" and "8" give "5,8". A null or empty
     * list gives an empty string.
     */
    private String getIds() {
        StringBuffer sb = new StringBuffer();
        ArrayList<String> goodIds = mAdapter.getIds();
        if (goodIds != null) {
            for (int i = 0; i < goodIds.size(); i++) {
                sb.append(goodIds.get(i));
                if (i != goodIds.size() - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Builds from the selected items (the adapter's delete positions in mData). For example, id 5
     * type 1 and id 8 type 2 give "{[goodsid=5,type=1],[goodsid=8,type=2]}". The closing brace is
     * added only after the last entry.
     */
    private String getDeleteParams() {
        List<Integer> selected = mAdapter.getDeletePosition();
        if (mData == null || selected.size() == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("{");
        for (int i = 0; i < selected.size(); i++) {
            GoodsCollect goodsCollect = mData.get(selected.get(i));
            buffer.append("[");
            buffer.append("goodsid=" + goodsCollect.getId() + ",");
            buffer.append("type=" + goodsCollect.getPurchaseType() + "]");
            if (i < selected.size() - 1) {
                buffer.append(",");
            } else {
                buffer.append("}");
            }
        }


        return buffer.toString();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            // Both the select-all row and its icon toggle select-all.
            case R.id.my_favorites_all_check_layout:
            case R.id.my_favorites_all_select_iv:
                selectAll();
                break;

            case R.id.my_favorites_delete:
                // Delete asks for confirmation first; only the OK button sends the request.
                deleteDialog = new DeleteFavoritesDialog(getActivity(), new ConfirmDialogBtnClickListener() {
                    @Override
                    public void onOKBtnClick() {
                        deleteFavorites();
                    }

                    @Override
                    public void onCancelBtnClick() {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.showDialog(0, 0);
                break;
            // The activity's title button, wired in initData, toggles edit mode.
            case R.id.title_header_right1_iv:
                initEditeView();
                break;
        }
    }

    /**
     * Pull-down restarts at page 1. The activity performs the request and the reply comes back
     * through refreshData.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        this.mPage = 1;
        ((MyCollectionsActivity)getActivity()).initGoodsRequestInternet(mPage);
    }

    /**
     * Load-more asks for mPage as it stands, which refreshData already advanced past the last page
     * loaded.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        ((MyCollectionsActivity)getActivity()).initGoodsRequestInternet(mPage);
    }

    /**
     * Called by the adapter with whether all items are now checked. Keeping isAllChecked in step
     * means the next select-all tap does the opposite of what is shown.
     */
    @Override
    public void setAll(boolean isAll) {
        if (isAll) {
            mAllSelectIv.setText(getString(R.string.xuanzhongzhuangtai));
            isAllChecked = true;
        } else {
            mAllSelectIv.setText(getString(R.string.weixuanzhaopian));
            isAllChecked = false;
        }
    }

    /**
     * Called by the adapter to enable or disable delete. Enabled shows a red background and
     * disabled a grey one; the text stays white either way.
     */
    @Override
    public void setClickable(boolean isClickable) {
        if (isClickable) {
            mDeleteTv.setBackgroundColor(getResources().getColor(R.color.red));
            mDeleteTv.setTextColor(getResources().getColor(R.color.white));
        } else {
            mDeleteTv.setTextColor(getResources().getColor(R.color.white));
            mDeleteTv.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        }
        mDeleteTv.setClickable(isClickable);
    }

    /**
     * The empty view's reload action restarts at page 1 with the loading dialog shown.
     */
    @Override
    public void reLoad() {
        mPage = 1;// 在点击重新加载时，进行 page 清零，即 第一页
        PromptManager.showLoddingDialog(getActivity());
        ((MyCollectionsActivity)getActivity()).initGoodsRequestInternet(mPage);
    }
}
