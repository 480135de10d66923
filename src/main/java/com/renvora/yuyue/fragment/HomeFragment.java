/*
 * Builds the home tab: a banner carousel with dots and timed auto-advance, a menu grid, and a
 * vertically paged card list that loads pictures page by page. Every load goes through
 * getBannerRequestion, which posts a "getBanner" task to MainActivity. The reply returns through
 * refreshData, which hands it to updateData to rebuild the carousel and menu and to start or
 * extend the card list. pageCur is the shared paging cursor: pull-down and showing the tab again
 * reset it to 1, and each non-empty page advances it. The footer's visibility blocks further
 * load-more requests until a reply or a no-network callback hides it.
 */
package com.renvora.yuyue.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.BaseFragmentActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.frame.widget.loadmore.GridViewWithHeaderAndFooter;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.HomeMenuAdapter;
import com.renvora.yuyue.adapter.LayoutAdapter;
import com.renvora.yuyue.app.YuYueApplication;
import com.renvora.yuyue.controller.account.SplashActivity;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.controller.myyuyue.IdeabookActivity;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.BannerInfo;
import com.renvora.yuyue.networkservice.model.Banners;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.HomeImages;
import com.renvora.yuyue.networkservice.model.HomeMenuInfo;
import com.renvora.yuyue.utils.CommonClickUtil;
import com.renvora.yuyue.utils.SwipContainerUtiles;
import com.renvora.yuyue.utils.UpdateVersionUtil;
import com.renvora.yuyue.viewmodel.MainViewModel;
import com.renvora.yuyue.widget.ColectPicDialog;
import com.renvora.yuyue.widget.TitleBarView;
import com.renvora.yuyue.widget.home.PullToRefreshTopLayout;
import com.renvora.yuyue.widget.jazzviewpager.JazzyViewPager;
import com.renvora.yuyue.widget.jazzviewpager.OutlineContainer;
import com.renvora.yuyue.widget.recycleviewmanager.FullyLinearLayoutManager;

import github.chenupt.dragtoplayout.AttachUtil;
import github.chenupt.dragtoplayout.DragTopLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own listener for clicks, the collect dialog, the top layout's pull-to-refresh,
 * load-more and the host's no-network callback; onCreate and getBannerRequestion cast the host to
 * MainActivity, so it must be one.
 */
public class HomeFragment extends BaseMainActivityFragement implements
		View.OnClickListener, ColectPicDialog.ColectDialogListener,
		PullToRefreshBase.OnRefreshListener2, SwipContainerUtiles.LodeMoreCallBack, BaseFragmentActivity.NoNetListener {
	/**
	 * 刷新布局
	 */
	LinearLayout mFooterLinearlayout;
	private View view;
	/**
	 * Static so the static onKeyDown can reach it; set in onCreate and cleared in onDestroy only
	 * while it still points at this fragment's activity, so a newer instance's value is kept.
	 */
	private static Context mContext = null;
	/**
	 * 图片轮播
	 */
	private JazzyViewPager mViewPager = null;
	private List<HomeMenuInfo> menus;
	private ImageButton actionButton;
	private PullToRefreshTopLayout dragLayout;

	ProgressBar mLoadMorePb;
	TextView mLoadMoreTv;
	private List<HomeImages> allPictures;

	private GridViewWithHeaderAndFooter mGridView;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private RecyclerViewPager mRecyclerView;
	private PtrClassicFrameLayout mPtrFrame;
	private ViewPager viewPager;
	private List<String> mImageUrls1 = new ArrayList<String>();
	private LinearLayout mIndicator = null;
	private ImageView[] mIndicators;
	private ImageView[] mImageViews;
	/**
	 * Message what value the handler treats as "advance the carousel"; the scheduling calls pass
	 * the same literal 1.
	 */
	private static final int MSG_CHANGE_PHOTO = 1;
	private static final int PHOTO_CHANGE_TIME = 5000; // 轮播间隔
	private Toast mToast;
	private String mImageUrl = null;

	private List<Banners> banners = null;
	private List<HomeImages> pictures;
	private HomeMenuAdapter menuAdapter = null;

	private LayoutAdapter adapter = null;

	private int lastVisibleItem = 0;
	private List<String> mDatas = null;


	private BaseBean mBaseBean;
	private BannerInfo bannerList;
	private FullyLinearLayoutManager layoutManager = null;
	/**
	 * Page number sent with the next request; 1 means the next reply replaces the carousel and
	 * card list rather than appending.
	 */
	private int pageCur = 1;

	private ColectPicDialog colectPicDialog = null;
	private int positionCur = 0;
	private ScrollView mScrollView1 = null;

	@Override
	public void initYuyueTitleBar(TitleBarView mTitleBar) {
		baseInitTitleBar(mTitleBar);
		// The shared title bar setup runs first, then the bar is hidden for this tab.
		mTitleBar.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Also registers as the host's no-network listener so noNetwork can end the loading state.
		mContext = getActivity();
		((MainActivity) getActivity()).setNoNetListener(this);

	}

	@Override
	public void requestPort() {

	}

	@Override
	public View initView() {
		// Views are found before the request is sent so refreshData has the grid, list and footer
		// when the reply arrives; the loading dialog shown here is closed by refreshData or
		// noNetwork.
		view = View.inflate(getActivity(), R.layout.fragment_home_page, null);
		initFindView(view);
		initDragViewPager(view);
		PromptManager.showLoddingDialog(getActivity());
		getBannerRequestion();

		String url = "houpixapp://webview/http:www.baidu.com";
		Log.i("URL:", url);
		try {
			String enUrl = URLEncoder.encode(url, "utf-8");
			Log.i("URL:", "URLEncoder:" + enUrl);
			URLDecoder.decode(url, "utf-8");
			Log.i("URL:", "URLDecoder:" +URLDecoder.decode(url, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// A launch link kept by SplashActivity is handled once here and then cleared, so
		// recreating the view doesn't open it again.
		if (SplashActivity.uri != null){
			CommonClickUtil.commonClick(SplashActivity.uri.toString(),getActivity());
			SplashActivity.uri = null;
		}

		// Prompts for an update only when the server's version code differs from the one stored
		// under updateVersionCode and is above the installed one; e.g. installed 12, server 14,
		// stored 0 prompts, stored 14 does not. Any exception, such as missing nested data, skips
		// the prompt.
		if (YuYueApplication.getInstance().getAdsVersionInfo() != null) {
			try {

				if (YuYueApplication.getInstance().getAdsVersionInfo().getData().getVersion() != null){
					int localVersionCode = CommonUtil.getAppVersionCode(mActivity);
					int dbVersionCode = YuYueApplication.getInstance().getAdsVersionInfo().getData().getVersion().getVersionCode();
					if (getSharefVersionCode() !=dbVersionCode) {
						if (dbVersionCode > localVersionCode ){
							new UpdateVersionUtil(getActivity(),YuYueApplication.getInstance().getAdsVersionInfo());
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return view;
	}


	/**
	 * Wires the card list: a vertical FullyLinearLayoutManager, load-more on reaching the last
	 * item, and a scale effect that shrinks neighbouring cards; the top layout's pull gestures
	 * come back to this fragment's refresh callbacks.
	 */
	private void initDragViewPager(View mView) {
		dragLayout = (PullToRefreshTopLayout) mView.findViewById(R.id.drag_layout);
		mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swiperefreshlayout);
		mRecyclerView = (RecyclerViewPager) mView.findViewById(R.id.mRecyclerViewPager);
		dragLayout.setOnRefreshListener(this);
		layoutManager = new FullyLinearLayoutManager(getActivity(),
				FullyLinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setHasFixedSize(true);// 设置固定大小
		mRecyclerView.setLongClickable(true);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());

		actionButton = (ImageButton) mView.findViewById(R.id.actionButton);
		actionButton.setOnClickListener(this);
		updateState(0);

		mSwipeRefreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

	 mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
		 @Override
		 public void onRefresh() {


		 }

	 });
		// Load-more trigger: when scrolling stops and the last visible position is the last item,
		// e.g. position 9 of 10, LodeMore runs; a visible footer means a request is already out,
		// so none is added.
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
											 int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					try {
						if (lastVisibleItem + 1 == adapter.getItemCount()
								&& mFooterLinearlayout.getVisibility() != View.VISIBLE) {
							LodeMore();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Kept current on every scroll so the idle check compares against the latest
				// position.
				lastVisibleItem = ((FullyLinearLayoutManager) layoutManager)
						.findLastVisibleItemPosition();
			}
		});
		mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
											 int scrollState) {
				updateState(scrollState);
			}

			// On each scroll the drag-top layout may take touches only while AttachUtil reports
			// the list at its top, and each visible card gets a vertical scale between 0.9 and 1
			// from its offset.
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				((DragTopLayout) dragLayout.getRefreshableView())
						.setTouchMode(AttachUtil
								.isRecyclerViewAttach(recyclerView));

				int childCount = mRecyclerView.getChildCount();
				int width = childCount == 0 ? 0 : mRecyclerView.getChildAt(0).getWidth();
				// padding is the gap on each side of a centred card; e.g. list width 1080 and card
				// width 900 give 90, so a card whose left edge is at 90 is centred at full height.
				int padding = (mRecyclerView.getWidth() - width) / 2;
				for (int j = 0; j < childCount; j++) {
					View v = recyclerView.getChildAt(j);

					// 往左 从 padding 到 padding-v.getWidth()
					if (v.getLeft() <= padding) {
						// Moving out to the left, scale falls linearly from 1 at left = padding to
						// 0.9 one card width further; e.g. left = -360 gives 1 - 450/900*0.1 =
						// 0.95.
						if (v.getLeft() >= padding - v.getWidth()) {
							v.setScaleY(1 - (padding - v.getLeft()) * 1.0f
									/ v.getWidth() * 0.1f);
						} else {
							// Beyond that range the card stays at the minimum 0.9.
							v.setScaleY(1 - 1.0f * 0.1f);
						}
						// 往右 从 padding 到 recyclerView.getWidth()-padding
					} else {
						// 滑动的时候，第二项缩小 0.9~1
						if (v.getLeft() <= recyclerView.getWidth() - padding) {
							// Coming in from the right, scale rises from 0.9 at left = width -
							// padding toward 1 near padding; with the numbers above, left = 540
							// gives 0.9 + 450/900*0.1 = 0.95.
							v.setScaleY(0.9f
									+ (recyclerView.getWidth() - padding - v
									.getLeft()) * 1.0f / v.getWidth()
									* 0.1f);
						} else {
							v.setScaleY(0.9f);
						}
					}
				}
			}
		});
		mRecyclerView
				.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
					// After each layout the cards beside the centred one start at 0.9: with fewer
					// than three children the second is the neighbour, otherwise the first and
					// third flank the middle card.
					@Override
					public void onLayoutChange(View v, int left, int top,
											   int right, int bottom, int oldLeft, int oldTop,
											   int oldRight, int oldBottom) {
						// 初始化时，0.9
						if (mRecyclerView.getChildCount() < 3) {
							if (mRecyclerView.getChildAt(1) != null) {

								mRecyclerView.getChildAt(1).setScaleY(0.9f);
							}
						} else {
							if (mRecyclerView.getChildAt(0) != null) {
								mRecyclerView.getChildAt(0).setScaleY(0.9f);
							}
							if (mRecyclerView.getChildAt(2) != null) {
								mRecyclerView.getChildAt(2).setScaleY(0.9f);
							}
						}
					}
				});
	}

	private void initFindView(View view) {
		mViewPager = (JazzyViewPager) view
				.findViewById(R.id.index_product_images_container);
		mIndicator = (LinearLayout) view
				.findViewById(R.id.index_product_images_indicator);


		mGridView = (GridViewWithHeaderAndFooter) view
				.findViewById(R.id.mGridView);
		mLoadMorePb = (ProgressBar) view.findViewById(R.id.load_more_pb);
		mLoadMoreTv = (TextView) view.findViewById(R.id.load_more_tv);
		mFooterLinearlayout = (LinearLayout) view.findViewById(R.id.footer_linearlayout);
		// A one-entry placeholder menu fills the grid until the first reply replaces the adapter
		// in updateData.
		List<HomeMenuInfo> menuDefault = new ArrayList<>();
		HomeMenuInfo info = new HomeMenuInfo();
		info.setImg_id("1");
		info.setTitle("test_menu");
		info.setLink("");
		menuDefault.add(info);

		menuAdapter = new HomeMenuAdapter(getActivity(), menuDefault);
		mGridView.setAdapter(menuAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Reads from whichever menuAdapter is current, so clicks follow the latest menus.
				HomeMenuInfo info = (HomeMenuInfo) menuAdapter.getItem(position);
				if (info != null) {
					CommonClickUtil.commonClick(info.getLink(),
							getActivity());
				}
			}
		});
	}

	private String getApplicationMetaValue(String name) {
		String value = "";
		try {
			PackageManager packageManager = getActivity().getPackageManager();
			ApplicationInfo applicationInfo = packageManager
					.getApplicationInfo(getActivity().getPackageName(),
							PackageManager.GET_META_DATA);
			value = applicationInfo.metaData.getString(name);
		} catch (PackageManager.NameNotFoundException exception) {
			exception.printStackTrace();
		}
		return value;
	}

	/**
	 * Rebuilds the carousel from banners: one dot and one ImageView per banner, then a fresh
	 * adapter; updateData calls it only for page-1 replies, so later pages leave the carousel as
	 * is.
	 */
	private void initViewPager() {
		if (mIndicator != null && mIndicator.getChildCount() > 0) {
			mIndicator.removeAllViews();
		}
		mIndicators = new ImageView[banners.size()];
		// Dots are hidden for zero or one banner, since there is nothing to switch between.
		if (banners.size() <= 1) {
			mIndicator.setVisibility(View.GONE);
		} else {
			mIndicator.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < mIndicators.length; i++) {
			ImageView imageView = new ImageView(getActivity());
			// Zero width with weight 1 shares the row equally among dots; each dot after the first
			// gets a 20 px left margin.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			if (i != 0) {
				params.leftMargin = 20;
			}
			imageView.setLayoutParams(params);
			mIndicators[i] = imageView;
			if (i == 0) {
				mIndicators[i].setBackgroundResource(R.drawable.dot_foucs);
			} else {
				mIndicators[i].setBackgroundResource(R.drawable.dot_unfoucs);
			}
			mIndicator.addView(imageView);
		}

		mImageViews = new ImageView[banners.size()];
		for (int i = 0; i < mImageViews.length; i++) {
			ImageView imageView = new ImageView(getActivity());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mImageViews[i] = imageView;
			// Each listener keeps its own index so a tap opens that banner's link.
			ImageClickListener listener = new ImageClickListener(i);
			mImageViews[i].setOnClickListener(listener);
		}
		// 设置Pager页面切换效果
		mViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
		mViewPager.setCurrentItem(0, false);

		// Auto-advance is scheduled only on the first build after creation; the handler then
		// reschedules itself, so rebuilds don't start extra timers. onDestroy resets the flag.
		if (isOnCreat){
			isOnCreat = false;
			mHandler.sendEmptyMessageDelayed(1, PHOTO_CHANGE_TIME);
		}


		mViewPager.setAdapter(new MyAdapter());
		mViewPager.setOnPageChangeListener(new MyPageChangeListener());
		// Returning true consumes the touch, so with zero or one banner the pager can't be swiped.
		mViewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 只有一张图片时，禁止手动滑动
				if (banners.size() == 0 || banners.size() == 1) {
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void noNetwork() {
		PromptManager.closeLoddingDialog();
		mSwipeRefreshLayout.setRefreshing(false);
		dragLayout.onRefreshComplete();
		mFooterLinearlayout.setVisibility(View.GONE);
	}


	/**
	 * 轮播图片
	 */
	private class MyPageChangeListener implements
			ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Keeps the dots in step with the page, whether it changed by swipe or by the timer.
			setImageBackground(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	/**
	 * Serves the mImageViews built in initViewPager, one page per banner, so its count matches
	 * banners.
	 */
	public class MyAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return mImageViews.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// JazzyViewPager may wrap a page in an OutlineContainer, so the wrapped first child is
			// what matches the ImageView returned by instantiateItem.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == obj;
			} else {
				return view == obj;
			}
		}

		/**
		 * Removes the view JazzyViewPager recorded for this position through setObjectForPosition.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mViewPager
					.findViewFromObject(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			long day = System.currentTimeMillis() / (1000 * 60 * 60 * 24);
			// Loads the banner image named by getImg_id into the prebuilt view, with
			// load_default_banner as placeholder and error image, then registers the view for its
			// position so destroyItem can find it.
			GlobleLoadImage.loadImage(banners.get(position).getImg_id(),
					R.mipmap.load_default_banner,
					R.mipmap.load_default_banner, mImageViews[position],
					getActivity());
			((ViewPager) container).addView(mImageViews[position], 0);
			mViewPager.setObjectForPosition(mImageViews[position], position);
			return mImageViews[position];
		}
	}

	/**
	 * 根据被选中的位置,将图片的小标切换
	 * 
	 * @param selectItemsIndex
	 */
	private void setImageBackground(int selectItemsIndex) {
		// Only the selected index gets the focus dot; an index outside the array leaves every dot
		// unfocused.
		for (int i = 0; i < mIndicators.length; i++) {
			if (i == selectItemsIndex) {
				mIndicators[i].setBackgroundResource(R.drawable.dot_foucs);
			} else {
				mIndicators[i].setBackgroundResource(R.drawable.dot_unfoucs);
			}
		}
	}



	@Override
	public void refreshData(TaskToken token) {


	}

	public void getBannerRequestion() {
		// Serializes the banner parameters for pageCur with Gson, wraps them with
		// ParameterService.getParams and posts a "getBanner" task to MainActivity; the reply comes
		// back through refreshData(MainViewModel, TaskToken).
		Gson gson = new Gson();
		String jsonParam = gson.toJson(ParameterService.getBannerParam(""+pageCur));
		String requestParam = ParameterService.getParams(jsonParam);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("requestParam", requestParam);
		params.put("requestType", "1");
		PromptManager.showLoddingDialog(getActivity());
		((MainActivity) getActivity()).doTask("getBanner", params);
	}

	/**
	 * Dispatches on the task name: "getBanner" stores the reply, stops both refresh indicators,
	 * hides the footer and rebuilds content; "getIndexCollect" acts only on code "0".
	 */
	public void refreshData(MainViewModel presentModel, TaskToken token) {
		PromptManager.closeLoddingDialog();
		if (token.method.equals("getBanner")) {
			bannerList = presentModel.bannerList;
			mSwipeRefreshLayout.setRefreshing(false);
			dragLayout.onRefreshComplete();
			mFooterLinearlayout.setVisibility(View.GONE);
			updateData();
		}else if (token.method.equals("getIndexCollect")) {
			mBaseBean = presentModel.mBaseBean;
			if ("0".equals(mBaseBean.getCode())) {
				// A savedPic of "0" opens the collect dialog with the current card count; any
				// other value shows the collectAlert string.
				if ("0".equals(bannerList.getData().getSavedPic())) {
					colectPicDialog = new ColectPicDialog(mContext, this,adapter.getItemCount());
					colectPicDialog.showDialog(0, 0);
				} else {
					ToastUtils.show(
							getActivity(), getResources().getString(R.string.collectAlert));
				}

			}
		}

	}
	/**
	 * Runs when the tab is shown again, reloading from page 1.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			pageCur = 1;
			getBannerRequestion();
		}

	}
	/**
	 * Banners and menus are replaced on each reply; pictures replace the card list on page 1 and
	 * are appended on later pages.
	 */
	private void updateData() {
		banners = bannerList.getData().getAds();
		if (pageCur == 1){
			initViewPager();
		}
		menus = bannerList.getData().getMenus();
		menuAdapter = new HomeMenuAdapter(getActivity(), menus);
		mGridView.setAdapter(menuAdapter);
		pictures = bannerList.getData().getPictures();
		if (pictures != null && pictures.size() != 0){
			if (pageCur == 1){

				allPictures = new ArrayList<>();
				// allPictures refers to the list from the reply, and later pages are appended to
				// it.
				allPictures = pictures;
				adapter = new LayoutAdapter(getActivity(), mRecyclerView,allPictures);
				mRecyclerView.setAdapter(adapter);
			}else{
				allPictures.addAll(pictures);
				adapter.notifyDataSetChanged();
			}
		}


		// The page counter moves only on a non-empty page; e.g. page 1 with 10 pictures makes the
		// next request ask for page 2, while an empty page keeps the same number.
		if (pictures != null) {
			if (pictures.size() > 0) {
				pageCur = pageCur + 1;
			}else {
				// The "no more data" toast appears only once a scroll has asked for more
				// (LodeMore), so the first load and refreshes before any scroll stay silent.
				if (isLoadMore) {
					ToastUtils.show(getActivity(), "没有更多数据了");
				}
			}
		}


	}

	@SuppressWarnings("unused")
	public void onEvent(Boolean b) {

	}

	/**
	 * True until the first carousel build schedules auto-advance; reset in onDestroy.
	 */
	private boolean isOnCreat = true;
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Drops the pending carousel message so the handler stops paging the destroyed pager.
		mHandler.removeCallbacksAndMessages(null);
		isOnCreat = true;
		if (mContext == getActivity()) {
			mContext = null;
		}
		super.onDestroy();
	}
	/**
	 * Advances the carousel one page per message without animation and reschedules itself every
	 * PHOTO_CHANGE_TIME ms; at the last banner it wraps, e.g. with 3 banners index 2 becomes -1
	 * and then 0.
	 */
	public Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_CHANGE_PHOTO:
				int index = mViewPager.getCurrentItem();
				if (index == banners.size() - 1) {
					index = -1;
				}
				mViewPager.setCurrentItem(index+1,false);
				mHandler.sendEmptyMessageDelayed(1, PHOTO_CHANGE_TIME);
				break;
			}
		}
	};

	private static final int MSG_COMPLETE = 1001;


	private void updateState(int scrollState) {

		switch (scrollState) {
			case RecyclerView.SCROLL_STATE_IDLE:
				break;
		}
	}


	/**
	 * Static, so it uses the static mContext; it exits through CommonUtil.exit whatever the key.
	 */
	public static void onKeyDown(int keyCode, KeyEvent event) {
		CommonUtil.exit(mContext);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.actionButton:
			// Runs after the current message, so the top view opens and the list goes back to its
			// first card outside the click callback, without adding cards or listeners again.
			dragLayout.post(new Runnable() {
				@Override
				public void run() {
					// Clearing isLoadMore keeps an empty page from showing the no-more toast until
					// the next scroll-triggered load.
					isLoadMore = false;
					((DragTopLayout) dragLayout.getRefreshableView())
							.openTopView(true);
					mRecyclerView.scrollToPosition(0);
				}
			});
			break;
		default:
			break;
		}
	}


	class ImageClickListener implements View.OnClickListener {
		private int position;

		public ImageClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			// Banners with an empty link ignore taps; others open through CommonClickUtil with the
			// extra "1" argument.
			if (!TextUtils.isEmpty(banners.get(position).getLink())){
				CommonClickUtil.commonClick(banners.get(position).getLink(),
						getActivity(),"1");
			}
		}

	}


	@Override
	public void colectFocusClick(int position) {
		// Opens IdeabookActivity via Route whatever position the dialog reports.
		Route.route().nextController(getActivity(), IdeabookActivity.class.getName(),0);
	}



	/**
	 * Set by LodeMore and cleared only by the action button; updateData reads it to decide on the
	 * no-more toast.
	 */
	private boolean isLoadMore = false;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Starting over from page 1 clears the shown cards first, so the list stays empty until
		// the page-1 reply rebuilds it.
		pageCur = 1;
		if (allPictures != null){
			allPictures.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		getBannerRequestion();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

		// Asks for the page pageCur points at, which after any non-empty load is the next one.
		getBannerRequestion();
	}

	@Override
	public void LodeMore() {
		// Showing the footer stops the scroll listener from calling LodeMore again until
		// refreshData or noNetwork hides it.
		isLoadMore = true;
		mFooterLinearlayout.setVisibility(View.VISIBLE);
		getBannerRequestion();
	}

	private void setTest() {
		dragLayout.setOnDragListener(new View.OnDragListener() {
			@Override
			public boolean onDrag(View v, DragEvent event) {
				return false;
			}
		});
		dragLayout.getCurrentMode();
	}


	public int getSharefVersionCode() {
		// Reads the string under updateVersionCode in the update_version_db preferences; missing,
		// empty or non-numeric values give 0, e.g. "15" gives 15 and "abc" gives 0.
		int versionCode = 0;
		try {
			SharedPreferences sharedPreferences = getActivity()
					.getSharedPreferences("update_version_db",
							Context.MODE_PRIVATE);
			if (!TextUtils.isEmpty(sharedPreferences.getString(
					"updateVersionCode", ""))) {
				String result = sharedPreferences.getString(
						"updateVersionCode", "");
				if (!TextUtils.isEmpty(result)){
					versionCode = Integer.parseInt(result);
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
}
