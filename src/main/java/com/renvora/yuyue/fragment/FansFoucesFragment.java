/*
 * Shows one paginated grid of users inside FansFoucesActivity, either followed users (mode 0) or
 * fans (mode 1), and relays follow taps. Pull-to-refresh, load-more and the empty view's reload
 * ask the activity for page mPage. The result comes back through reshDate with a TaskToken naming
 * the method, and SetData fills or extends mDatas before mPage advances. A follow tap locks the
 * button, records the row, sends getSettingFocus with the row's current status and hands this
 * fragment to the activity through getRequestFm. That response flips the row's status between "0"
 * and "1" and redraws the grid. Every request path casts getActivity() to FansFoucesActivity, so
 * the fragment only works inside that activity.
 */
package com.renvora.yuyue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.BaseFragmentActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mall.BaseFragement;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.controller.myyuyue.FansFoucesActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.FansAndFoucesBean;
import com.renvora.yuyue.viewmodel.FansFoucesViewModel;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the pull listener and the empty view's reload callback itself, so onRefresh,
 * onLoadMore and reLoad all end in the same page request on the activity.
 */
public class FansFoucesFragment extends BaseFragement implements PullToRefreshLayout.OnPullListener, NoDataView.ReLoadListener {

    public static final String TAG = FansFoucesActivity.class.getName();
    // 粉丝
    public static final int FM_FANS = 1;
    // 关注
    public static final int FM_FOUCES = 0;
    /**
     * The two values the Lock field takes; true means a follow request is still pending.
     */
    public static final boolean Btn_lock = true;
    public static final boolean Btn_unLck = false;
    /**
     * Defaults to the followed list; newInstance and onCreateView overwrite it with the requested
     * mode.
     */
    public int mCurrentFm = FM_FOUCES;

    private View vXml;
    private PullableGridView vItemTabFans;
    private PullToRefreshLayout pullLayoutFans;
    private NoDataView tvFansFoucesEmpty;
    private BaseAdapter adapter;
    /**
     * Next page to request, starting at 1; onRefresh and reLoad reset it to 1, and each successful
     * list response for this mode increments it.
     */
    private int mPage = 1;
    private List<FansAndFoucesBean.UserSimpleInfo> mDatas;
    /**
     * Set together with mId by setFouces when a follow button is tapped; reshDate uses mPosition
     * to pick the row whose status it flips.
     */
    private int mPosition;
    private String mId;
    /**
     * Guards the follow button so only one getSettingFocus request is in flight. It is set on
     * click and cleared when any getSettingFocus response arrives, whether or not it succeeded,
     * or when the no-network callback runs.
     */
    private boolean Lock = Btn_unLck;

    public int getmPage() {
        return mPage;
    }

    public void setmPage(int mPage) {
        this.mPage = mPage;
    }

    /**
     * Needs vXml inflated and mCurrentFm already read from the arguments, which is why
     * onCreateView calls it after both; the empty-view text is chosen from the mode.
     */
    private void assignViews() {
        pullLayoutFans = (PullToRefreshLayout) vXml.findViewById(R.id.pull_layout_fans);
        // The grid is taken from the refresh layout rather than looked up by id.
        vItemTabFans = (PullableGridView) pullLayoutFans.getPullableView();
        tvFansFoucesEmpty = (NoDataView) vXml.findViewById(R.id.tv_fans_fouces_empty);
        if (mCurrentFm == FM_FANS)
            tvFansFoucesEmpty.setTvNullTxt(getString(R.string.mine_fans_no_data));
        else if (mCurrentFm == FM_FOUCES)
            tvFansFoucesEmpty.setTvNullTxt(getString(R.string.mine_fouces_no_data));
    }

    public static Fragment newInstance(int fm) {
        FansFoucesFragment currentfm = new FansFoucesFragment();
        // The mode is kept in this field and in the arguments Bundle, so a fragment rebuilt by
        // the system through the no-argument constructor restores it in onCreateView.
        currentfm.mCurrentFm = fm;
        Bundle args = new Bundle();
        args.putInt("fm", fm);
        currentfm.setArguments(args);
        return currentfm;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        vXml = View.inflate(getActivity(), R.layout.fragment_fans_fouces, null);
        if (getArguments() != null) {
            // The current field value is the default, so a missing "fm" key keeps what newInstance
            // set.
            mCurrentFm = getArguments().getInt("fm", mCurrentFm);
        }
        assignViews();
        return vXml;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView's caller because it needs the views that
        // assignViews already found.
        initDate();
        // Repeats the visibility call now that the activity exists, so the no-network callback
        // gets registered even if the first call was skipped while getActivity() was null.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public View initView() {
        return null;
    }

    /**
     * Starts with an empty list, the grid hidden and the empty view shown with state 0 until the
     * first response arrives.
     */
    private void initDate() {
        mDatas = new ArrayList<>();
        pullLayoutFans.setVisibility(View.GONE);
        tvFansFoucesEmpty.setVisibility(View.VISIBLE);
        adapter = new FansAndFoucesListAdapter();
        vItemTabFans.setAdapter(adapter);
        pullLayoutFans.setOnPullListener(this);
        tvFansFoucesEmpty.isNetWork(0);
        tvFansFoucesEmpty.setReLoadListener(this);
    }

    /**
     * Handles a finished task named by token.method, reading the parsed result from mViewModel. A
     * list response is applied only when its method matches this fragment's mode. refreshFinish
     * and closing the loading dialog run for every method, matched or not.
     */
    public void reshDate(FansFoucesViewModel mViewModel, TaskToken token) {
        // Every response switches the empty view to state 1, replacing the 0 set by initDate or by
        // the no-network callback.
        tvFansFoucesEmpty.isNetWork(1);
        if (token.method.equals("getSettingFocusList")) {
            if (mCurrentFm == FM_FOUCES) {
                FansAndFoucesBean topicBean = mViewModel.foucesBeans;
                // List codes are compared as ints: 0 applies the page, 40005 opens LoginActivity,
                // and a null bean or any other code leaves the list and mPage unchanged.
                if (topicBean != null && topicBean.getCode() == 0) {
                    SetData(topicBean);
                    // After page 1 loads, mPage becomes 2, so the next onLoadMore asks for page 2.
                    mPage++;
                } else if (topicBean != null && topicBean.getCode() == 40005) {
                    Route.route().nextController(getActivity(), LoginActivity.class.getName(), 0);
                }
            }
        } else if (token.method.equals("getSettingFansList")) {
            if (mCurrentFm == FM_FANS) {
                FansAndFoucesBean topicBean = mViewModel.fansBeans;
                if (topicBean != null && topicBean.getCode() == 0) {
                    SetData(topicBean);
                    mPage++;
                } else if (topicBean != null && topicBean.getCode() == 40005) {
                    Route.route().nextController(getActivity(), LoginActivity.class.getName(), 0);
                }
            }
        } else if (token.method.equals("getSettingFocus")) {
            // Unlocking happens before the code check, so a failed follow request also re-enables
            // the buttons.
            Lock = Btn_unLck;
            BaseBean bean = mViewModel.baseBean;
            // This response's code is compared as the string "0", unlike the integer codes of the
            // list beans.
            if (bean != null && "0".equals(bean.getCode())) {
                if (mCurrentFm == FM_FOUCES) {
                    // Only "0" and "1" are swapped; any other status is left as it is. Both modes
                    // apply the same swap.
                    if ("0".equals(mDatas.get(mPosition).getStatus())) {
                        mDatas.get(mPosition).setStatus("1");
                    } else if ("1".equals(mDatas.get(mPosition).getStatus())) {
                        mDatas.get(mPosition).setStatus("0");
                    }
                } else if (mCurrentFm == FM_FANS) {
                    if ("0".equals(mDatas.get(mPosition).getStatus())) {
                        mDatas.get(mPosition).setStatus("1");
                    } else if ("1".equals(mDatas.get(mPosition).getStatus())) {
                        mDatas.get(mPosition).setStatus("0");
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
        pullLayoutFans.refreshFinish(PullToRefreshLayout.SUCCEED);
        PromptManager.closeLoddingDialog();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {     //和可见兼听器绑定
        super.setUserVisibleHint(isVisibleToUser);
        // Only the tab that becomes visible registers the no-network callback, so the visible
        // tab's empty view reacts. The pager marks its first page visible before it is attached.
        if (isVisibleToUser && getActivity() != null) {
            FansFoucesActivity mActivity = (FansFoucesActivity) getActivity();
            mActivity.setNoNetListener(new BaseFragmentActivity.NoNetListener() {
                @Override
                public void noNetwork() {
                    PromptManager.closeLoddingDialog();
                    Lock = Btn_unLck;
                    tvFansFoucesEmpty.isNetWork(0);
                    pullLayoutFans.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            });
        }
    }

    private void setFouces(int position, String id) {
        mPosition = position;
        mId = id;
    }

    private void SetData(FansAndFoucesBean data) {
        // Shows the no-more toast only when a later page comes back as an empty, non-null list.
        // For example, page 3 with zero entries shows it, while an empty page 1 just leads to the
        // empty view.
        if (data.getData() != null && data.getData().size() == 0 && 1 != mPage) {
            ToastUtils.showLong(getActivity(), getString(R.string.cube_views_load_more_loaded_no_more));
        }
        // Page 1 replaces the whole list, which becomes null if the response has no data; later
        // pages append, and a null later page leaves the list unchanged.
        if (mPage == 1)
            mDatas = data.getData();
        else if (data.getData() != null)
            mDatas.addAll(data.getData());
        // A null or empty list hides the grid and shows the empty view; otherwise the reverse.
        if (mDatas == null || mDatas.size() == 0) {
            pullLayoutFans.setVisibility(View.GONE);
            tvFansFoucesEmpty.setVisibility(View.VISIBLE);
        } else {
            pullLayoutFans.setVisibility(View.VISIBLE);
            tvFansFoucesEmpty.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resetting first makes the response replace the list instead of appending to it.
        mPage = 1;
        if (mCurrentFm == FM_FANS) {
            ((FansFoucesActivity) getActivity()).initFansList(mPage);
        } else if (mCurrentFm == FM_FOUCES) {
            ((FansFoucesActivity) getActivity()).initFoucesList(mPage);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // No reset here: mPage already holds the next page after the last successful load.
        if (mCurrentFm == FM_FANS) {
            ((FansFoucesActivity) getActivity()).initFansList(mPage);
        } else if (mCurrentFm == FM_FOUCES) {
            ((FansFoucesActivity) getActivity()).initFoucesList(mPage);
        }
    }

    @Override
    public void reLoad() {
        mPage = 1;
        // The dialog opened here is closed by reshDate or by the no-network callback.
        PromptManager.showLoddingDialog(getActivity());
        if (mCurrentFm == FM_FANS) {
            ((FansFoucesActivity) getActivity()).initFansList(mPage);
        } else if (mCurrentFm == FM_FOUCES) {
            ((FansFoucesActivity) getActivity()).initFoucesList(mPage);
        }
    }

    class FansAndFoucesListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Null-safe because SetData can leave mDatas null after an empty first page.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for an empty list instead of reading index 0.
            return (mDatas != null && mDatas.size() > 0) ? mDatas.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            FansFoucesViewHolder holder;
            // Inflates a row and its holder only when no recycled view is offered; otherwise the
            // holder stored in the view's tag is reused.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.layout_item_grid_fans, null);
                holder = new FansFoucesViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FansFoucesViewHolder) convertView.getTag();
            }

            // Clears any disallow-intercept request so the parent views may again intercept
            // touches that start on this row.
            holder.vfanslistitemclick.getParent().requestDisallowInterceptTouchEvent(false);
            // Listeners are rebuilt on every bind so they capture this row's position; the tap
            // opens SeeOtherActivity with the row's uid under "uid".
            holder.vfanslistitemclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SeeOtherActivity.class);
                    intent.putExtra("uid", mDatas.get(position).getUid());
                    Route.route().nextControllerWithIntent(getActivity(), SeeOtherActivity.class.getName(), 0, intent);
                }
            });

            GlobleLoadImage.loadImage(mDatas.get(position).getAvatar(), R.mipmap.load_default_head, R.mipmap.load_default_head, holder.itemgriduserheadportrait, getActivity());
            holder.itemgridusername.setText(mDatas.get(position).getUsername());
            holder.itemgridReleasetime.setText("粉丝" + mDatas.get(position).getFansNum());

            // A status other than "0" or "1" leaves the button text as the recycled view last had
            // it.
            if (mCurrentFm == FM_FANS) {
                if ("1".equals(mDatas.get(position).getStatus())) {
                    holder.itemgridisattention.setText("取消互粉");
                } else if ("0".equals(mDatas.get(position).getStatus())) {
                    holder.itemgridisattention.setText("关注");
                }
            } else if (mCurrentFm == FM_FOUCES) {
                if ("1".equals(mDatas.get(position).getStatus())) {
                    holder.itemgridisattention.setText("取消关注");
                } else if ("0".equals(mDatas.get(position).getStatus())) {
                    holder.itemgridisattention.setText("关注");
                }
            }
            holder.itemgridisattention.getParent().requestDisallowInterceptTouchEvent(false);
            holder.itemgridisattention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while a previous follow request is pending.
                    if (Lock == Btn_unLck) {
                        Lock = Btn_lock;
                        // The row is recorded before the request goes out, so the response flips
                        // this row.
                        setFouces(position, mDatas.get(position).getUid());
                        requestFouces(position);
                        ((FansFoucesActivity) getActivity()).getRequestFm(FansFoucesFragment.this);
                    }
                }
            });
            return convertView;
        }

        /**
         * Sends the row's current status, not the new one. For example, a row with "1" sends
         * status "1", and on success reshDate sets it to "0".
         */
        private void requestFouces(int position) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("focusid", mDatas.get(position).getUid());
            params.put("status", mDatas.get(position).getStatus());
            ((FansFoucesActivity) getActivity()).doTask("getSettingFocus", params);
        }

        /**
         * Holds the row's views, looked up once per inflated row and then reused through the
         * view's tag.
         */
        public class FansFoucesViewHolder {
            public final RoundImageView itemgriduserheadportrait;
            public final TextView itemgridusername;
            public final TextView itemgridReleasetime;
            public final LinearLayout vfanslistitemclick;
            public final Button itemgridisattention;
            public final LinearLayout vgriditem;
            public final View root;

            public FansFoucesViewHolder(View root) {
                this.itemgriduserheadportrait = (RoundImageView) root.findViewById(R.id.item_grid_user_head_portrait);
                this.itemgridusername = (TextView) root.findViewById(R.id.item_grid_user_name);
                this.itemgridReleasetime = (TextView) root.findViewById(R.id.item_grid_num);
                this.vfanslistitemclick = (LinearLayout) root.findViewById(R.id.v_fans_list_item_click);
                this.itemgridisattention = (Button) root.findViewById(R.id.item_grid_is_attention);
                this.vgriditem = (LinearLayout) root.findViewById(R.id.v_grid_item);
                this.root = root;
            }
        }

    }
}
