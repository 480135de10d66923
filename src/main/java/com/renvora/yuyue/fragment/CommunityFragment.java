/*
 * Shows the community tab: a paged topic feed under a header that holds shortcut buttons and an
 * auto-rotating banner carousel. Requests go through the host activity's doTask under a method
 * key, and results come back through refreshData, which branches on that key. The feed branch
 * calls onScroll, which rebuilds the adapter on page 1 and appends to mData on later pages. Row
 * buttons for like, save and follow record the row index with setCurrentPosition and then send a
 * request; the matching response toggles that entry in mData. The fields pagediv, mData, mPosition
 * and mCommunity carry state between requests and their responses.
 */
package com.renvora.yuyue.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.BaseFragmentActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.BaseRecyclerAdapter;
import com.renvora.yuyue.app.YuYueApplication;
import com.renvora.yuyue.controller.community.CreateTopicActivity;
import com.renvora.yuyue.controller.community.PeopleSquareActivity;
import com.renvora.yuyue.controller.community.SearchActivity;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.community.TopicSquareActivity;
import com.renvora.yuyue.controller.community.YanXiSheActivity;
import com.renvora.yuyue.controller.community.ZhuanTiActivity;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.Community;
import com.renvora.yuyue.utils.CommonClickUtil;
import com.renvora.yuyue.utils.TimeUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.MainViewModel;
import com.renvora.yuyue.widget.FlowLayout;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.TitleBarView;
import com.renvora.yuyue.widget.jazzviewpager.JazzyViewPager;
import com.renvora.yuyue.widget.jazzviewpager.OutlineContainer;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableRecyclerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Tab fragment whose network results arrive from the host activity through refreshData rather than
 * through callbacks set up here.
 */
public class CommunityFragment extends BaseMainActivityFragement {

    /**
     * Taken from each page-1 response. "0" sends the edit-topic button to login and "1" opens
     * topic creation; any other value, including null before the first response, makes that click
     * do nothing.
     */
    public String mIsLogin;
    /**
     * 头布局文件
     */
    private View mHeadView;
    private PullToRefreshLayout mPullToRefreshLayout;
    private PullableRecyclerView mRvShequ;
    /**
     * List held by the current adapter. Page 1 replaces it with the response list, later pages
     * append to it, and like, save and follow responses change its entries in place.
     */
    private ArrayList<Community.DataEntity.HomepageTopicsEntity> mData;
    private CommunityAdapter mCommunityAdapter;
    /**
     * Page number sent with every feed request. Refresh, reload and reshowing the tab reset it to
     * 1, load-more adds 1, and an empty later page takes 1 back off.
     */
    private int pagediv = 1;
    /**
     * Latest feed response; the banner adapter and row binding read data from it after onScroll
     * has run.
     */
    private Community mCommunity;//社区总数据
    private IconView mIvUptotop;//回到顶部
    private LinearLayout mLlSouSuo;//社区搜索悬浮
    private IconView mIvBianJiHuaTi;//编辑话题
    /**
     * Message id that the carousel handler uses to step one page forward.
     */
    private static final int MSG_CHANGE_PHOTO = 1;
    /**
     * Delay in milliseconds between carousel steps.
     */
    private static final int PHOTO_CHANGE_TIME = 5000;
    private JazzyViewPager mViewPager = null;
    /**
     * Built in onCreate on the main looper. initViewPager starts its loop and onDestroy clears it.
     */
    protected Handler mHandler = null;
    private LinearLayout mIndicator = null;
    /**
     * Banner list from the latest page-1 response. It sizes the dot and page arrays and decides
     * when touches are blocked.
     */
    private List<Community.DataEntity.AdBannersEntity> banners = null;
    /**
     * One dot per banner, rebuilt on each page-1 response and recoloured by setImageBackground.
     */
    private ImageView[] mIndicators;
    /**
     * One image view per banner; MyAdapter takes its page count from this array's length.
     */
    private ImageView[] mImageViews;
    private String mInvitation_code_link;
    private int mAllownewtopic;
    /**
     * Index in mData of the row whose like, save or follow button was tapped last. The response
     * branch in refreshData reads it, so it must be set before the response is handled.
     */
    private int mPosition;
    private NoDataView mNoDataView;
    private LinearLayout mPeopelSquare;
    private LinearLayout mTopicSquare;
    private LinearLayout mLlZhuanti;
    private LinearLayout mLlYanXiShe;
    /**
     * Screen width read once when the fragment instance is created; it sets the banner size.
     */
    private int mScreenWith = UIUtils.getwidthHeight()[0];

    /**
     * Builds the feed view and a separate header view, wires the click targets, and fires the
     * first page request before the view is returned.
     */
    @Override
    public View initView() {
        mContext = getActivity();
        View view = View.inflate(mActivity, R.layout.fragment_community, null);
        // The header is inflated apart from the list, here with the application context. onScroll
        // later gives it to each new adapter as the list header.
        mHeadView = View.inflate(YuYueApplication.getContext(), R.layout.fragment_community_head, null);
        mPeopelSquare = (LinearLayout) mHeadView.findViewById(R.id.ll_ren_wu_guang_chang);
        mTopicSquare = (LinearLayout) mHeadView.findViewById(R.id.ll_hua_ti_guang_chang);
        mLlZhuanti = (LinearLayout) mHeadView.findViewById(R.id.ll_zhuanti);
        mLlYanXiShe = (LinearLayout) mHeadView.findViewById(R.id.ll_yan_xi_she);
        mViewPager = (JazzyViewPager) mHeadView.findViewById(R.id.index_product_images_container);
        mIndicator = (LinearLayout) mHeadView.findViewById(R.id.index_product_images_indicator);
        // Banner height keeps a 750:550 ratio to the screen width. For example, a width of 1080
        // gives 1080 * 550 / 750 = 792.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mScreenWith,
                mScreenWith * 550 / 750);
        mViewPager.setLayoutParams(layoutParams);//给viewPager设置布局参数
        mNoDataView = (NoDataView) view.findViewById(R.id.nodataview);
        mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        mRvShequ = (PullableRecyclerView) view.findViewById(R.id.rv_shequ);
        LinearLayoutManager lm = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRvShequ.setLayoutManager(lm);
        mIvUptotop = (IconView) view.findViewById(R.id.iv_uptotop);
        mLlSouSuo = (LinearLayout) view.findViewById(R.id.ll_sou_suo);
        mIvBianJiHuaTi = (IconView) view.findViewById(R.id.iv_bian_ji_jua_ti);
        mPeopelSquare.setOnClickListener(this);
        mTopicSquare.setOnClickListener(this);
        mLlZhuanti.setOnClickListener(this);
        mLlYanXiShe.setOnClickListener(this);
        mLlSouSuo.setOnClickListener(this);
        mIvBianJiHuaTi.setOnClickListener(this);
        mIvUptotop.setOnClickListener(this);
        // The first request runs before the network check, so the loading dialog shows even when
        // offline.
        getShequRequestion();
        // When offline, the empty-state view is shown at once with a reload action that starts
        // again from page 1.
        if (!CommonUtil.isNetworkConnected(getActivity())) {
            initNoDataView();
        }
        // Must run after mPullToRefreshLayout is found, since it sets that layout's pull listener.
        onPushOrPull();
        // Registers a listener that ends both refresh and load-more as FAIL when the host
        // reports no network. Normal responses end them as SUCCEED in onScroll.
        noNet();//没有网络
        return view;
    }

    /**
     * 加载无网络,展示页面
     */
    private void initNoDataView() {
        // isNetWork(0) picks the no-network look of the empty-state view.
        mNoDataView.setVisibility(View.VISIBLE);//显示无网页
        mNoDataView.isNetWork(0);//无网络
        mNoDataView.setReLoadListener(new NoDataView.ReLoadListener() {
            @Override
            public void reLoad() {
                // Setting the page to 1 before the request makes the response go through the
                // rebuild path in onScroll.
                pagediv = 1;
                getShequRequestion();
            }
        });
    }

    /**
     * 数据加载失败
     */
    private void initLoadFail() {
        if (mNoDataView != null) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.setNoNetListener(new BaseFragmentActivity.NoNetListener() {
                @Override
                public void noNetwork() {
                    mNoDataView.setVisibility(View.VISIBLE);//显示无网页
                    mNoDataView.isNetWork(0);//无网络
                    mNoDataView.setReLoadListener(new NoDataView.ReLoadListener() {
                        @Override
                        public void reLoad() {
                            pagediv = 1;
                            getShequRequestion();
                        }
                    });
                }
            });
        }
    }

    /**
     * 无网络时结束刷新和加载
     */
    private void noNet() {
        // The cast needs the host activity to be a BaseFragmentActivity; any other host throws
        // ClassCastException.
        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
        activity.setNoNetListener(new BaseFragmentActivity.NoNetListener() {
            @Override
            public void noNetwork() {
                // Both are ended because this code does not track whether a refresh or a load-more
                // is running.
                mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        });
    }

    /**
     * Handles taps on the header shortcuts, the floating search bar, the edit-topic icon and the
     * back-to-top button; most of them open an activity through Route.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_uptotop:
                if (mRvShequ != null) {
                    // The button hides at once. The scroll listener set in onScroll shows it again
                    // when a later scroll stops past position 2.
                    mIvUptotop.setVisibility(View.GONE);
                    mRvShequ.scrollToPosition(0);//回到顶部
                }
                break;
            case R.id.ll_zhuanti:
                Route.route().nextController(getActivity(), ZhuanTiActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
            case R.id.ll_ren_wu_guang_chang://人物广场
                Route.route().nextController(getActivity(), PeopleSquareActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
            case R.id.ll_yan_xi_she://研习社
                Route.route().nextController(getActivity(), YanXiSheActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
            case R.id.ll_hua_ti_guang_chang://话题广场
                Route.route().nextController(getActivity(), TopicSquareActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
            case R.id.ll_sou_suo:
                Route.route().nextController(getActivity(), SearchActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                break;
            case R.id.iv_bian_ji_jua_ti:
                // Login state comes from the last page-1 response, so after logging in elsewhere
                // the button still routes to login until the feed reloads.
                if ("0".equals(mIsLogin)) {
                    Route.route().nextController(mActivity, LoginActivity.class.getName(), 225);
                } else if ("1".equals(mIsLogin)) {
                    Intent intentForCreatTopic = new Intent(mActivity, CreateTopicActivity.class);
                    // Category "0" is passed to the creation screen as a string extra.
                    intentForCreatTopic.putExtra("categoryid", "0");
                    Route.route().nextControllerWithIntent(mActivity, CreateTopicActivity.class.getName(),
                            226, intentForCreatTopic);
                }
                break;
            default:

                break;
        }
    }

    /**
     * 社区首页
     *
     * @param mCommunity
     */
    public void onScroll(Community mCommunity) {
        // Compares the page number in text form with "1", which holds only when pagediv is 1. That
        // case takes the rebuild path; any other page is appended.
        if ("1".equals("" + pagediv)) {
            Community.DataEntity data = mCommunity.getData();
            // A response with no data shows the empty message, ends both pull states and returns
            // before the adapter or banner is touched.
            if (data == null) {
                mNoDataView.setVisibility(View.VISIBLE);//显示无数据页
                mNoDataView.setTvNullTxt("这里空空如也");
                mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                return;
            } else {
                mNoDataView.setVisibility(View.GONE);
            }
            //滑动时检测
            mRvShequ.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // When scrolling stops, the back-to-top button shows if the last visible
                        // adapter position is past 2 and hides otherwise. For example, 5 shows it
                        // and 2 hides it.
                        if (mRvShequ.getLastVisiblePosition() > 2) {//最后可见位置大于2时显示回到顶部按钮
                            if (mIvUptotop.getVisibility() == View.GONE) {
                                mIvUptotop.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (mIvUptotop.getVisibility() == View.VISIBLE) {
                                mIvUptotop.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });

            mData = data.getHomepageTopics();//返回数据
            // A new adapter is made for each page-1 response. The like listener is not passed in
            // because the inner adapter reads the fragment's mZanOnClick directly.
            mCommunityAdapter = new CommunityAdapter(getActivity(), this, mAttentionOnClick, mShouCangOnClick);
            mCommunityAdapter.setDatas(mData);
            // The header has to be set before setAdapter, so the first layout already includes the
            // header row.
            mCommunityAdapter.setHeaderView(mHeadView);
            mRvShequ.setAdapter(mCommunityAdapter);
            // banners must be assigned before initViewPager below, which sizes every array from
            // it.
            banners = data.getAdBanners();//广告Banner
            mAllownewtopic = data.getAllownewtopic();
            mIsLogin = data.getIsLogin();
            initViewPager();//加载图片
            mCommunityAdapter.notifyDataSetChanged();
        } else {
            List<Community.DataEntity.HomepageTopicsEntity> mSheQuData = mCommunity.getData().getHomepageTopics();//返回数据
            if (mSheQuData != null && mSheQuData.size() > 0) {
                // New topics go on the end of the same list object the adapter holds, so
                // notifyDataSetChanged shows them.
                mData.addAll(mData.size(), mSheQuData);
                mCommunityAdapter.notifyDataSetChanged();
            } else {
                // An empty later page takes the counter back one step, so the next load-more asks
                // for that page again. For example, page 3 comes back empty, pagediv returns to 2,
                // and the next pull requests 3.
                pagediv -= 1;
                Toast.makeText(mActivity, "没有更多数据", Toast.LENGTH_SHORT).show();
                mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
        // Both pull states end as SUCCEED on every path that reaches here, whether a page was
        // rebuilt, appended or found empty.
        mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
    }

    /**
     * 下拉: 加载最新的
     * 上拉: 加载更多的
     */
    private void onPushOrPull() {
        // Pulling down resets to page 1 and pulling up moves to the next page; both reuse
        // getShequRequestion, which reads pagediv.
        mPullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pagediv = 1;
                getShequRequestion();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pagediv += 1;
                getShequRequestion();
            }
        });
    }

    /**
     * Entry point for results the host activity sends to this fragment. token.method matches the
     * key passed to doTask, and each branch reads its own field on the view model.
     */
    public void refreshData(MainViewModel presentModel, TaskToken token) {

        // The empty-state view is hidden for every result before any branch runs; onScroll shows
        // it again when page 1 has no data.
        mNoDataView.setVisibility(View.GONE);//隐藏无网页
        if (token.method.equals("getSheQuShouYe")) {   //社区
            try {
                mCommunity = presentModel.community;
                if (mCommunity != null) {
                    // The loading dialog closes only when a feed model is present, so a null
                    // community leaves it open.
                    PromptManager.closeLoddingDialog();
                    onScroll(mCommunity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (token.method.equals("getSettingFocus")) {//关注
            try {
                BaseBean baseBean = presentModel.baseBean;
                if (baseBean != null) {
                    String code = baseBean.getCode();
                    // "40005" routes to login; "0" applies the follow change locally; any other
                    // code leaves the list as it is.
                    if ("40005".equals(code)) {
                        Route.route().nextController(mActivity, LoginActivity.class.getName(), 225);
                    } else if ("0".equals(code)) {
                        // Every row by the same author is flipped, not only the tapped one. For
                        // example, if rows 1 and 4 share a uid, tapping follow on row 1 flips
                        // is_focus on both.
                        Community.DataEntity.HomepageTopicsEntity homepageTopicsEntity = mData.get(mPosition);
                        String currentUid = homepageTopicsEntity.getUid();//被关注人的ID
                        for (Community.DataEntity.HomepageTopicsEntity topicInfo : mData) {
                            String uid = topicInfo.getUid();
                            if (uid.equals(currentUid)) {
                                int is_focus = topicInfo.getIs_focus();//是否关注(是:1;否:0)
                                if (is_focus == 0) {
                                    topicInfo.setIs_focus(1);
                                } else {
                                    topicInfo.setIs_focus(0);
                                }
                            }
                        }
                        mCommunityAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (token.method.equals("getCommuSaveTopic")) {   //收藏
            try {
                BaseBean mCollectedBean = presentModel.collectedBean;
                if (mCollectedBean != null) {
                    String code = mCollectedBean.getCode();
                    if ("40005".equals(code)) {
                        Route.route().nextController(mActivity, LoginActivity.class.getName(), 225);
                    } else if ("0".equals(code)) {
                        Community.DataEntity.HomepageTopicsEntity homepageTopicsEntity = mData.get(mPosition);
                        String is_saved = homepageTopicsEntity.getIs_saved();//用户是否收藏
                        // The saved count is kept as a string. In this branch only a
                        // NumberFormatException from parsing it is caught, and then the entry
                        // stays unchanged.
                        int save_count = Integer.parseInt(homepageTopicsEntity.getSaved_count());//收藏量
                        // The save state and count flip together. For example, "0" with "7"
                        // becomes "1" with "8", and "1" with "8" goes back to "0" with "7".
                        if ("0".equals(is_saved)) {
                            homepageTopicsEntity.setIs_saved("1");
                            homepageTopicsEntity.setSaved_count("" + (save_count + 1));
                        } else {
                            homepageTopicsEntity.setIs_saved("0");
                            homepageTopicsEntity.setSaved_count("" + (save_count - 1));
                        }
                        mCommunityAdapter.notifyDataSetChanged();
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (token.method.equals("getCommuLikeTopic")) {  //点赞
            try {
                BaseBean mZanBean = presentModel.zanBean;
                if (mZanBean != null) {
                    try {
                        String code = mZanBean.getCode();
                        if ("40005".equals(code)) {
                            Route.route().nextController(mActivity, LoginActivity.class.getName(), 225);
                        } else if ("0".equals(code)) {
                            Community.DataEntity.HomepageTopicsEntity homepageTopicsEntity = mData.get(mPosition);
                            int is_liked = homepageTopicsEntity.getIs_liked();//点赞:1 未点赞:0
                            int like_count = Integer.parseInt(homepageTopicsEntity.getLike_count());//点赞量
                            // is_liked is an int, compared here in text form. For example, 0 with
                            // a count of "12" becomes 1 with "13", and any value other than 0
                            // counts down.
                            if ("0".equals(is_liked + "")) {//未点赞
                                homepageTopicsEntity.setIs_liked(1);
                                homepageTopicsEntity.setLike_count("" + (like_count + 1));
                            } else {
                                homepageTopicsEntity.setIs_liked(0);
                                homepageTopicsEntity.setLike_count("" + (like_count - 1));
                            }
                            mCommunityAdapter.notifyDataSetChanged();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty version of the base callback; this fragment handles results in the two-argument
     * overload above.
     */
    @Override
    public void refreshData(TaskToken token) {

    }

    /**
     * 切换页面刷新代码
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads from page 1 when the tab is shown again, so the response rebuilds the list in onScroll.
        if (!hidden) {
            pagediv = 1;
            getShequRequestion();
        }
    }

    /**
     * 设置当前点击位置
     *
     * @param position
     */
    public void setCurrentPosition(int position) {
        // Row click handlers call this. Like and save set it before sending the request, and
        // follow sets it right after.
        mPosition = position;
    }

    /**
     * Builds the feed request for the current pagediv. The page text becomes a parameter object,
     * Gson turns it into JSON, ParameterService.getParams wraps it, and it goes under
     * "requestParam" with requestType "1". "getSheQuShouYe" is the key that refreshData branches
     * on.
     */
    public void getShequRequestion() {
        String page = "" + pagediv;//页面
        String jsonParam = new Gson().toJson(ParameterService.getSheQuShouYeParam(page));//将实体类转为JSON
        String requestParam = ParameterService.getParams(jsonParam);
        HashMap<String, Object> params = new HashMap<>();
        params.put("requestParam", requestParam);
        params.put("requestType", "1");
        PromptManager.showLoddingDialog(getActivity());
        mActivity.doTask("getSheQuShouYe", params);//社区首页
    }

    /**
     * 点赞
     *
     * @param topic_id
     * @param uid
     */
    private void postLikeTopic(String topic_id, String uid) {
        // Like request. It sends the topic and its owner as plain map entries with requestType
        // "2", unlike the JSON-wrapped feed request, and the result comes back under
        // "getCommuLikeTopic".
        HashMap<String, Object> params = new HashMap<>();
        params.put("topicid", topic_id);//topicid
        params.put("ownerid", uid);//uid
        params.put("requestType", "2");
        PromptManager.showLoddingDialog(mActivity);
        mActivity.doTask("getCommuLikeTopic", params);//社区点赞
    }

    /**
     * 收藏
     *
     * @param topic_id
     */
    private void postSaveTopic(String topic_id) {
        // Save request keyed by topic id alone, also with requestType "2"; the result comes back
        // under "getCommuSaveTopic".
        HashMap<String, Object> params = new HashMap<>();
        params.put("topicid", topic_id);//topicid
        params.put("requestType", "2");
        PromptManager.showLoddingDialog(mActivity);
        mActivity.doTask("getCommuSaveTopic", params);//社区收藏
    }

    /**
     * 关注
     *
     * @param focusid
     * @param status
     */
    private void postRequestFouces(String focusid, String status) {
        // The status sent is the row's follow state before the change, as the adapter reads it at
        // bind time. uid is sent empty, and no requestType key is added here.
        PromptManager.showLoddingDialog(mActivity);
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", "");
        params.put("focusid", "" + focusid);
        params.put("status", "" + status);
        mActivity.doTask("getSettingFocus", params);
    }

    /**
     * Leaves the base title bar setup unchanged.
     */
    @Override
    public void baseInitTitleBar(TitleBarView mTitleBar) {
        super.baseInitTitleBar(mTitleBar);
    }

    /**
     * Empty here; the feed request is sent from initView, reload, pull and tab reshow instead.
     */
    @Override
    public void requestPort() {
    }

    /**
     * The community screen hides the shared title bar.
     */
    @Override
    public void initYuyueTitleBar(TitleBarView mTitleBar) {
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 初始化handle
        mHandler = new Handler(getActivity().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_CHANGE_PHOTO:
                        int index = mViewPager.getCurrentItem();
                        // Wraps from the last banner to the first. For example, with 3 banners at
                        // index 2 the index becomes -1 and the next page is 0.
                        if (index == banners.size() - 1) {
                            index = -1;
                        }
                        mViewPager.setCurrentItem(index + 1);
                        mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, PHOTO_CHANGE_TIME);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Rebuilds the dots and page views from banners on each page-1 response, then restarts the
     * carousel timer.
     */
    private void initViewPager() {

        // Old dots are removed first so repeated page-1 responses do not pile up dots.
        if (mIndicator != null) {
            if (mIndicator.getChildCount() > 0) {
                mIndicator.removeAllViews();
            }
        }
        // 初始化点的图片
        mIndicators = new ImageView[banners.size()];
        // With 0 or 1 banner the dot row is hidden.
        if (banners.size() <= 1) {
            mIndicator.setVisibility(View.GONE);
        } else {
            mIndicator.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < mIndicators.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            // Zero width with weight 1 shares the row equally between the dots, and each dot after
            // the first has a 20 px left margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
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
        // 初始化展示的viewPager图片
        mImageViews = new ImageView[banners.size()];

        for (int i = 0; i < mImageViews.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageViews[i] = imageView;
        }

        mViewPager.setCurrentItem(0);
        // Pending steps are cleared before a new one is queued, so only one carousel loop runs
        // after any number of rebuilds.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, PHOTO_CHANGE_TIME);
        // A new adapter is set each time so its count matches the freshly sized mImageViews.
        mViewPager.setAdapter(new MyAdapter());// 设置填充
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());

        // 无轮播或只有一张时拦截触摸
        mViewPager.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning true consumes the touch, so with no banner or a single one the
                        // pager can't be swiped.
                        if (banners.size() == 0 || banners.size() == 1) {
                            return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * Only page selection matters here; it moves the highlighted dot to the new page.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageSelected(int position) {
            setImageBackground(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * 设置选中的点的背景
     *
     * @param selectItemsIndex
     */
    private void setImageBackground(int selectItemsIndex) {
        // Exactly one dot, at the selected index, gets the focused drawable and every other dot
        // gets the unfocused one.
        for (int i = 0; i < mIndicators.length; i++) {
            if (i == selectItemsIndex) {
                mIndicators[i].setBackgroundResource(R.drawable.dot_foucs);
            } else {
                mIndicators[i].setBackgroundResource(R.drawable.dot_unfoucs);
            }
        }
    }

    /**
     * Pages come from mImageViews, one per banner, with each image loaded when its page is
     * created.
     */
    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // The pager may wrap a page in an OutlineContainer, so the match checks the
            // container's first child instead of the container.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == obj;
            } else {
                return view == obj;
            }
        }

        /**
         * 釋放占用的空間
         *
         * @param container
         * @param position
         * @param object
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mViewPager.findViewFromObject(position));
        }

        /**
         * 加載
         *
         * @param container
         * @param position
         * @return
         */
        @Override
        public Object instantiateItem(View container, int position) {

            // Loads the banner image, with a default banner image while loading and on failure,
            // into the view for this position.
            GlobleLoadImage.loadImage(banners.get(position).getImg_id(), R.mipmap.load_default_banner,
                    R.mipmap.load_default_banner, mImageViews[position],
                    UIUtils.getContext());
            ((ViewPager) container).addView(mImageViews[position], 0);
            // Registering the view for its position lets destroyItem find it again through
            // findViewFromObject.
            mViewPager.setObjectForPosition(mImageViews[position], position);
            ImageView imageViewBanner = mImageViews[position];
            // The link is read from mCommunity while the image comes from banners; both come from
            // the same page-1 response.
            final String link = mCommunity.getData().getAdBanners().get(position).getLink();
            imageViewBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonClickUtil.commonClick(link, getActivity());
                }
            });
            return mImageViews[position];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Stops the carousel loop so the handler posts no more steps after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        // The static context is cleared only while it still points to this fragment's activity.
        if (mContext == getActivity()) {
            mContext = null;
        }
    }

    /**
     * Inner adapter, so it reads the fragment's mCommunity, mContext and mZanOnClick directly. The
     * click helpers work on mHolder, the holder bound most recently.
     */
    public class CommunityAdapter extends BaseRecyclerAdapter<Community.DataEntity.HomepageTopicsEntity> {
        private Activity mActivity;
        private ShouCangOnClick mShouCangOnClick;
        private AttentionOnClick mAttentionOnclick;
        private CommunityFragment fragment;
        private MyHolder mHolder;

        public CommunityAdapter(Activity activity, CommunityFragment communityFragment, AttentionOnClick mAttentionOnClick, ShouCangOnClick mShouCangOnClick) {
            this.mActivity = activity;
            this.fragment = communityFragment;
            this.mAttentionOnclick = mAttentionOnClick;
            this.mShouCangOnClick = mShouCangOnClick;
        }

        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            View view = UIUtils.inflate(R.layout.item_listview_shequ);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBind(RecyclerView.ViewHolder viewHolder, int position, Community.DataEntity.HomepageTopicsEntity data) {
            if (viewHolder instanceof MyHolder) {
                mHolder = (MyHolder) viewHolder;
                mInvitation_code_link = mCommunity.getData().getInvitation_code_link();

                String topic_id = data.getTopic_id();//话题id
                String uid = data.getUid();//用户id
                final List<Community.DataEntity.HomepageTopicsEntity.TagEntity> tag = data.getTag();//标签
                int is_liked = data.getIs_liked();//点赞:1 未点赞:0
                String like_count = data.getLike_count();//点赞量
                String is_saved = data.getIs_saved();//用户是否收藏
                String saved_count = data.getSaved_count();//收藏量
                final String focusid = data.getUid();//被关注人id
                final int status = data.getIs_focus();//是否关注(是:1;否:0)
                String cover_img = data.getCover_img();//封面图片(如果为0 则没有封面图显示)
                String module_name = data.getModule_name();//板块名称

                // The module label shows only when the topic has a module name.
                if (TextUtils.isEmpty(module_name)) {
                    mHolder.mTvModuleName.setVisibility(View.GONE);
                } else {
                    mHolder.mTvModuleName.setVisibility(View.VISIBLE);
                }

                // A null cover or "0" means the topic has no cover, and the image view is hidden.
                if (cover_img == null || "0".equals(cover_img)) {
                    mHolder.mIvZhengwen.setVisibility(View.GONE);
                } else {
                    mHolder.mIvZhengwen.setVisibility(View.VISIBLE);
                }

                // Followed rows centre the text and hide the icon. Unfollowed rows restore the
                // gravity the holder captured from its layout, so a recycled view doesn't stay
                // centred.
                if (status == 1) {
                    mHolder.mTvGuanZhu.setText("已关注");
                    mHolder.mTvGuanZhu.setGravity(Gravity.CENTER_HORIZONTAL);
                    mHolder.mIvGuanZhu.setVisibility(View.GONE);
                } else {
                    mHolder.mTvGuanZhu.setText("关注");
                    mHolder.mTvGuanZhu.setGravity(mHolder.mGuanZhuGravity);
                    mHolder.mIvGuanZhu.setVisibility(View.VISIBLE);
                }
                int mIsSelf = data.getIs_self();
                //1表示自己 隐藏关注功能
                mHolder.mLlGuanZhu.setVisibility(mIsSelf == 1 ? View.GONE : View.VISIBLE);

                // The save and like icons switch between the filled and plain string resources
                // according to the topic's flags.
                mHolder.mIvShoucangNumber.setText("1".equals(is_saved) ? UIUtils.getString(R.string.shoucangt) : UIUtils.getString(R.string.shoucang));
                mHolder.mTvShoucangNumber.setText(saved_count);
                mHolder.mIvZanNumber.setText("1".equals(is_liked + "") ? UIUtils.getString(R.string.xihuant) : UIUtils.getString(R.string.xihuan));
                mHolder.mTvZanNumber.setText(like_count);
                String ts = data.getUpdate_ts();//时间
                // If the timestamp can't be formatted, the raw value is shown instead.
                try {
                    String timeFormat = TimeUtils.getTimeFormat(ts);
                    mHolder.mTvDate.setText(timeFormat);//时刻显示
                } catch (ParseException e) {
                    mHolder.mTvDate.setText(ts);
                }
                mHolder.mTvModuleName.setText("【" + data.getModule_name() + "】");
                mHolder.mTvName.setText(data.getUsername());
                mHolder.mTvTitle.setText(data.getTitle());//标题
                mHolder.mTvZhengWen.setText(data.getContent());//正文

                GlobleLoadImage.loadImage(data.getUseravatar(),
                        R.mipmap.load_default_head, R.mipmap.load_default_head,
                        mHolder.mIvHeadIcon, mContext);
                GlobleLoadImage.loadImage(cover_img,
                        R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square,
                        mHolder.mIvZhengwen, UIUtils.getContext());
                mHolder.mTvHuifuNumber.setText(data.getReply_count());

                // These helpers all act on mHolder, so they have to run here, right after mHolder
                // is assigned for this position.
                setTag(tag);
                headIconOnClick(uid);
                itemClick(topic_id);
                huifuOnClick(topic_id);
                zanClick(topic_id, uid, position);
                shouCangClick(topic_id, position);
                guanZhuClick(status, focusid, position);
            }
        }

        private void itemClick(final String topic_id) {
            mHolder.mConvertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, TopicDetailActivity.class);
                    intent.putExtra("topic_id", topic_id);
                    // Tapping the whole row opens the topic detail with comment_click set to true,
                    // the same extras as the reply button.
                    intent.putExtra("comment_click", true);
                    Route.route().nextControllerWithIntent(mActivity, TopicDetailActivity.class.getName(),Route.WITHOUT_RESULTCODE, intent);
                }
            });
        }

        /**
         * 设置标签
         *
         * @param tag
         */
        private void setTag(List<Community.DataEntity.HomepageTopicsEntity.TagEntity> tag) {
            // Tags fill a flow layout: index 0 is the tag icon and the rest are the tag names.
            // Blank names are skipped, and the layout shows only if a name was added. For example,
            // ["", "A"] shows the icon and A, while ["", ""] hides it.
            if (tag.size() == 0) {
                mHolder.mFlLable.setVisibility(View.GONE);
            } else {
                // The old chips are cleared because the holder may be showing another row's tags.
                mHolder.mFlLable.removeAllViews();
                // The same 20dp value sets both spacings of the flow layout.
                int intFromDimens = UIUtils.getIntFromDimens(R.dimen.dimens_20dp);
                mHolder.mFlLable.setSpace(intFromDimens, intFromDimens);
                boolean flag = false;
                for (int i = 0; i < tag.size() + 1; i++) {//第0个为标签图标,其后为各标签
                    IconView iconView = new IconView(UIUtils.getContext());
                    iconView.setTextColor(UIUtils.getColor(R.color.main_color_orange));
                    if (i == 0) {
                        iconView.setText(UIUtils.getString(R.string.biaoqiant));
                        mHolder.mFlLable.addView(iconView);
                    } else {
                        String name = tag.get(i - 1).getName();
                        if (!TextUtils.isEmpty(name)) {
                            iconView.setText(name);
                            mHolder.mFlLable.addView(iconView);
                            flag = true;
                        }
                    }
                }
                mHolder.mFlLable.setVisibility(flag ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * 头像点击
         *
         * @param uid
         */
        private void headIconOnClick(final String uid) {
            mHolder.mIvHeadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the author's profile screen with the uid as an extra.
                    Intent intent = new Intent(mActivity, SeeOtherActivity.class);
                    intent.putExtra("uid", uid);
                    Route.route().nextControllerWithIntent(mActivity, SeeOtherActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                }
            });
        }

        /**
         * 回复
         *
         * @param topic_id
         */
        private void huifuOnClick(final String topic_id) {
            mHolder.mLlHuiFu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, TopicDetailActivity.class);
                    intent.putExtra("topic_id", topic_id);
                    intent.putExtra("comment_click", true);
                    Route.route().nextControllerWithIntent(mActivity, TopicDetailActivity.class.getName(),Route.WITHOUT_RESULTCODE, intent);
                }
            });
        }

        /**
         * Zan点击
         *
         * @param topic_id
         * @param uid
         * @param position
         */
        private void zanClick(final String topic_id, final String uid, final int position) {
            mHolder.mLlZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment's like listener is read directly, since it is not passed to
                    // this adapter.
                    if (mZanOnClick != null) {
                        fragment.setCurrentPosition(position);
                        mZanOnClick.zanOnClick(topic_id, uid);
                    }
                }
            });
        }

        /**
         * 收藏
         *
         * @param topic_id
         * @param position
         */
        private void shouCangClick(final String topic_id, final int position) {
            mHolder.mLlShouCang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShouCangOnClick != null) {
                        // The position is set before the request goes out, so the save response in
                        // refreshData changes the right entry.
                        fragment.setCurrentPosition(position);
                        mShouCangOnClick.shouCangOnClick(topic_id);
                    }
                }
            });
        }

        /**
         * 关注
         *
         * @param status
         * @param focusid
         * @param position
         */
        private void guanZhuClick(final int status, final String focusid, final int position) {
            mHolder.mLlGuanZhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAttentionOnclick != null) {
                        // status is the follow state at bind time, sent so the request can tell
                        // which way to switch.
                        mAttentionOnclick.attentionOnClick(focusid, status + "");
                        fragment.setCurrentPosition(position);
                    }
                }
            });
        }


        /**
         * Looks up every row view once when the holder is created, so binding only sets values.
         */
        class MyHolder extends Holder {
            public View mConvertView;
            private RoundImageView mIvHeadIcon;//头像
            private TextView mTvName;//名字
            private TextView mTvDate;//时间
            private LinearLayout mLlGuanZhu;//关注
            private TextView mTvGuanZhu;//关注TV
            private int mGuanZhuGravity;
            private TextView mTvModuleName;//板块名称
            private IconView mIvGuanZhu;
            private TextView mTvTitle;//标题
            private TextView mTvZhengWen;//正文
            private ImageView mIvZhengwen;//正文对应图片
            private FlowLayout mFlLable;//标签
            private LinearLayout mLlHuiFu;//回复
            private TextView mTvHuifuNumber;//回复数量
            private LinearLayout mLlZan;//赞
            private TextView mTvZanNumber;//赞数量
            private LinearLayout mLlShouCang;//收藏
            private TextView mTvShoucangNumber;
            private IconView mIvShoucangNumber;
            private IconView mIvZanNumber;

            public MyHolder(View convertView) {
                super(convertView);
                mConvertView = convertView;
                mIvHeadIcon = (RoundImageView) convertView.findViewById(R.id.iv_head_icon);
                mTvName = (TextView) convertView.findViewById(R.id.tv_name);
                mTvDate = (TextView) convertView.findViewById(R.id.tv_date);
                mLlGuanZhu = (LinearLayout) convertView.findViewById(R.id.ll_guan_zhu);
                mTvGuanZhu = (TextView) convertView.findViewById(R.id.tv_guan_zhu);
                // Saved before any binding changes it, so unfollowed rows can restore it later.
                mGuanZhuGravity = mTvGuanZhu.getGravity();
                mTvModuleName = (TextView) convertView.findViewById(R.id.tv_module_name);
                mIvGuanZhu = (IconView) convertView.findViewById(R.id.iv_guan_zhu);
                mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                mTvZhengWen = (TextView) convertView.findViewById(R.id.tv_zheng_wen);
                mIvZhengwen = (ImageView) convertView.findViewById(R.id.iv_zhengwen);
                mFlLable = (FlowLayout) convertView.findViewById(R.id.fl_lable);
                mLlHuiFu = (LinearLayout) convertView.findViewById(R.id.ll_hui_fu);
                mTvHuifuNumber = (TextView) convertView.findViewById(R.id.tv_huifu_number);
                mLlZan = (LinearLayout) convertView.findViewById(R.id.ll_zan);
                mTvZanNumber = (TextView) convertView.findViewById(R.id.tv_zan_number);
                mLlShouCang = (LinearLayout) convertView.findViewById(R.id.ll_shou_cang);
                mTvShoucangNumber = (TextView) convertView.findViewById(R.id.tv_shoucang_number);
                mIvShoucangNumber = (IconView) convertView.findViewById(R.id.iv_shoucang_number);
                mIvZanNumber = (IconView) convertView.findViewById(R.id.iv_zan_number);
            }
        }
    }

    /**
     * 点赞接口
     */
    public interface ZanOnClick {
        /**
         * Like request for a topic and its owner; the fragment's implementation calls
         * postLikeTopic.
         */
        void zanOnClick(String topic_id, String uid);
    }

    /**
     * 收藏接口
     */
    public interface ShouCangOnClick {
        /**
         * Save request for a topic; the fragment's implementation calls postSaveTopic.
         */
        void shouCangOnClick(String topic_id);
    }

    /**
     * 关注接口
     */
    public interface AttentionOnClick {
        /**
         * Follow request with the author id and the current state as text; the fragment's
         * implementation calls postRequestFouces.
         */
        void attentionOnClick(String focusid, String status);
    }

    /**
     * 点赞
     */
    private ZanOnClick mZanOnClick = new ZanOnClick() {
        @Override
        public void zanOnClick(String topic_id, String uid) {
            // Forwards a row tap to the network request; refreshData handles the result.
            postLikeTopic(topic_id, uid);
        }
    };
    /**
     * 收藏
     */
    private ShouCangOnClick mShouCangOnClick = new ShouCangOnClick() {
        @Override
        public void shouCangOnClick(String topic_id) {
            // Forwards the save tap with only the topic id; the row index was already stored by
            // the adapter.
            postSaveTopic(topic_id);
        }
    };
    /**
     * 关注
     */
    private AttentionOnClick mAttentionOnClick = new AttentionOnClick() {
        @Override
        public void attentionOnClick(String focusid, String status) {
            // Forwards the follow tap; the row index is stored right after this returns.
            postRequestFouces(focusid, status);
        }
    };
    /**
     * Static and set to the activity in initView. onKeyDown and avatar loading use it, and
     * onDestroy clears it only while it still matches.
     */
    private static Context mContext = null;

    /**
     * Ignores the key code and event, and always passes the stored context to CommonUtil.exit.
     */
    public static void onKeyDown(int keyCode, KeyEvent event) {
        CommonUtil.exit(mContext);
    }
}
