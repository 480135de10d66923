/*
 * Shows a study-club screen: a ListView whose header holds an auto-rotating banner pager, filled
 * from one network request. onCreate wires the views and fires the request under the method name
 * getSheYanXiShe; the framework then binds the view model in alreadyBindBaseViewModel and reports
 * back through refreshData or requestFailedHandle. refreshData builds the list adapter from the
 * top banners and hands the ad banners to initViewPager. initViewPager creates one image and one
 * indicator dot per banner and starts a Handler loop that advances the page every five seconds.
 * The pager adapter, page-change listener and Handler all share the banners list and the two
 * ImageView arrays, so these must be filled before the adapter is set.
 */
package com.renvora.yuyue.controller.community;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.YanXiSheAdapter;
import com.renvora.yuyue.holder.YanXiSheHeadHolder;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.CommunityYanXiShe;
import com.renvora.yuyue.utils.CommonClickUtil;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.YanXiSheViewModel;
import com.renvora.yuyue.widget.TitleBarView;
import com.renvora.yuyue.widget.jazzviewpager.JazzyViewPager;
import com.renvora.yuyue.widget.jazzviewpager.OutlineContainer;

import java.util.HashMap;
import java.util.List;

public class YanXiSheActivity extends CommonBaseActivity implements BaseActivity.NoNet {
    private ListView mLvYanxishe;//研习社文章列表
    private RelativeLayout mRvNetError;//无网络/无数据显示
    private TitleBarView mTitleBar;
    private List<CommunityYanXiShe.DataEntity.AdBannersEntity> banners;//轮播条数据
    private boolean showErrorView;//是否显示错误页面
    private YanXiSheViewModel yanxishePresentModel;//业务逻辑控制层
    private CommunityYanXiShe mYanXiSheViewModel;//研习社model层
    /**
     * First element of UIUtils.getwidthHeight(), used as the banner pager width and as the base
     * for its height.
     */
    private int mScreenWith = UIUtils.getwidthHeight()[0];
    private static final int MSG_CHANGE_PHOTO = 1;
    /**
     * Delay in milliseconds between automatic banner page changes.
     */
    private static final int PHOTO_CHANGE_TIME = 5000;
    private JazzyViewPager mViewPager = null;//研习社banner展示Pager
    private LinearLayout mIndicator = null;//研习社banner指示器

    private ImageView[] mImageViews;//研习社banner 轮播view
    private ImageView[] mIndicators;//研习社banner 点view

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shequ_yanxishe);
        // Registers for the no-network callbacks; noNetWork(String) shows the error view when
        // getSheYanXiShe fails for lack of network while showErrorView is false.
        setNoNetListner(this);//无网络监听作出响应
        assignViews();//初始化views
        setTilteBar();//设置标题
        getYanXiSheRequestion();//请求研习社数据
    }

    private void assignViews() {
        mTitleBar = (TitleBarView) findViewById(R.id.title_bar);
        mLvYanxishe = (ListView) findViewById(R.id.lv_yanxishe);
        mRvNetError = (RelativeLayout) findViewById(R.id.net_error);//无网络
        mRvNetError.setOnClickListener(new NetErrorListener());//无网络点击进行刷新
        YanXiSheHeadHolder yanXiSheHeadHolder = new YanXiSheHeadHolder();
        // The holder's root view becomes the list's first row, and the banner pager and dot
        // container are looked up inside it rather than in the activity layout, so they scroll
        // with the list.
        mLvYanxishe.addHeaderView(yanXiSheHeadHolder.getRootView(), null, true);//添加研习社顶部banner

        //轮播banner 图片 & 点 初始化
        mViewPager = (JazzyViewPager) yanXiSheHeadHolder.getRootView().findViewById(R.id.index_product_images_container);
        mIndicator = (LinearLayout) yanXiSheHeadHolder.getRootView().findViewById(R.id.index_product_images_indicator);
        // The pager keeps a 750:550 ratio: a width of 1080 gives a height of 1080*550/750 = 792
        // pixels, with integer division.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mScreenWith, mScreenWith * 550 / 750);
        mViewPager.setLayoutParams(params);
    }

    @Override
    public void noNetWork(String method) {
        if (method.equals("getSheYanXiShe") && !showErrorView) mRvNetError.setVisibility(View.VISIBLE);//第一次进入显示无网络
    }

    @Override
    public void noNetWork() {

    }

    /**
     * 得到网络请求
     */
    private void getYanXiSheRequestion() {
        // Category id 2 is wrapped by ParameterService into the request JSON, and requestType 1 is
        // sent alongside it.
        String categoryid = "2";
        final Gson gson = new Gson();
        String json = gson.toJson(ParameterService.getYanXiSheParam(categoryid));
        String requestJson = ParameterService.getParams(json);
        HashMap params = new HashMap<String, Object>();
        params.put("requestParam", requestJson);
        params.put("requestType", "1");
        // The loading dialog opened here is closed at the end of refreshData on every call.
        PromptManager.showLoddingDialog(this);
        doTask("getSheYanXiShe", params);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // refreshData reads its result from this field, so the binding must already have happened
        // when results come back.
        this.yanxishePresentModel = (YanXiSheViewModel) this.baseViewModel;
    }

    @Override
    public void refreshData(TaskToken token) {
        String method = token.method;
        if (method.equals("getSheYanXiShe")) {
            try {
                // A null model leaves the screen as it was and only closes the dialog; any
                // exception while building the list or banners shows the error view instead.
                mYanXiSheViewModel = yanxishePresentModel.mYanXiSheViewModel;
                if (mYanXiSheViewModel != null) {
                    PromptManager.closeLoddingDialog();
                    mRvNetError.setVisibility(View.GONE);
                    CommunityYanXiShe.DataEntity data = mYanXiSheViewModel.getData();
                    YanXiSheAdapter mAdapter = new YanXiSheAdapter(mLvYanxishe, data.getTopBanners(), this);
                    mLvYanxishe.setAdapter(mAdapter);
                    //轮播图操作
                    banners = data.getAdBanners();
                    // banners must be assigned before this call, because initViewPager sizes both
                    // arrays from it.
                    initViewPager();//轮播图赋值
                }
            } catch (Exception e) {
                e.printStackTrace();
                mRvNetError.setVisibility(View.VISIBLE);
            }
        }
        PromptManager.closeLoddingDialog();
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        if (token.method.equals("getSheYanXiShe")) {
            // Beyond the base handling, failures of this request are only logged.
            Log.i("TAG_ERROE", errorMsg);
        }
    }

    private class NetErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Tapping the error view repeats the same request, loading dialog included.
            getYanXiSheRequestion();//重新请求研习社数据
        }
    }

    /**
     * 设置标题
     */
    private void setTilteBar() {
        mTitleBar.titleHeaderLeftIv.setText(getString(R.string.fanhui));
        mTitleBar.titleHeaderLeft2Iv.setTextSize(20);
        mTitleBar.titleHeaderTitleTv.setText("研习社");
        mTitleBar.titleHeaderRight1Iv.setVisibility(View.INVISIBLE);
        mTitleBar.titleHeaderRight2Iv.setVisibility(View.INVISIBLE);
        mTitleBar.titleHeaderLeft2Iv.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化轮播显示数据
     */
    private void initViewPager() {
        mIndicators = new ImageView[banners.size()];
        // With zero or one banner the dots are hidden, since there is nothing to page through.
        if (banners.size() <= 1) mIndicator.setVisibility(View.GONE);
        // 点高亮显示
        for (int i = 0; i < mIndicators.length; i++) {
            ImageView imageView = new ImageView(this);
            // Width 0 with weight 1 splits the row evenly among the dots; every dot after the
            // first gets a 20 pixel left margin.
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            if (i != 0)
                dotParams.leftMargin = 20;
            imageView.setLayoutParams(dotParams);
            mIndicators[i] = imageView;
            if (i == 0)
                mIndicators[i].setBackgroundResource(R.drawable.dot_foucs);
            else
                mIndicators[i].setBackgroundResource(R.drawable.dot_unfoucs);
            mIndicator.addView(imageView);
        }
        mImageViews = new ImageView[banners.size()];
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageViews[i] = imageView;
        }
        mViewPager.setCurrentItem(0);
        // Clearing pending messages first keeps a single rotation loop running even when data is
        // loaded again after a retry.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, PHOTO_CHANGE_TIME);
        mViewPager.setAdapter(new MyAdapter());
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());
        //如果只有一张图
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming touches when there are fewer than two banners stops the user from
                // swiping the pager.
                if (banners.size() == 0 || banners.size() == 1) return true;
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dropping queued messages stops the five-second loop from touching the pager after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //Handler机制
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHANGE_PHOTO:
                    int index = mViewPager.getCurrentItem();//当前索引
                    // Wraps around at the end: with 3 banners and the current page 2, size equals
                    // index + 1, so index becomes -1 and the pager moves to page 0.
                    if (banners.size() == index + 1) index = -1;
                    mViewPager.setCurrentItem(index + 1);
                    // Each message schedules the next one, which keeps the rotation going until
                    // messages are removed.
                    mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, PHOTO_CHANGE_TIME);
                    break;
            }
        }
    };

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Keeps the dots in step with the page, whether it changed by a swipe or by the Handler.
         */
        @Override
        public void onPageSelected(int position) {
            //点的改变
            setImageBackground(position);
        }
    }

    public class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One page per banner image view created in initViewPager.
            return mImageViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // When a page view is an OutlineContainer, the object returned by instantiateItem sits
            // as its first child, so that child is compared instead of the container.
            if (view instanceof OutlineContainer) {
                if (((OutlineContainer) view).getChildAt(0) == object) return true;
                return false;
            }
            if (view == object) return true;
            return false;
        }

        /**
         * Removes the view that instantiateItem registered for this position through
         * setObjectForPosition.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mViewPager.findViewFromObject((position)));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            //线上图片
            GlobleLoadImage.loadImage(banners.get(position).getImg_id(), R.mipmap.load_default_banner, R.mipmap.load_default_banner, mImageViews[position], UIUtils.getContext());
            ((ViewPager) container).addView(mImageViews[position], 0);
            // Registers the image under its position so the pager's findViewFromObject can return
            // it, which destroyItem relies on.
            mViewPager.setObjectForPosition(mImageViews[position], position);
            /**
             * 带超链接
             */
            ImageView mImageViewBanner = mImageViews[position];
            // The link is read from the model's ad banner list at the same position as the image,
            // and is final so each page's click listener keeps its own link.
            final String link = mYanXiSheViewModel.getData().getAdBanners().get(position).getLink();
            mImageViewBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonClickUtil.commonClick(link, YanXiSheActivity.this);
                }
            });
            return mImageViews[position];
        }
    }

    //设置小圆点的选中状态
    private void setImageBackground(int selectItemsIndex) {
        // Exactly one dot gets the focused drawable; a position outside the array leaves every dot
        // unfocused.
        for (int i = 0; i < mIndicators.length; i++) {
            if (i == selectItemsIndex) {
                mIndicators[i].setBackgroundResource(R.drawable.dot_foucs);
            } else {
                mIndicators[i].setBackgroundResource(R.drawable.dot_unfoucs);
            }
        }
    }
}
