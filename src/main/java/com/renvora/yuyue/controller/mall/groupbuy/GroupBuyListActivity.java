/*
 * Shows a paged two-column grid of group-buy goods loaded from the network, with pull-to-refresh,
 * load-more, a back-to-top icon and a title-bar menu that each tap toggles. onCreate wires the
 * views and then calls getDataFromNet, which builds a request for the page in mPage and passes it
 * to doTask. The base class later calls refreshData, which reads the result from the bound view
 * model, or requestFailedHandle on failure. mPage is the shared paging state: load-more raises it
 * before the request, and an empty or failed load-more lowers it again so a retry asks for the
 * same page.
 */
package com.renvora.yuyue.controller.mall.groupbuy;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.MyBaseAdapter;
import com.renvora.yuyue.controller.mall.goods.GoodsDetailActivity;
import com.renvora.yuyue.holder.BaseHolder;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.mallbean.GroupBuyListBean;
import com.renvora.yuyue.networkservice.model.mallbean.GroupBuyListBean.GroupBuyData;
import com.renvora.yuyue.networkservice.model.mallbean.GroupBuyListBean.GroupBuyItem;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.mall.GroupBuyListViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.TitleBarMoreView;
import com.renvora.yuyue.widget.TitleBarView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 团购页
 * 
 */
public class GroupBuyListActivity extends CommonBaseFragmentActivity implements View.OnClickListener {
	private PullableGridView gridView;
	private PullToRefreshLayout ptr;
	/**
	 * Assigned in alreadyBindBaseViewModel; refreshData reads groupBuyListBean from it, so it has
	 * to be bound before the first response is handled.
	 */
	private GroupBuyListViewModel mGroupBuyListViewModel;
	/**
	 * Set from page 1's list and handed to the adapter; load-more appends to this list and then
	 * calls notifyDataSetChanged on the adapter.
	 */
	private ArrayList<GroupBuyItem> mGrouplist;
	/** 当前页 */
	public String mPage = "1";

	private GroupListAdapter groupListAdapter;

	private IconView toTop;
	private NoDataView mNoDataView;
	private View mContentView;
	private TitleBarView titleBarView;
	private TitleBarMoreView titleBarMoreView;
	// 是否显示了更多按钮视图
	private boolean isShowMoreView = false; // false为未显示 true为显示
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// assignViews has to run before initData, because initData uses titleBarView, which
		// assignViews looks up.
		setContentView(R.layout.activity_groupbuy_list);
		this.assignViews();
		this.initData();
		getDataFromNet();
	}

	private void assignViews() {
		mContentView = this.findViewById(R.id.contentview);
		// Content stays hidden and the placeholder stays shown until page 1 returns at least one
		// item.
		mContentView.setVisibility(View.INVISIBLE);
		mNoDataView = (NoDataView) findViewById(R.id.nodataview);
		mNoDataView.setVisibility(View.VISIBLE);
		mNoDataView.setReLoadListener(new NoDataView.ReLoadListener() {
			@Override
			public void reLoad() {
				// Retries with the current mPage, which the failure handler has already moved back
				// to the last page that loaded.
				getDataFromNet();
			}
		});
		titleBarView = (TitleBarView) this.findViewById(R.id.title);
		titleBarMoreView = (TitleBarMoreView) this.findViewById(R.id.more_titleBar_view);
		titleBarMoreView.setVisibility(View.GONE);
		ptr = ((PullToRefreshLayout) findViewById(R.id.ptr));
		gridView = ((PullableGridView) ptr.getPullableView());
		ptr.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
			@Override public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Resetting to "1" makes setData build a new list and adapter instead of
				// appending.
				mPage = "1";
				getDataFromNet();
			}

			@Override public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// mPage holds a decimal string, so it is parsed and raised by one; for example "2"
				// becomes "3" before the request.
				int page = Integer.parseInt(mPage);
				page++;
				mPage = page + "";
				getDataFromNet();
			}
		});
		toTop = (IconView) findViewById(R.id.iv_uptotop);
		toTop.setOnClickListener(this);
		toTop.setVisibility(View.GONE);
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override public void onScrollStateChanged(final AbsListView view, final int scrollState) {
				switch (scrollState) {
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
						// The icon appears only when scrolling stops with a position above 10 in
						// view, for example position 11 (the twelfth item); otherwise it is
						// hidden.
						if (gridView.getLastVisiblePosition() > 10) {
							if (toTop.getVisibility() == View.GONE) {
								toTop.setVisibility(View.VISIBLE);
							}
						} else {
							if (toTop.getVisibility() == View.VISIBLE) {
								toTop.setVisibility(View.GONE);
							}
						}
					}
					break;
				}
			}

			@Override public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {

			}
		});
	}

	public void initData() {
		titleBarView.titleHeaderLeftIv.setText(UIUtils.getString(R.string.fanhui));
		titleBarView.titleHeaderRight1Iv.setText(UIUtils.getString(R.string.bianji));
		titleBarView.titleHeaderTitleTv.setText("团购");
		titleBarView.titleHeaderLeftIv.setOnClickListener(this);
		titleBarView.titleHeaderRight1Iv.setOnClickListener(this);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_uptotop: {
				// Jumps to the first item and hides the icon at once, without waiting for the next
				// idle scroll state.
				gridView.setSelection(0);
				toTop.setVisibility(View.GONE);
			}
			break;
			case R.id.title_header_left_iv:
				this.finish();
				break;
			case R.id.title_header_right1_iv:
				// Both opening and closing pass the new state, the activity and a showWindow call
				// to titleBarMoreView.
				if (!isShowMoreView) {
					isShowMoreView = true;
					titleBarMoreView.setVisibility(View.VISIBLE);
				} else {
					isShowMoreView = false;
					titleBarMoreView.setVisibility(View.GONE);
				}
				titleBarMoreView.setIsShowMoreView(isShowMoreView);
				titleBarMoreView.setActivity(this);
				titleBarMoreView.showWindow();
				break;
			default:
				break;
		}

	}

	public void getDataFromNet() {
		mNoDataView.setTvNullTxt("网络加载中,请稍后");
		// 网络请求等待的loddingDialog
		PromptManager.showLoddingDialog(GroupBuyListActivity.this);
		// The request reads mPage at call time, so callers change mPage before calling this
		// method.
		String paramJson = new Gson().toJson(ParameterService.getGropuBuyList(mPage));
		String param = ParameterService.getParams(paramJson);
		HashMap<String, Object> mHashMap = new HashMap<>();
		// The task name "getGroupBuyList" is the value that refreshData and requestFailedHandle
		// match against token.method.
		mHashMap.put("requestParam", param);
		mHashMap.put("requestType", "1");
		doTask("getGroupBuyList", mHashMap);
	}

	@Override public void refreshData(TaskToken token) {
		super.refreshData(token);
		PromptManager.closeLoddingDialog();
		if (token.method.equals("getGroupBuyList")) {
			// Both are finished on every response, because one handler serves both refresh and
			// load-more.
			ptr.refreshFinish(PullToRefreshLayout.SUCCEED);
			ptr.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			GroupBuyListBean mGroupBuyListBean = mGroupBuyListViewModel.groupBuyListBean;
			/**判断code是否为0*/
			if ("0".equals(mGroupBuyListBean.getCode())) {
				setData(mGroupBuyListBean);
			} else {
				// For a non-zero code only the server message is shown; mPage is left as it is.
				ToastUtils.showShort(mGroupBuyListBean.getMsg());
			}
		}
	}

	private void setData(GroupBuyListBean mGroupBuyListBean) {
		if (mGroupBuyListBean != null) {
			if (null != mGroupBuyListBean.getData()) {
				// The message badge is updated on every successful response, whatever the page.
				initMsg(mGroupBuyListBean.getData());
			}
			// 第一页
			if ("1".equals(mPage)) {
				// On page 1 with items, a new adapter over the new list replaces any earlier one,
				// which drops the rows loaded before.
				if (null != mGroupBuyListBean.getData() && null != mGroupBuyListBean.getData().getList() && 0 != mGroupBuyListBean.getData().getList().size()) {
					mNoDataView.setVisibility(View.GONE);
					mContentView.setVisibility(View.VISIBLE);
					mGrouplist = mGroupBuyListBean.getData().getList();
					groupListAdapter = new GroupListAdapter(mGrouplist);
					gridView.setAdapter(groupListAdapter);
				} else {
					// On an empty page 1 the placeholder shows the empty text in place of the
					// loading text.
					mNoDataView.setVisibility(View.VISIBLE);
					mNoDataView.setTvNullTxt("这里空空如也");
					mContentView.setVisibility(View.INVISIBLE);
				}
			} else {// 加载更多
				if (null != mGroupBuyListBean.getData() && null != mGroupBuyListBean.getData().getList() && 0 != mGroupBuyListBean.getData().getList().size()) {
					// 更新数据源
					ArrayList<GroupBuyItem> addGrouplist = mGroupBuyListBean.getData().getList();
					if (null != addGrouplist && 0 < addGrouplist.size()) {
						mGrouplist.addAll(addGrouplist);
						groupListAdapter.notifyDataSetChanged();
					}
				} else {
					// An empty later page undoes the increment, for example "3" back to "2", so
					// the next load-more asks for page 3 again.
					ToastUtils.showShort("没有更多数据");
					int page = Integer.parseInt(mPage);
					page--;
					mPage = page + "";
				}
			}
		}
	}

	/**
	 * The red dot on the right title button and in titleBarMoreView is shown only when hasMsg is
	 * exactly "1"; an empty value or any other value hides it.
	 */
	private void initMsg(GroupBuyData data) {
		String hasMsg = data.getHasMsg();
		if (TextUtils.isEmpty(hasMsg)) {
			titleBarMoreView.setIsShowRedRound(false);
			titleBarView.titleHeaderRight1RedIv.setVisibility(View.INVISIBLE);
			titleBarMoreView.setIsShowRedRound(false);
		} else if ("1".equals(hasMsg)) {
			titleBarMoreView.setIsShowRedRound(true);
			titleBarView.titleHeaderRight1RedIv.setVisibility(View.VISIBLE);
			titleBarMoreView.setIsShowRedRound(true);
		} else {
			titleBarMoreView.setIsShowRedRound(false);
			titleBarView.titleHeaderRight1RedIv.setVisibility(View.INVISIBLE);
			titleBarMoreView.setIsShowRedRound(false);
		}
	}
	@Override public void requestFailedHandle(TaskToken token, int state, String resultMessage) {
		super.requestFailedHandle(token, state, resultMessage);
		PromptManager.closeLoddingDialog();
		ToastUtils.showShort(UIUtils.getContext(), resultMessage);
		String method = token.method;
		// The grid and placeholder are reset when either token name matches, but only
		// "getGroupBuyList" rolls the page back below.
		if ("123".equals(method) || method.equals("getGroupBuyList")) {
			ptr.refreshFinish(PullToRefreshLayout.FAIL);
			ptr.loadmoreFinish(PullToRefreshLayout.FAIL);
			// A failure on page 1 leaves only the network placeholder, while a failure on a later
			// page keeps the loaded content visible.
			if ("1".equals(mPage)) {
				mNoDataView.setVisibility(View.VISIBLE);
				mNoDataView.isNetWork(0);
				mContentView.setVisibility(View.INVISIBLE);
			} else {
				mNoDataView.setVisibility(View.INVISIBLE);
				mNoDataView.isNetWork(0);
				mContentView.setVisibility(View.VISIBLE);
			}
			if (method.equals("getGroupBuyList")) {
				if (!"1".equals(mPage)) {
					// Undoes the increment from onLoadMore, so a retry requests the same page;
					// page 1 is never lowered.
					int page = Integer.parseInt(mPage);
					page--;
					mPage = page + "";
				}
			}
		}
	}
	/**
	 * Casts the base view model so refreshData can read the group-buy result.
	 */
	@Override public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		mGroupBuyListViewModel = (GroupBuyListViewModel) this.baseViewModel;
	}

	/** 适配器内部类 */
	private class GroupListAdapter extends MyBaseAdapter<GroupBuyItem> {

		public GroupListAdapter(final List<GroupBuyItem> mDatas) {
			super(mDatas);
		}

		/**
		 * Each holder inflates and sizes its item view once in initView, and refreshView then
		 * fills it again for each item it shows.
		 */
		@Override public BaseHolder<GroupBuyItem> getHolder() {
			return new BaseHolder<GroupBuyItem>() {
				private ImageView ivGood;
				private TextView tvGoodName, tvGoodPriceNow, tvGoodPriceBefore, tvGoodLocation, tvGoodSuifei;
				private FrameLayout fl_parent;
				private LinearLayout ll_childe;
				private int picWith;
				private int childWith;

				@Override public View initView() {
					View view = UIUtils.inflate(R.layout.item_groupbuy_list);
					int[] wh = UIUtils.getwidthHeight();
					int scrrenWith = wh[0];
					// Two equal columns: the screen width less 30dp, halved. On a 1080px screen
					// where dip2px(30) returns 90, the square is (1080-90)/2 = 495px.
					picWith = (scrrenWith - UIUtils.dip2px(30)) / 2;
					// The status overlay is 140/750 of the screen width, using integer math:
					// 1080*140/750 = 201px.
					childWith = scrrenWith * 140 / 750; // 缩放比状态的宽度
					assignViews(view);
					return view;
				}
				private void assignViews(View view) {
					fl_parent = ((FrameLayout) view.findViewById(R.id.framelaout_parent));
					ll_childe = ((LinearLayout) view.findViewById(R.id.ll_children));
					ivGood = (ImageView) view.findViewById(R.id.iv_good);
					tvGoodName = (TextView) view.findViewById(R.id.tv_good_name);
					tvGoodPriceNow = ((TextView) view.findViewById(R.id.tv_good_price_now));
					tvGoodPriceBefore = ((TextView) view.findViewById(R.id.tv_good_price_before));
					tvGoodLocation = ((TextView) view.findViewById(R.id.tv_good_location));
					tvGoodSuifei = ((TextView) view.findViewById(R.id.tv_good_suifei));
					// 修改状态的长宽
					ViewGroup.LayoutParams layoutParams2 = ll_childe.getLayoutParams();
					layoutParams2.width = childWith;
					layoutParams2.height = childWith;
					ll_childe.setLayoutParams(layoutParams2);
					ViewGroup.LayoutParams layoutParams = fl_parent.getLayoutParams();
					layoutParams.width = picWith;
					layoutParams.height = picWith;
					fl_parent.setLayoutParams(layoutParams);
				}
				@Override public void refreshView(final GroupBuyItem data) {
					// Asks for an image sized to the cell by adding "_495x495" to the main picture
					// URL, using the width from the example above.
					GlobleLoadImage.loadImage(data.getMain_pic() + "_" + picWith + "x" + picWith, R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square, ivGood, GroupBuyListActivity.this);
					tvGoodName.setText(data.getName());// 名字
					String price = MallUtils.getPrice(data.getPrice());// 现价
					if (TextUtils.isEmpty(price)) {
						tvGoodPriceNow.setText("");
					} else {
						tvGoodPriceNow.setText("￥" + " " + price);
					}
					String real_price = MallUtils.getPrice(data.getReal_price());// 原价
					if (TextUtils.isEmpty(real_price)) {
						tvGoodPriceBefore.setText("");
					} else {
						tvGoodPriceBefore.setText("￥" + " " + real_price);
						// The strike-through flag is OR-ed onto the paint's current flags, so its
						// other flags are kept.
						tvGoodPriceBefore.getPaint().setFlags(tvGoodPriceBefore.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					}
					String num = data.getSales();// 销量
					String saleCount;
					if (TextUtils.isEmpty(num)) {
						// Empty sales show zero sold instead of an empty label.
						saleCount = "已售0件";
					} else {
						saleCount = "已售" + num + "件";
					}
					tvGoodLocation.setText(saleCount);
					tvGoodSuifei.setText(data.getShopname());// 店铺名称
					String inventory = data.getInventory();
					// The overlay is shown when inventory is empty or "0" and hidden otherwise;
					// both branches set it on each bind.
					if (TextUtils.isEmpty(inventory) || "0".equals(inventory)) {
						ll_childe.setVisibility(View.VISIBLE);
					} else {
						ll_childe.setVisibility(View.GONE);
					}
					// 每个item的点击事件
					fl_parent.setOnClickListener(new View.OnClickListener() {
						@Override public void onClick(View v) {
							Intent intent = new Intent(GroupBuyListActivity.this, GoodsDetailActivity.class);
							intent.putExtra("goods_id", data.getId());
							intent.putExtra("goods_detail_type ", "1001");
							// Opens the detail screen through Route with the item's id in the
							// intent and request code 0.
							Route.route().nextControllerWithIntent(GroupBuyListActivity.this, GoodsDetailActivity.class.getName(), 0, intent);
						}
					});
				}
			};
		}

	}
}
