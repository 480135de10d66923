/*
 * Builds the mall home screen as a two-column product grid whose scrolling header holds a welfare
 * carousel, a banner carousel, ad images, five category tiles, a group-buy image and a row of
 * daily new goods. initView wires the pull-to-refresh layout and the grid, and requestPort sends a
 * "getMallList" task through the host activity. The reply comes back through
 * refreshData(MainViewModel, TaskToken), which passes a successful MallIndex to setData. The
 * shared page string decides whether setData rebuilds the whole header and replaces the goods
 * (page "1") or appends goods to the grid. One Handler drives both carousels by posting delayed
 * messages to itself.
 */
package com.renvora.yuyue.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.BaseFragmentActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.BaseRecyclerAdapter;
import com.renvora.yuyue.adapter.MallHomeImageAdapter;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.controller.mall.cart.MallCartActivity;
import com.renvora.yuyue.controller.mall.goods.GoodsDetailActivity;
import com.renvora.yuyue.controller.mall.goods.MallGoodsSearchActivity;
import com.renvora.yuyue.controller.mall.groupbuy.GroupBuyListActivity;
import com.renvora.yuyue.networkaccess.YuYueRequestUrl;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.mallbean.MallIndex;
import com.renvora.yuyue.utils.CommonClickUtil;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.MainViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.TitleBarView;
import com.renvora.yuyue.widget.TitleSearchView;
import com.renvora.yuyue.widget.jazzviewpager.JazzyViewPager;
import com.renvora.yuyue.widget.jazzviewpager.OutlineContainer;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Also handles clicks for its own controls: the back-to-top button and the title bar's cart and
 * search views, all dispatched by view id in onClick.
 */
public class MallHomeFragment extends BaseMainActivityFragement implements View.OnClickListener {

    private PullToRefreshLayout ptr;
    private PullableRecyclerView mRecyclerView;
    private RecycleAdapter recycleAdapter;
    /**
     * Current page number kept as a decimal string. "1" means a full reload, and any other value
     * means append. Load-more parses and increments it, and setData steps it back when a page
     * comes back empty.
     */
    private String page;
    /**
     * Back-to-top button. The grid's scroll listener shows it only once scrolling stops with the
     * last visible position above 4.
     */
    private IconView toTop;
    private NoDataView mNoDataView;
    private MallIndex mallIndex;
    private MallHomeImageAdapter mallHomeImageAdapter;
    /**
     * Inflated once in initView. setData hands it to the adapter on every page-1 load, so the
     * carousels and tiles scroll as part of the grid.
     */
    private View headerView;
    private View footerView;
    //头部标题：左部的分类图标，中间的搜索View，右部购物车图标
    private TitleSearchView mTitleHome;
    /**
     * Goods backing the grid. A page-1 load replaces it with the response's list, and later pages
     * are appended to it before the adapter is notified.
     */
    private ArrayList<MallIndex.Index> list = new ArrayList<MallIndex.Index>();

    /**
     * Message codes for the two carousels. Each code advances only its own pager, so the two
     * timers run independently.
     */
    private static final int MSG_CHANGE_PHOTO_BANNER = 5;
    private static final int MSG_CHANGE_PHOTO = 6;
    /**
     * 5000 ms, so each carousel moves one page every five seconds.
     */
    private static final int PHOTO_CHANGE_TIME = 5000;  //图片自动切换的时间间隔
    private JazzyViewPager viewPager;          //第一步：JazzyViewPager
    private JazzyViewPager mViewPagerBanner;
    /**
     * Screen width in pixels, read once when the fragment is created. Every header size below is
     * scaled from it.
     */
    private int mScreenWith = UIUtils.getwidthHeight()[0];
    /**
     * Gap between indicator dots, 10dp converted to pixels.
     */
    private int pointDistance = UIUtils.dip2px(10);

    private LinearLayout llWalfare;
    private LinearLayout llBanner;
    /**
     * Banners from the latest page-1 response. The handler reads its size to know when to wrap
     * back to the first page.
     */
    private ArrayList<MallIndex.Banner> banner;
    /**
     * Welfare items from the latest page-1 response. The MSG_CHANGE_PHOTO branch and the pager's
     * touch listener both read its size.
     */
    private ArrayList<MallIndex.Welfare> welfareList1;
    private LinearLayout mBannerIndicator;
    private LinearLayout llAdvList;
    private LinearLayout llCategoryList;
    private LinearLayout llFenge;

    private WelfareAdapter welfareAdapter; //第二步：自定义一个PagerAdapter
    private BannerAdapter mBannerAdapter;
    private LinearLayout mIndicator;        //viewpager下的指示器容器

    /**
     * Static so that the static onKeyDown can reach the host activity. initData sets it, and
     * onDestroy clears it only while it still points at this fragment's activity.
     */
    private static Context mContext = null;

    /**
     * One prebuilt page view per welfare item. WelfareAdapter returns these same views instead of
     * inflating new ones.
     */
    private ImageView[] mImageViews;
    /**
     * One prebuilt page view per banner, handed out by BannerAdapter.
     */
    private ImageView[] mBannerImageViews;
    /**
     * Indicator dots for each carousel, one per page. setImageBackground repaints them when the
     * selected page changes.
     */
    private ImageView[] mIndicators;
    private ImageView[] mBannerIndicators;

    //每日新品
    private LinearLayout everydayNewLayout;
    private LinearLayout everydayNewAdd;

    private static final int MSG_COMPLETE = 1001;

    /**
     * Each message moves its pager forward one page and then reschedules itself, so a carousel
     * keeps turning until its message is removed (when the new data has no items for it, or in
     * onDestroy).
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHANGE_PHOTO_BANNER:
                    int currentItem = mViewPagerBanner.getCurrentItem();//获取当前条目
                    // Wrap-around: with 3 banners and the current item at 2 (size - 1),
                    // currentItem becomes -1 and the next line selects page 0. From page 0 it
                    // simply moves to page 1.
                    if (currentItem == banner.size() - 1) {
                        //获取第0个条目
                        currentItem = -1;
                    }
                    mViewPagerBanner.setCurrentItem(currentItem + 1);//将 当前条目加1后的条目，设置为显示的条目
                    // Removing any queued copy before posting again keeps at most one pending
                    // advance per carousel, so extra triggers cannot speed the rotation up.
                    mHandler.removeMessages(MSG_CHANGE_PHOTO_BANNER);//移除消息
                    mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO_BANNER, PHOTO_CHANGE_TIME);
                    break;
                case MSG_CHANGE_PHOTO:
                    int currentItem1 = viewPager.getCurrentItem();//获取当前条目
                    // Same wrap rule for the welfare pager, measured against welfareList1.
                    if (currentItem1 == welfareList1.size() - 1) {
                        //获取第0个条目
                        currentItem1 = -1;
                    }
                    viewPager.setCurrentItem(currentItem1 + 1);//将 当前条目加1后的条目，设置为显示的条目
                    mHandler.removeMessages(MSG_CHANGE_PHOTO);//移除消息
                    mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, PHOTO_CHANGE_TIME);
                    break;
            }
        }
    };

    /**
     * Container of the group-buy image. initHeaderView and initGroupBuy set its visibility.
     */
    private View llGroupBUy;
    private ImageView imageTuan;
    private ImageView cateGory_0;
    private ImageView cateGory_1;
    private ImageView cateGory_2;
    private ImageView cateGory_3;
    private ImageView cateGory_4;
    /**
     * Gate for the group-buy block. When false, the block stays hidden whatever the response
     * contains.
     */
    private boolean isShowGroupBuy = true;
    /**
     * Set when the back-to-top button is tapped.
     */
    private boolean isClickToTop = false;


    @Override
    public void initYuyueTitleBar(TitleBarView mTitleBar) {
        // The shared title bar is hidden because this screen draws its own TitleSearchView at the
        // top of its layout.
        mTitleBar.setVisibility(View.GONE);
    }

    /**
     * Order of steps: find the views, attach the grid adapter and the pull listener, start the
     * first request, and only then set up the title and header. Header views are filled later by
     * setData when the reply arrives through refreshData.
     */
    @Override
    public View initView() {
        View view = UIUtils.inflate(R.layout.fragment_mall_home);
        mNoDataView = (NoDataView) view.findViewById(R.id.nodataview);
        mTitleHome = (TitleSearchView) view.findViewById(R.id.tsv_mall_home);

        ptr = ((PullToRefreshLayout) view.findViewById(R.id.refresh_view));
        mRecyclerView = (PullableRecyclerView) ptr.getPullableView();
        headerView = UIUtils.inflate(R.layout.header_mallindex);

        // Two columns, laid out vertically. RecycleAdapter pads even and odd positions differently
        // so the two columns look symmetric.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        recycleAdapter = new RecycleAdapter();
        mRecyclerView.setAdapter(recycleAdapter);

        ptr.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down resets to page 1, so setData rebuilds the header and replaces the
                // goods rather than appending to them.
                page = "1";
                requestPort();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more increments the page: "3" becomes 4, then "4". If that page returns no
                // goods, setData steps it back to "3", so the next pull asks for page 4 again.
                int i = Integer.parseInt(page);
                i++;
                page = i + "";
                requestPort();
            }
        });

        toTop = (IconView) view.findViewById(R.id.iv_uptotop);
        toTop.setOnClickListener(this);
        // Starts hidden. Only the scroll listener set in setData shows it.
        toTop.setVisibility(View.GONE);

        page = "1";
        requestPort();
        initTitleView();
        initHeaderView(headerView);
        initNoDataView();

        return view;
    }

    /**
     * Shows the no-data view in its network state (isNetWork(0)) until refreshData hides it on the
     * first reply. Its reload button retries from page 1.
     */
    private void initNoDataView() {
        mNoDataView.setVisibility(View.VISIBLE);
        mNoDataView.isNetWork(0);
        mNoDataView.setReLoadListener(new NoDataView.ReLoadListener() {
            @Override
            public void reLoad() {
                page = "1";
                requestPort();
            }
        });
    }

    /**
     * Only looks up and sizes the header views; their content comes from setData. Heights follow
     * fixed design ratios of the screen width, e.g. the welfare frame at 1080 px wide gets 1080 *
     * 350 / 750 = 504 px.
     */
    private void initHeaderView(View view) {
        llWalfare = (LinearLayout) view.findViewById(R.id.ll_walfare);
        viewPager = (JazzyViewPager) view.findViewById(R.id.view_pager);
        mIndicator = (LinearLayout) view.findViewById(R.id.index_product_images_indicator);
        //设置轮播的大小
        FrameLayout flWalfare = (FrameLayout) view.findViewById(R.id.fl_walfare);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(mScreenWith, mScreenWith * 350 / 750);
        flWalfare.setLayoutParams(layoutParams3);

        //每日新品
        everydayNewLayout = (LinearLayout) view.findViewById(R.id.ll_header);
        everydayNewAdd = (LinearLayout) view.findViewById(R.id.ll_newadd);

        llBanner = (LinearLayout) view.findViewById(R.id.ll_banner);
        mBannerIndicator = (LinearLayout) view.findViewById(R.id.mBannerIndicator);
        llAdvList = (LinearLayout) view.findViewById(R.id.ll_advList);
        llCategoryList = (LinearLayout) view.findViewById(R.id.ll_categoryList);
        llFenge = (LinearLayout) view.findViewById(R.id.ll_fenge);
        mViewPagerBanner = (JazzyViewPager) view.findViewById(R.id.viewpager_banner);
        cateGory_0 = (ImageView) view.findViewById(R.id.image_view_0);
        cateGory_1 = (ImageView) view.findViewById(R.id.image_view_1);
        cateGory_2 = (ImageView) view.findViewById(R.id.image_view_2);
        cateGory_3 = (ImageView) view.findViewById(R.id.image_view_3);
        cateGory_4 = (ImageView) view.findViewById(R.id.image_view_4);


        //设置轮播的大小
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mScreenWith, mScreenWith * 550 / 750);
        mViewPagerBanner.setLayoutParams(layoutParams);

        // Two tile columns with a 10dp gap. At 1080 px and density 3 (10dp = 30 px): picWith =
        // (1080 - 30) / 2 = 525 and picHeight = 525 * 230 / 345 = 350.
        int picWith = (mScreenWith - UIUtils.dip2px(10)) / 2;
        int picHeight = picWith * 230 / 345;

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(picWith, picHeight);

        cateGory_1.setLayoutParams(layoutParams1);
        cateGory_2.setLayoutParams(layoutParams1);
        cateGory_3.setLayoutParams(layoutParams1);
        cateGory_4.setLayoutParams(layoutParams1);

        // Tile 0 spans the height of two small tiles plus the gap between them: 350 * 2 + 30 = 730
        // px in the example above, so it lines up with the stacked tiles beside it.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(picWith, picHeight * 2 + UIUtils.dip2px(10));
        cateGory_0.setLayoutParams(layoutParams2);

        llGroupBUy = view.findViewById(R.id.ll_tuan);
        imageTuan = (ImageView) view.findViewById(R.id.image_tuan);

        //设置轮播的大小
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(mScreenWith, mScreenWith * 330 / 750);
        imageTuan.setLayoutParams(layoutParams4);

        if (isShowGroupBuy) {
            llGroupBUy.setVisibility(View.VISIBLE);
        } else {
            llGroupBUy.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestPort() {
        // The loading dialog opened here is closed in refreshData when any reply arrives.
        PromptManager.showLoddingDialog(mActivity);
        Gson mGson = new Gson();
        // The page parameters are serialized with Gson, then passed through
        // ParameterService.getParams before being sent as "requestParam".
        String parameter = mGson.toJson(ParameterService.getMallIndex(page));
        String params = ParameterService.getParams(parameter);
        HashMap<String, Object> paras = new HashMap<>();
        paras.put("requestParam", params);
        paras.put("requestType", "1");
        // refreshData only handles a token whose method is "getMallList", so the task name here
        // and the check there must stay the same.
        mActivity.doTask("getMallList", paras);
    }

    /**
     * Left category button is hidden, and its handler clickLeft is empty. The right button opens
     * the cart. The search area shows a read-only text view with a fixed hint and hides the edit
     * field, so a tap opens the search screen instead of typing in place. The cart badge stays
     * hidden until setData reads cartNum.
     */
    private void initTitleView() {
        if (mTitleHome != null) {
            mTitleHome.titleHeaderLeftIv.setOnClickListener(this);
            mTitleHome.titleHeaderLeftIv.setText(UIUtils.getString(R.string.fenlei));
            mTitleHome.titleHeaderLeftIv.setVisibility(View.GONE);

            mTitleHome.titleHeaderRightIv.setOnClickListener(this);
            mTitleHome.titleHeaderRightIv.setText(UIUtils.getString(R.string.gouwuche));

            mTitleHome.iv_search_right.setVisibility(View.GONE);
            mTitleHome.tvSearch.setVisibility(View.VISIBLE);
            mTitleHome.etSearch.setVisibility(View.GONE);
            mTitleHome.tvSearch.setText("栖木生活-全球品质家居电商");

            mTitleHome.ll_search.setOnClickListener(this);
            mTitleHome.tvSearch.setOnClickListener(this);
            mTitleHome.iv_search_left.setOnClickListener(this);

            mTitleHome.rightRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        requestPort();
        mContext = this.getActivity();
        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
        activity.setNoNetListener(new BaseFragmentActivity.NoNetListener() {
            @Override
            public void noNetwork() {
                // Without a network, both the refresh and load-more gestures end as FAIL,
                // while successful responses end them as SUCCEED.
                ptr.refreshFinish(PullToRefreshLayout.FAIL);
                ptr.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        // Cleared only when it still refers to this activity, so a newer instance that already
        // stored its own activity keeps its value.
        if (mContext == getActivity()) {
            mContext = null;
        }
    }

    /**
     * Registers a no-network callback on the host, which must be a MainActivity. The callback
     * shows the no-data view with a reload that restarts at page 1.
     */
    private void initLoadFail() {
        if (mNoDataView != null) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.setNoNetListener(new BaseFragmentActivity.NoNetListener() {
                @Override
                public void noNetwork() {
                    mNoDataView.setVisibility(View.VISIBLE);
                    mNoDataView.isNetWork(0);
                    mNoDataView.setReLoadListener(new NoDataView.ReLoadListener() {
                        @Override
                        public void reLoad() {
                            page = "1";
                            requestPort();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void refreshData(TaskToken token) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_uptotop:
                // Jumps straight to the first position and hides the button at once. The scroll
                // listener would otherwise hide it only after the next idle scroll state.
                mRecyclerView.scrollToPosition(0);
                toTop.setVisibility(View.GONE);
                isClickToTop = true;
                break;

            //分类
            case R.id.title_header_left_iv:
                clickLeft();
                break;
            //购物车
            case R.id.title_header_right_iv:
                clickRight();
                break;
            //搜索
            case R.id.iv_search_left:
            case R.id.tv_search:
            case R.id.ll_search:
                clickSearch();
                break;
        }
    }

    private void clickLeft() {
    }

    private void clickRight() {
        // The cart opens only when MallUtils.checkLoginState returns true for the host activity.
        // Otherwise this method does nothing further.
        if (MallUtils.checkLoginState(getActivity())) {
            Intent mIntent = new Intent(UIUtils.getContext(), MallCartActivity.class);
            Route.route().nextControllerWithIntent(getActivity(), MallCartActivity.class.getName(), 0, mIntent);
        }
    }

    private void clickSearch() {
        Intent mIntent = new Intent(UIUtils.getContext(), MallGoodsSearchActivity.class);
        Route.route().nextControllerWithIntent(getActivity(), MallGoodsSearchActivity.class.getName(), 0, mIntent);
    }


    /**
     * Called by the host with the view model and the finished task. The no-data view and loading
     * dialog are closed before the method name is checked, so a reply to any task dismisses them.
     * Only a "getMallList" reply with code "0" reaches setData, which then ends the pull gesture.
     */
    public void refreshData(MainViewModel presentModel, TaskToken token) {
        mNoDataView.setVisibility(View.GONE);
        PromptManager.closeLoddingDialog();
        if (token.method.equals("getMallList")) {
            mallIndex = presentModel.mallIndex;
            if (mallIndex != null && "0".equals(mallIndex.getCode())) {
                setData(mallIndex);
            }
        }
    }

    private void setData(MallIndex mallIndex) {
        // Page "1" rebuilds the whole header and replaces the goods list. Any other page only
        // appends goods.
        if ("1".equals(page)) {
            MallIndex.Data data1 = mallIndex.getData();
            // With no data the screen shows an empty message and ends the refresh as SUCCEED. It
            // returns before touching the header, so the previous header content stays in place.
            if (data1 == null) {
                mNoDataView.setVisibility(View.VISIBLE);
                mNoDataView.setTvNullTxt("这里空空如也");
                ptr.refreshFinish(PullToRefreshLayout.SUCCEED);
                return;
            } else {
                mNoDataView.setVisibility(View.GONE);
            }

            // Both helpers read mallIndex.getData(), which the null check above guarantees for
            // this branch.
            initGroupBuy(mallIndex);
            initViewPager(mallIndex);
            banner = mallIndex.getData().getBanner();
            if (banner != null && banner.size() > 0) {
                llBanner.setVisibility(View.VISIBLE);
                initViewPagerBanner(banner);
            } else {
                // With no banners the auto-advance message is removed; otherwise the handler would
                // keep rescheduling itself for a hidden pager.
                mHandler.removeMessages(MSG_CHANGE_PHOTO_BANNER);
                llBanner.setVisibility(View.GONE);
            }
            // Each page-1 load clears the previous ad rows, so refreshing does not stack copies.
            llAdvList.removeAllViews();

            final ArrayList<MallIndex.Adv> advList = mallIndex.getData().getAdvList();
            llAdvList.removeAllViews();
            if (advList != null && advList.size() > 0) {
                llAdvList.setVisibility(View.VISIBLE);
                // Each ad gets its own AdvItem row sized by AdvItem's constructor. finalA is
                // captured so the click reads the ad at that same index.
                for (int a = 0; a < advList.size(); a++) {
                    AdvItem advItem = new AdvItem();
                    llAdvList.addView(advItem.item);
                    GlobleLoadImage.loadImage(advList.get(a).getImg_id(), R.mipmap.load_default_banner, R.mipmap.load_default_banner, advItem.image, mActivity);
                    final int finalA = a;
                    advItem.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MallIndex.Adv adv = advList.get(finalA);
                            String url = adv.getLink();
                            // An empty link shows a toast instead of navigating. Non-empty links
                            // go to CommonClickUtil with "1", as every header link on this screen
                            // does.
                            if (!TextUtils.isEmpty(url)) {
                                CommonClickUtil.commonClick(url, MallHomeFragment.this.getActivity(), "1");
                            } else {
                                ToastUtils.showShort("link异常");
                            }
                        }
                    });
                }
            } else {
                llAdvList.setVisibility(View.GONE);
            }

            final ArrayList<MallIndex.Category> categoryList = mallIndex.getData().getCategoryList();

            // Categories bind by index to the five fixed tiles cateGory_0 to cateGory_4. Entries
            // past index 4 are not shown, and tiles beyond the list length are left untouched by
            // this loop.
            if (categoryList != null && categoryList.size() > 0) {
                llCategoryList.setVisibility(View.VISIBLE);
                // One listener is shared by all tiles. It picks the category by the tapped view's
                // id.
                CategoryClickListener categoryClickListener = new CategoryClickListener(categoryList);
                for (int i = 0; i < categoryList.size(); i++) {
                    MallIndex.Category category = categoryList.get(i);
                    if (i == 0) {
                        GlobleLoadImage.loadImage(categoryList.get(0).getImg_id(), R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square, cateGory_0, mActivity);
                        cateGory_0.setOnClickListener(categoryClickListener);
                    } else if (i == 1) {
                        GlobleLoadImage.loadImage(categoryList.get(1).getImg_id(), R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square, cateGory_1, mActivity);
                        cateGory_1.setOnClickListener(categoryClickListener);
                    } else if (i == 2) {
                        GlobleLoadImage.loadImage(categoryList.get(2).getImg_id(), R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square, cateGory_2, mActivity);
                        cateGory_2.setOnClickListener(categoryClickListener);
                    } else if (i == 3) {
                        GlobleLoadImage.loadImage(categoryList.get(3).getImg_id(), R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square, cateGory_3, mActivity);
                        cateGory_3.setOnClickListener(categoryClickListener);
                    } else if (i == 4) {
                        GlobleLoadImage.loadImage(categoryList.get(4).getImg_id(), R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square, cateGory_4, mActivity);
                        cateGory_4.setOnClickListener(categoryClickListener);
                    }
                }
            } else {
                llCategoryList.setVisibility(View.GONE);
            }

            // The separator shows whenever at least one of the banner, ad and category sections is
            // visible.
            if (llBanner.getVisibility() == View.GONE && llAdvList.getVisibility() == View.GONE && llCategoryList.getVisibility() == View.GONE) {
                llFenge.setVisibility(View.GONE);
            } else {
                llFenge.setVisibility(View.VISIBLE);
            }


            final ArrayList<MallIndex.GoodsPic> goodsPics = mallIndex.getData().getGoodsPicList();

            // The header view is attached to the grid on every page-1 load.
            recycleAdapter.setHeaderView(headerView);
            if (goodsPics != null && goodsPics.size() > 0) {
                everydayNewLayout.setVisibility(View.VISIBLE);
                // The daily-new row is emptied first so refreshes do not add duplicate images.
                everydayNewAdd.removeAllViews();
                for (int a = 0; a < goodsPics.size(); a++) {

                    final MallIndex.GoodsPic goodsPic = goodsPics.get(a);

                    View view = UIUtils.inflate(R.layout.header_image);
                    ImageView imageView = (ImageView) view.findViewById(R.id.image_item_iv);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Unlike the other header images, these load through Glide from BASE_IMAGE_URL
                    // plus the goods' main picture, center-cropped with a cross-fade.
                    Glide
                            .with(mActivity)
                            .load(YuYueRequestUrl.BASE_IMAGE_URL + goodsPic.getMain_pic())
                            .centerCrop()
                            .crossFade()
                            .into(imageView);


                    view.setOnClickListener(new View.OnClickListener() {

                        @Override

                        public void onClick(View view) {

                            // Opens goods detail with the item id under "goods_id", the same extra
                            // key used by the welfare carousel and the grid.
                            Intent intent = new Intent(mActivity, GoodsDetailActivity.class);
                            intent.putExtra("goods_id", goodsPic.getId());
                            Route.route().nextControllerWithIntent(mActivity, GoodsDetailActivity.class.getName(), 0, intent);
                        }

                    });
                    everydayNewAdd.addView(view);
                }
            } else {
                everydayNewLayout.setVisibility(View.GONE);
            }

            String cartNum = mallIndex.getData().getCartNum();
            // Badge hidden for an empty value or "0"; otherwise it shows the raw string from the
            // server, e.g. "12".
            if (TextUtils.isEmpty(cartNum) || "0".equals(cartNum)) {
                mTitleHome.rightRed.setVisibility(View.GONE);
            } else {
                mTitleHome.rightRed.setVisibility(View.VISIBLE);
                mTitleHome.rightRed.setText(cartNum);
            }
            // The reference is replaced, not merged, so a page-1 load discards earlier pages. If
            // the response list is null, later load-more calls only show the "no more data" toast.
            list = mallIndex.getData().getGoodsList();
            recycleAdapter.setDatas(list);
            // The listener is set again on each page-1 load. newState 0 is the idle scroll state,
            // so the button updates only after scrolling stops: it shows past position 4 and hides
            // otherwise.
            mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == 0) {
                        if (mRecyclerView.getLastVisiblePosition() > 4) {
                            if (toTop.getVisibility() == View.GONE) {
                                toTop.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (toTop.getVisibility() == View.VISIBLE) {
                                toTop.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
            ptr.refreshFinish(PullToRefreshLayout.SUCCEED);
        } else {
            if (list != null) {
                // Null data or an empty goods list counts as the end of the data: a toast appears
                // and the page steps back, e.g. "4" becomes "3", so the next load-more asks for
                // page 4 again.
                ArrayList<MallIndex.Index> list1 = mallIndex.getData() == null ? null : mallIndex.getData().getGoodsList();
                if (list1 == null || list1.size() == 0) {
                    ToastUtils.showShort("没有更多数据了");
                    int i = Integer.parseInt(page);
                    i = i - 1;
                    page = i + "";
                    ptr.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    // The new goods join the existing list, and the whole adapter is notified
                    // rather than only the inserted range.
                    list.addAll(list1);
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    ptr.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            } else {
                ToastUtils.showShort("没有更多数据了");
            }
        }
    }

    /**
     * With the flag on, visibility follows the group field: empty hides the block, anything else
     * is loaded as an image id through GlobleLoadImage. Tapping the image opens the group-buy
     * list.
     */
    private void initGroupBuy(MallIndex mallIndex) {
        if (isShowGroupBuy) {
            llGroupBUy.setVisibility(View.VISIBLE);
            String group = mallIndex.getData().getGroup();
            if (TextUtils.isEmpty(group)) {
                llGroupBUy.setVisibility(View.GONE);
            } else {
                llGroupBUy.setVisibility(View.VISIBLE);
                GlobleLoadImage.loadImage(group, R.mipmap.load_default_banner, R.mipmap.load_default_banner, imageTuan, mActivity);
                imageTuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Route.route().nextController(mActivity, GroupBuyListActivity.class.getName(), 0);
                    }
                });
            }
        } else {
            llGroupBUy.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry point for the host's key handling. It ignores the key code and event and calls
     * CommonUtil.exit with the context stored in initData.
     */
    public static void onKeyDown(int keyCode, KeyEvent event) {
        CommonUtil.exit(mContext);
    }

    /**
     * Rebuilds the welfare carousel from scratch: dots, one page view per item, the adapter, the
     * page and touch listeners, and a restarted timer. Null data or an empty list hides the
     * section and stops its timer.
     */
    private void initViewPager(MallIndex mallIndex) {
        MallIndex.Data data = mallIndex.getData();
        if (data == null) {
            llWalfare.setVisibility(View.GONE);
        } else {
            welfareList1 = data.getWelfareList();
            if (welfareList1 != null && welfareList1.size() != 0) {
                llWalfare.setVisibility(View.VISIBLE);
                /************************ 初始化图片轮播的指示器 ******************************/
                if (mIndicator != null && mIndicator.getChildCount() > 0) {
                    mIndicator.removeAllViews();
                }
                // 有多少图片就有多少个指示器
                mIndicators = new ImageView[welfareList1.size()];
                // A single item needs no indicator, so the dot row is hidden, though the dot views
                // are still built.
                if (welfareList1.size() <= 1) {
                    mIndicator.setVisibility(View.GONE);
                } else {
                    mIndicator.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < mIndicators.length; i++) {
                    ImageView imageView = new ImageView(getActivity());
                    // 定制layoutParams
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
                    if (i != 0) {
                        params.leftMargin = pointDistance;
                    }
                    imageView.setLayoutParams(params);
                    mIndicators[i] = imageView;
                    // Dot 0 starts focused, matching the setCurrentItem(0) call below.
                    if (i == 0) {
                        // 默认选中第一张图片
                        mIndicators[i].setBackgroundResource(R.drawable.dot_foucs);
                    } else {
                        mIndicators[i].setBackgroundResource(R.drawable.dot_unfoucs);
                    }
                    mIndicator.addView(imageView);
                }
                /************************ 初始化图片轮播的内容区域 ******************************/
                // 将图片装载到数组中
                mImageViews = new ImageView[welfareList1.size()];
                for (int i = 0; i < mImageViews.length; i++) {
                    ImageView imageView = new ImageView(getActivity());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    //添加监听
                    mImageViews[i] = imageView;
                    // Each page captures its own welfare item, so a tap opens the detail for the
                    // goodsid shown on that page.
                    final MallIndex.Welfare welfare = welfareList1.get(i);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, GoodsDetailActivity.class);
                            intent.putExtra("goods_id", welfare.getGoodsid());
                            Route.route().nextControllerWithIntent(mActivity, GoodsDetailActivity.class.getName(), 0, intent);
                        }
                    });
                }
                //以下所有代码,是设置轮播动画
                viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
                // Resets to the first page and restarts the five-second timer. The removal first
                // keeps a single timer chain across refreshes.
                viewPager.setCurrentItem(0);
                mHandler.removeMessages(MSG_CHANGE_PHOTO);
                mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, PHOTO_CHANGE_TIME);
                // The adapter is created only after mImageViews is filled, because its getCount
                // and instantiateItem read that array.
                welfareAdapter = new WelfareAdapter(viewPager, welfareList1);
                viewPager.setAdapter(welfareAdapter);
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        setImageBackground(position, mIndicators);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                viewPager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // With zero or one item, every touch is consumed so the pager cannot be
                        // swiped. Returning false lets the pager handle the swipe.
                        if (welfareList1.size() == 0 || welfareList1.size() == 1) {
                            return true;
                        }
                        return false;
                    }
                });
                // Notifies the grid so the header is redrawn with the rebuilt carousel.
                recycleAdapter.notifyDataSetChanged();
            } else {
                mHandler.removeMessages(MSG_CHANGE_PHOTO);
                llWalfare.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same construction as initViewPager, applied to banners. Each page opens its banner link
     * through CommonClickUtil, or shows a toast when the link is empty. setData calls it only with
     * a non-null, non-empty list.
     */
    private void initViewPagerBanner(final ArrayList<MallIndex.Banner> banner) {
        if (mBannerIndicator != null && mBannerIndicator.getChildCount() > 0) {
            mBannerIndicator.removeAllViews();
        }
        // 有多少图片就有多少个指示器
        mBannerIndicators = new ImageView[banner.size()];
        if (banner.size() <= 1) {
            mBannerIndicator.setVisibility(View.GONE);
        } else {
            mBannerIndicator.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < mBannerIndicators.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            // 定制layoutParams
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
            if (i != 0) {
                params.leftMargin = pointDistance;
            }
            imageView.setLayoutParams(params);

            mBannerIndicators[i] = imageView;
            if (i == 0) {
                // 默认选中第一张图片
                mBannerIndicators[i].setBackgroundResource(R.drawable.dot_foucs);
            } else {
                mBannerIndicators[i].setBackgroundResource(R.drawable.dot_unfoucs);
            }
            mBannerIndicator.addView(imageView);
        }
        /************************ 初始化图片轮播的内容区域 ******************************/
        // 将图片装载到数组中
        mBannerImageViews = new ImageView[banner.size()];

        for (int i = 0; i < mBannerImageViews.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            //添加监听
            mBannerImageViews[i] = imageView;
            final MallIndex.Banner bannerItem = banner.get(i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = bannerItem.getLink();
                    if (!TextUtils.isEmpty(url)) {
                        CommonClickUtil.commonClick(url, MallHomeFragment.this.getActivity(), "1");
                    } else {
                        ToastUtils.showShort("link异常");
                    }
                }
            });
        }
        //以下所有代码,是设置轮播动画
        mViewPagerBanner.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        mViewPagerBanner.setCurrentItem(0);
        // Restarts the banner timer from page 0 after any earlier chain is removed, as for the
        // welfare carousel.
        mHandler.removeMessages(MSG_CHANGE_PHOTO_BANNER);
        mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO_BANNER, PHOTO_CHANGE_TIME);
        mBannerAdapter = new BannerAdapter(mViewPagerBanner, banner);
        mViewPagerBanner.setAdapter(mBannerAdapter);
        mViewPagerBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setImageBackground(position, mBannerIndicators);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPagerBanner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swipes are blocked for zero or one banner, as they are for the welfare pager.
                if (banner.size() == 0 || banner.size() == 1) {
                    return true;
                }
                return false;
            }
        });
        recycleAdapter.notifyDataSetChanged();
    }

    /**
     * Maps each tile id to a fixed index 0 to 4 in the category list it was built with. setData
     * attaches it only to tiles whose index is below that list's size, so the get call stays in
     * range for those tiles.
     */
    protected class CategoryClickListener implements View.OnClickListener {
        private ArrayList<MallIndex.Category> list;

        public CategoryClickListener(ArrayList<MallIndex.Category> categoryList) {
            list = categoryList;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.image_view_0:
                    MallIndex.Category adv = list.get(0);
                    String url = adv.getLink();
                    if (!TextUtils.isEmpty(url)) {
                        CommonClickUtil.commonClick(url, MallHomeFragment.this.getActivity(), "1");
                    } else {
                        ToastUtils.showShort("link异常");
                    }
                    break;
                case R.id.image_view_1:
                    MallIndex.Category adv1 = list.get(1);
                    String url1 = adv1.getLink();
                    if (!TextUtils.isEmpty(url1)) {
                        CommonClickUtil.commonClick(url1, MallHomeFragment.this.getActivity(), "1");
                    } else {
                        ToastUtils.showShort("link异常");
                    }
                    break;
                case R.id.image_view_2:
                    MallIndex.Category adv2 = list.get(2);
                    String url2 = adv2.getLink();
                    if (!TextUtils.isEmpty(url2)) {
                        CommonClickUtil.commonClick(url2, MallHomeFragment.this.getActivity(), "1");
                    } else {
                        ToastUtils.showShort("link异常");
                    }
                    break;
                case R.id.image_view_3:
                    MallIndex.Category adv3 = list.get(3);
                    String url3 = adv3.getLink();
                    if (!TextUtils.isEmpty(url3)) {
                        CommonClickUtil.commonClick(url3, MallHomeFragment.this.getActivity(), "1");
                    } else {
                        ToastUtils.showShort("link异常");
                    }
                    break;
                case R.id.image_view_4:
                    MallIndex.Category adv4 = list.get(4);
                    String url4 = adv4.getLink();
                    if (!TextUtils.isEmpty(url4)) {
                        CommonClickUtil.commonClick(url4, MallHomeFragment.this.getActivity(), "1");
                    } else {
                        ToastUtils.showShort("link异常");
                    }
                    break;
            }
        }
    }

    /**
     * One ad row, inflated from item_advlist. The image is the screen width minus 20dp at a
     * 710:300 ratio: 1080 px at density 3 gives 1020 px wide and 1020 * 300 / 710 = 430 px high.
     */
    protected class AdvItem {
        protected View item;
        protected ImageView image;

        public AdvItem() {
            item = UIUtils.inflate(R.layout.item_advlist);
            image = (ImageView) item.findViewById(R.id.image_adv);
            int picWith = mScreenWith - UIUtils.dip2px(20);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(picWith, picWith * 300 / 710);
            image.setLayoutParams(layoutParams2);
        }
    }


    /**
     * Repaints every dot: only the selected index gets the focused drawable. An index outside the
     * array leaves every dot unfocused.
     */
    private void setImageBackground(int selectItemsIndex, ImageView[] imageViews) {
        for (int i = 0; i < imageViews.length; i++) {
            if (i == selectItemsIndex) {
                imageViews[i].setBackgroundResource(R.drawable.dot_foucs);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.dot_unfoucs);
            }
        }
    }

    /**
     * 第三步：自定义位于ViewPager内的适配器
     */
    public class WelfareAdapter extends PagerAdapter {
        /**
         * Serves the prebuilt views from mImageViews rather than creating pages.
         * setObjectForPosition registers each view with JazzyViewPager, which destroyItem then
         * uses to find and remove it.
         */
        private JazzyViewPager mViewPager;
        private ArrayList<MallIndex.Welfare> list;


        public WelfareAdapter(JazzyViewPager viewPager, ArrayList<MallIndex.Welfare> welfareList) {
            mViewPager = viewPager;
            list = welfareList;
        }

        @Override
        public int getCount() {
            // Counts from mImageViews, which initViewPager sizes to welfareList1 before it builds
            // this adapter.
            return mImageViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // JazzyViewPager may wrap a page in an OutlineContainer, so the page object is
            // compared with the container's first child in that case.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == obj;
            } else {
                return view == obj;
            }
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mViewPager.findViewFromObject(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // The image id is built as picid + "-" + screen width + "x" + 200dp in pixels. At 1080
            // px and density 3, picid "p1" becomes "p1-1080x600".
            GlobleLoadImage.loadImage(list.get(position).getPicid() + "-" + UIUtils.getwidthHeight()[0] + "x" + UIUtils.dip2px(200), R.mipmap.load_default_banner, R.mipmap.load_default_banner, mImageViews[position], mActivity);
            ((ViewPager) container).addView(mImageViews[position], 0);
            // Records the view for this position so destroyItem can look it up later through
            // findViewFromObject.
            mViewPager.setObjectForPosition(mImageViews[position], position);
            return mImageViews[position];
        }
    }

    public class BannerAdapter extends PagerAdapter {
        private JazzyViewPager mViewPager;
        private ArrayList<MallIndex.Banner> list;


        public BannerAdapter(JazzyViewPager viewPager, ArrayList<MallIndex.Banner> banner) {
            mViewPager = viewPager;
            list = banner;
        }

        @Override
        public int getCount() {
            // Counts from the banner list itself. It matches mBannerImageViews, which
            // initViewPagerBanner sizes from the same list.
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == obj;
            } else {
                return view == obj;
            }
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mViewPager.findViewFromObject(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Banner images load by img_id as given, with no size suffix.
            GlobleLoadImage.loadImage(list.get(position).getImg_id(), R.mipmap.load_default_banner, R.mipmap.load_default_banner, mBannerImageViews[position], mActivity);
            ((ViewPager) container).addView(mBannerImageViews[position], 0);
            mViewPager.setObjectForPosition(mBannerImageViews[position], position);
            return mBannerImageViews[position];
        }
    }

    /**
     * Binds goods rows in the grid. with is the square image size: (screen width - 3 * 10dp) / 2,
     * so 1080 px at density 3 gives (1080 - 90) / 2 = 495 px.
     */
    class RecycleAdapter extends BaseRecyclerAdapter<MallIndex.Index> {
        private int with;

        public RecycleAdapter() {
            int screenWith = UIUtils.getwidthHeight()[0];
            with = (screenWith - UIUtils.dip2px(10) * 3) / 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            View view = UIUtils.inflate(R.layout.item_good_searchresult);
            return new MyHolder(view);
        }

        @Override
        public void onBind(RecyclerView.ViewHolder viewHolder, final int RealPosition, final MallIndex.Index data) {
            if (viewHolder instanceof MyHolder) {
                final MyHolder holder = (MyHolder) viewHolder;
                // Even positions get 5dp of left padding and odd ones 5dp of right padding, so the
                // outer edge of each column is padded while the inner edges are not.
                if (RealPosition % 2 == 0) {
                    holder.ll_wrap.setPadding(UIUtils.dip2px(5), 0, 0, 0);
                } else {
                    holder.ll_wrap.setPadding(0, 0, UIUtils.dip2px(5), 0);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(with, with);
                holder.ivGood.setLayoutParams(params);
                // Requests the image at the cell size, e.g. main_pic + "_495x495" with the numbers
                // above.
                GlobleLoadImage.loadImage(data.getMain_pic() + "_" + with + "x" + with, R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square, holder.ivGood, mActivity);
                holder.tvGoodName.setText(data.getName());
                holder.tvGoodPriceNow.setText("￥ " + MallUtils.getPrice(data.getPrice()));
                holder.tvGoodLocation.setText(data.getSource() + "·" + data.getShopname());
                String real_price = MallUtils.getPrice(data.getReal_price());
                // An empty original price makes the struck-through label INVISIBLE rather than
                // GONE, so rows keep the same height. Otherwise the strike-through flag is added
                // to the paint's existing flags.
                if (TextUtils.isEmpty(real_price)) {
                    holder.tvGoodPriceBefore.setVisibility(View.INVISIBLE);
                } else {
                    holder.tvGoodPriceBefore.setVisibility(View.VISIBLE);
                    holder.tvGoodPriceBefore.setText("￥ " + real_price);
                    holder.tvGoodPriceBefore.getPaint().setFlags(holder.tvGoodPriceBefore.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // Reset first because holders are recycled. Without it, a row could keep the
                // shipping or tax tag of an earlier item.
                holder.tvGoodSuifei.setText("");
                if ("2".equals(data.getIsShippingFree())) {
                    holder.tvGoodSuifei.setText("包邮");
                }
                // Tax "0" appends its tag to whatever is already there, so an item that is both
                // shipping-free and tax-free shows both tags together.
                if ("0".equals(data.getTax())) {
                    String str = holder.tvGoodSuifei.getText().toString().trim();
                    holder.tvGoodSuifei.setText(str + "包税");
                }
                // A tap on the goods image opens its detail page with the id under "goods_id".
                holder.ivGood.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, GoodsDetailActivity.class);
                        intent.putExtra("goods_id", data.getId());
                        Route.route().nextControllerWithIntent(mActivity, GoodsDetailActivity.class.getName(), 0, intent);
                    }
                });
            }
        }

        /**
         * Caches the views of one item_good_searchresult row so onBind does not look them up on
         * every bind.
         */
        class MyHolder extends Holder {
            public View rootView;
            public LinearLayout ll_wrap;
            public ImageView ivGood;
            public TextView tvGoodName;
            public TextView tvGoodPriceNow;
            public TextView tvGoodPriceBefore;
            public TextView tvGoodLocation;
            public TextView tvGoodSuifei;

            public MyHolder(View view) {
                super(view);
                rootView = view;
                ll_wrap = (LinearLayout) view.findViewById(R.id.ll_wrap);
                ivGood = (ImageView) view.findViewById(R.id.iv_good);
                tvGoodName = (TextView) view.findViewById(R.id.tv_good_name);
                tvGoodPriceNow = (TextView) view.findViewById(R.id.tv_good_price_now);
                tvGoodPriceBefore = (TextView) view.findViewById(R.id.tv_good_price_before);
                tvGoodLocation = (TextView) view.findViewById(R.id.tv_good_location);
                tvGoodSuifei = (TextView) view.findViewById(R.id.tv_good_suifei);

            }
        }
    }
}
