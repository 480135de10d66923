/*
 * Shows another user's idea books in a grid that loads more pages as the user pulls up, and opens
 * a book's list screen when one is tapped. initView inflates the layout and binds the views, and
 * initData then builds the adapter and listeners on those views, so initView has to run first.
 * Pages are requested from the hosting SeeOtherActivity through getideas. Results come back to
 * refreshData under the "getSettingUserInfo" method, which merges the page into mData and advances
 * mPage. The follow flag read from each response is kept in status and passed along with every
 * book that is opened.
 */
package com.renvora.yuyue.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.SeeOtherGridAdapter;
import com.renvora.yuyue.base.YuYueViewModel;
import com.renvora.yuyue.controller.mall.BaseFragement;
import com.renvora.yuyue.controller.myyuyue.OtherIdeasListActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.model.OtherIdearBean;
import com.renvora.yuyue.viewmodel.SeeOtherViewModel;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableGridView;

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.AttachUtil;

import java.util.List;

public class SeeOtherIdeasFragment extends BaseFragement implements AdapterView.OnItemClickListener,
        PullToRefreshLayout.OnPullListener, NoDataView.ReLoadListener {

    private View xmlPatent;
    private PullableGridView pullGridSeeOther;
    private PullToRefreshLayout pullLayoutSeeOther;
    private NoDataView mVEmpty;
    private SeeOtherGridAdapter adapter;
    List<OtherIdearBean.OtherEntity.IdeasEntity> mData;

    /**
     * Next page number to request; starts at 1, rises after each response with code 0, and goes
     * back to 1 on reLoad.
     */
    private int mPage = 1;
    /**
     * Follow flag of the viewed user, copied from the response's user info or set from outside
     * through setStatus, and sent as a string extra when a book is opened.
     */
    private int status;

    public int getmPage() {
        return mPage;
    }

    public void setmPage(int mPage) {
        this.mPage = mPage;
    }

    private void assignViews() {
        pullLayoutSeeOther = (PullToRefreshLayout) xmlPatent.findViewById(R.id.pull_layout_see_other);
        pullGridSeeOther = (PullableGridView) pullLayoutSeeOther.getPullableView();
        pullLayoutSeeOther.setPullDownEnable(false);

        mVEmpty = (NoDataView) xmlPatent.findViewById(R.id.v_see_other_idea_empty);
        mVEmpty.setReLoadListener(this);
        mVEmpty.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        pullLayoutSeeOther.setPullDownEnable(false);
        // mData is still null here; the adapter receives the real list later through setmData in
        // setDate.
        adapter = new SeeOtherGridAdapter((SeeOtherActivity) getActivity(), mData);
        pullGridSeeOther.setAdapter(adapter);
        pullGridSeeOther.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Posts on every scroll whether the grid sits at its top, so an EventBus
                // subscriber can tell if the enclosing drag layout may move.
                EventBus.getDefault().post(AttachUtil.isAdapterViewAttach(view));
            }
        });
        pullLayoutSeeOther.setOnPullListener(this);
        pullGridSeeOther.setOnItemClickListener(this);
    }

    @Override
    public View initView() {

        xmlPatent = View.inflate(getActivity(), R.layout.fragment_see_other_ideas, null);
        assignViews();
        return xmlPatent;
    }

    @Override
    public void refreshData(YuYueViewModel viewModel, TaskToken token) {
        super.refreshData(viewModel, token);
        // Every response hides the empty view, including one for another method or one carrying an
        // error code.
        mVEmpty.setVisibility(View.GONE);
        if (token.method.equals("getSettingUserInfo")) {
            OtherIdearBean idearBean = ((SeeOtherViewModel) viewModel).idearBean;
            if (idearBean != null && idearBean.getCode() == 0) {
                if (idearBean.getData().getUser_info() != null) {
                    status = idearBean.getData().getUser_info().getIs_focus();
                }
                setDate(idearBean.getData());
                // The page number rises even when the page came back empty; e.g. if page 3 is
                // empty, the toast shows and the next load-more asks for page 4.
                mPage++;
            }
        }
        // Ends the pull state with SUCCEED for every response, including a nonzero code.
        pullLayoutSeeOther.refreshFinish(PullToRefreshLayout.SUCCEED);
        PromptManager.closeLoddingDialog();
    }

    private void setDate(OtherIdearBean.OtherEntity data) {
        if (data != null) {
            // An empty later page only shows a toast and leaves mData unchanged; an empty first
            // page still replaces mData.
            if (mPage != 1 && (data.getIdeas() == null || data.getIdeas().size() == 0)) {
                ToastUtils.showLong(getActivity(), getString(R.string.cube_views_load_more_loaded_no_more));
            } else {
                if (mPage == 1) {
                    mData = data.getIdeas();
                    pullGridSeeOther.smoothScrollToPosition(0);
                } else {
                    mData.addAll(data.getIdeas());
                }
                adapter.setmData(mData);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), OtherIdeasListActivity.class);
        // Reads the tapped entry by position from mData, which is the same list the adapter was
        // last given.
        intent.putExtra("UID", mData.get(position).getUid());
        intent.putExtra("IDEABOOK_ID", mData.get(position).getId());
        intent.putExtra("IDEABOOK_NUM", mData.get(position).getImgNum());
        intent.putExtra("IDEABOOK_NAME", mData.get(position).getName());//本书标签名
        intent.putExtra("IDEABOOK_STATUS", "" + status);
        intent.putExtra("IDEABOOK_DESC", mData.get(position).getDescription());//灵感本介绍
        // Opens the screen through Route with request code 1.
        Route.route().nextControllerWithIntent(getActivity(), OtherIdeasListActivity.class.getName(), 1, intent);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down is disabled in both assignViews and initData, so this only closes the header
        // state.
        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    /**
     * Asks the host for page mPage, which already points past the last page loaded.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        ((SeeOtherActivity) getActivity()).getideas(mPage);
    }

    public void NoNet() {
        PromptManager.closeLoddingDialog();
        // Ends a load-more that was not sent.
        pullLayoutSeeOther.refreshFinish(PullToRefreshLayout.FAIL);
        // isNetWork(0) switches the empty view to its no-network state before it is shown.
        mVEmpty.isNetWork(0);
        mVEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void reLoad() {
        // Restarting at page 1 makes setDate replace mData instead of appending to it.
        mPage = 1;
        PromptManager.showLoddingDialog(getActivity());
        ((SeeOtherActivity) getActivity()).getideas(mPage);
    }
}
