/*
 * Shows one category of community topics as a paged, pull-to-refresh list, with a category header
 * above it and in-place like, save and follow updates. Requests go out through doTask under a
 * method name. Results come back in refreshData, and failures in requestFailedHandle, both
 * dispatched by that name and read from fields of the bound TopicSquareViewModel. A page-1 result
 * rebuilds the adapter, and a later page is appended to mHomepageTopics. mPage, mCategoryId and
 * mCurrentPosition are shared state across these paths, and setmCurrentPosition must be called
 * before a like, save or follow result arrives, since those results index into the list with it.
 */
package com.renvora.yuyue.controller.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.TopSquareAdapter;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.holder.TopicSquareCateHolder;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.TopicSquareBean;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.TopicSquareViewModel;
import com.renvora.yuyue.widget.TitleSearchView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableRecyclerView;

import github.chenupt.dragtoplayout.AttachUtil;
import github.chenupt.dragtoplayout.DragTopLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class TopicSquareActivity extends CommonBaseActivity implements View.OnClickListener,PullToRefreshLayout.OnPullListener ,BaseActivity.NoNet
{
    private TitleSearchView mTitleView;
    private TopSquareAdapter mTopSquareAdapter;
    /**
     * Index into the top banners that picks the shown category's name and, before any category is
     * set, its id; it stays 0 until setData changes it.
     */
    private int mCurrentModule;
    private PullableRecyclerView mListView;
    /**
     * 1-based page counter. Load-more raises it before the request, and a failed or empty page
     * lowers it again so the next load-more asks for the same page.
     */
    private int mPage=1;
    /**
     * Empty until the first page-1 result fills it from the banner at mCurrentModule; after that
     * only setData replaces it.
     */
    private String mCategoryId="";
    /**
     * Sent unchanged as parentid with every list request.
     */
    private String mParentId="4";
    private RelativeLayout mNetError;
    private TopicSquareViewModel mPresentModel;
    private TopicSquareCateHolder mHeadHolder;
    private LinearLayout headContainer;
    private TopicSquareBean mTopicSquareBean;
    private ArrayList<TopicSquareBean.HomePageTopic> mHomepageTopics;
    /**
     * Index in mHomepageTopics of the topic whose like, save or follow result is awaited.
     */
    private int mCurrentPosition;
    private DragTopLayout mDragLayout;
    private ArrayList<TopicSquareBean.TopBannersInfo> mTopBannersData;
    /**
     * Set by a pull refresh; once true, a no-network callback for a page-1 load no longer shows
     * the error overlay.
     */
    private boolean showErrorView;
    private PullToRefreshLayout mPullLayout;
    /**
     * Request code for the login screen; a RESULT_OK return with this code reloads page 1.
     */
    public static final int RESULT_CODE = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_topic);
        // Registers this activity for the noNetWork callbacks below.
        setNoNetListner(this);
        //进入页面时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initView();
        initListener();
        // First load uses an empty category id and page "1"; initData then adopts the first
        // banner's module id as the category.
        getTopicSquareBeanRequestion(mCategoryId,mPage+"",mParentId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The login screens opened from this activity use this code (the post button passes the
        // literal 100, the same value), so a successful login refetches the list from page 1.
        if(requestCode==TopicSquareActivity.RESULT_CODE&&resultCode==RESULT_OK){
            mPage=1;
            getTopicSquareBeanRequestion(mCategoryId,mPage+"",mParentId);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs only for page-1 results. It needs a non-null data object whose banner list has an entry
     * at mCurrentModule, otherwise get throws.
     */
    private void initData() {
        mHomepageTopics=mTopicSquareBean.getData().getHomepageTopics();
        mTopBannersData=mTopicSquareBean.getData().getTopBanners();
        TopicSquareBean.TopBannersInfo topBannersInfo = mTopBannersData.get(mCurrentModule);
        // Until a chip is tapped, the shown (first) category is the one posts, codes and reloads use.
        if (TextUtils.isEmpty(mCategoryId)) mCategoryId = topBannersInfo.getModule_id();
        String name = topBannersInfo.getName();
        mHeadHolder.setData(mTopBannersData);



        // A fresh adapter is built on every page-1 load, so later pages must append to
        // mHomepageTopics rather than replace the adapter.
        mTopSquareAdapter = new TopSquareAdapter(TopicSquareActivity.this,name);
        mTopSquareAdapter.setDatas(mHomepageTopics);
        mListView.setAdapter(mTopSquareAdapter);

    }

    private void initView() {
        mListView = (PullableRecyclerView) findViewById(R.id.listview);

        headContainer = (LinearLayout) findViewById(R.id.head_container);
        LinearLayoutManager manager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);

        mListView.setLayoutManager(manager);

        mDragLayout = (DragTopLayout) findViewById(R.id.drag_layout);
        mPullLayout = (PullToRefreshLayout) findViewById(R.id.pull_list_refresh);

        // mCurrentModule is still its initial value here because initView runs before any data or
        // setData call.
        mHeadHolder = new TopicSquareCateHolder(TopicSquareActivity.this,mCurrentModule);
        headContainer.addView(mHeadHolder.getRootView());

        mNetError = (RelativeLayout) findViewById(R.id.net_error);
        //无网络
        mNetError.setOnClickListener(new NetErrorListener());

        mTitleView = (TitleSearchView) findViewById(R.id.title);
        mTitleView.titleHeaderLeftIv.setText(getString(R.string.fanhui));
        mTitleView.iv_search_right.setVisibility(View.VISIBLE);
        mTitleView.iv_search_left.setVisibility(View.GONE);
        mTitleView.tvSearch.setVisibility(View.GONE);

        mTitleView.titleHeaderRightIv.setVisibility(View.VISIBLE);
        mTitleView.titleHeaderRightIv.setText(UIUtils.getString(R.string.bianjitiezi));
        mTitleView.etSearch.setHint(UIUtils.getString(R.string.search_topic));
    }


    private void initListener() {

        mPullLayout.setOnPullListener(this);
        mTitleView.titleHeaderRightIv.setOnClickListener(TopicSquareActivity.this);
        mTitleView.iv_search_right.setOnClickListener(TopicSquareActivity.this);
        mTitleView.titleHeaderLeftIv.setOnClickListener(TopicSquareActivity.this);

        mListView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Lets DragTopLayout handle touches only while AttachUtil reports the list
                // attached at its top edge, so dragging the header and scrolling the list don't
                // both react to the same gesture.
                mDragLayout.setTouchMode(AttachUtil.isRecyclerViewAttach(recyclerView));
            }
        });
    }


    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);

        // Failures are dispatched by request method name. Only this branch ends the
        // pull-to-refresh state, as FAIL.
        if(token.method.equals("getTopicSquareBean"))
        {
            PromptManager.closeLoddingDialog();
            // Undoes the load-more increment. For example, if page 3 fails, mPage goes back to 2
            // and the next load-more asks for 3 again; a page-1 failure leaves it at 1.
            if(mPage>1) mPage--;
            Toast.makeText(TopicSquareActivity.this,errorMsg+" : "+errorCode,Toast.LENGTH_SHORT).show();
            mPullLayout.refreshFinish(PullToRefreshLayout.FAIL);
        }else if(token.method.equals("getCommuSaveTopic")){
            PromptManager.closeLoddingDialog();
            Toast.makeText(TopicSquareActivity.this,errorMsg+" :"+ "收藏 "+errorCode,Toast.LENGTH_SHORT).show();
        }else if (token.method.equals("getCommuLikeTopic")){
            PromptManager.closeLoddingDialog();
            Toast.makeText(TopicSquareActivity.this,"点赞失败",Toast.LENGTH_SHORT).show();
        }else if (token.method.equals("getSettingFocus")){

            // Unlike the other branches, this one doesn't end the loading dialog or the pull
            // state.
            Toast.makeText(TopicSquareActivity.this,"关注/取消关注,失败",Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // mPresentModel stays null until this callback, and refreshData reads every result from
        // it.
        mPresentModel = (TopicSquareViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        String method=token.method;

        // List results are read from mPresentModel.mTopicSquareBean; a null value leaves the list
        // and the dialog as they are.
        if (method.equals("getTopicSquareBean")){

            TopicSquareBean topicSquareBean = mPresentModel.mTopicSquareBean;

            if(topicSquareBean!=null){
                PromptManager.closeLoddingDialog();
                mNetError.setVisibility(View.GONE);
                setTopicSquareData(topicSquareBean);

            }

        }else if(method.equals("getCommuLikeTopic")){

            BaseBean mBaseBean = mPresentModel.mTopicLikeBean;
            if (mBaseBean!=null){

                //动态更新点赞数
                PromptManager.closeLoddingDialog();
                String code=mBaseBean.getCode();
                // This response code sends the user to login with RESULT_CODE, so returning with
                // RESULT_OK reloads page 1 through onActivityResult.
                if ("40005".equals(code)){
                    Route.route().nextController(TopicSquareActivity.this,LoginActivity.class.getName(),RESULT_CODE);
                    //重新返回的时候 需要刷新数据
                }else if ("0".equals(code)){

                    // The like is applied locally to the topic at mCurrentPosition instead of
                    // refetching. For example, is_liked 0 with like_count "12" becomes 1 with
                    // "13"; any other is_liked value counts as liked and decrements. parseInt
                    // throws if the count isn't a plain integer.
                    TopicSquareBean.HomePageTopic homePageTopic = mHomepageTopics.get(mCurrentPosition);
                    int is_liked = homePageTopic.getIs_liked();
                    int likeCount = Integer.parseInt(homePageTopic.getLike_count());
                    if (is_liked==0) {
                        //更新当前是否点赞状态为已赞
                        homePageTopic.setIs_liked(1);
                        //更新当前点赞数量
                        homePageTopic.setLike_count((likeCount+1)+"");

                    }else {
                        //更新当前是否点赞状态为取消赞
                        homePageTopic.setIs_liked(0);
                        //更新当前点赞数量
                        homePageTopic.setLike_count((likeCount-1)+"");
                    }
                    //刷新数据
                    mTopSquareAdapter.notifyDataSetChanged();
                }
            }

        }else if(method.equals("getCommuSaveTopic")){

            BaseBean mBaseBean = mPresentModel.mCollectedBean;
            if (mBaseBean!=null){
                //动态更新收藏数
                PromptManager.closeLoddingDialog();

                String code=mBaseBean.getCode();
                if ("40005".equals(code)){
                    Route.route().nextController(TopicSquareActivity.this,LoginActivity.class.getName(),RESULT_CODE);
                    //重新返回的时候 需要刷新数据
                }else if ("0".equals(code)){
                    TopicSquareBean.HomePageTopic homePageTopic = mHomepageTopics.get(mCurrentPosition);
                    String is_saved = homePageTopic.getIs_saved();
                    int savedCount = Integer.parseInt(homePageTopic.getSaved_count());

                    // is_saved is a string flag: only "0" counts as not saved. For example, "0"
                    // with saved_count "5" becomes "1" with "6", and any other value becomes "0"
                    // with the count minus one.
                    if ("0".equals(is_saved)) {
                        //更新当前是否收藏状态为已收藏
                        homePageTopic.setIs_saved("1");
                        //更新当前收藏数量
                        homePageTopic.setSaved_count((savedCount+1)+"");

                    }else {
                        //更新当前是否收藏状态为取消收藏
                        homePageTopic.setIs_saved("0");
                        //更新当前收藏数量
                        homePageTopic.setSaved_count((savedCount-1)+"");
                    }
                    mTopSquareAdapter.notifyDataSetChanged();
                }

            }

        }else if(method.equals("getSettingFocus")){


            BaseBean mFouseBean = mPresentModel.mFouseBean;

            if (mFouseBean!=null){

                //动态更新关注状态
                PromptManager.closeLoddingDialog();
                String code=mFouseBean.getCode();

                if ("40005".equals(code)){
                    Route.route().nextController(TopicSquareActivity.this,LoginActivity.class.getName(),RESULT_CODE);
                    //重新返回的时候 需要刷新数据
                }else if ("0".equals(code)){
                    // Follow state belongs to the author, so the uid of the selected topic is
                    // matched against every loaded topic, and each match flips its own is_focus
                    // between 0 and 1.
                    TopicSquareBean.HomePageTopic homePageTopic = mHomepageTopics.get(mCurrentPosition);
                    String id = homePageTopic.getUid();
                    for (TopicSquareBean.HomePageTopic topicInfo : mHomepageTopics) {
                        String itemId = topicInfo.getUid();
                        if (itemId.equals(id)){
                            int currentStutas = topicInfo.getIs_focus();
                            if (currentStutas==0) {
                                //如果当前状态为未关注 那么更新它的状态
                                topicInfo.setIs_focus(1);
                            }else {
                                topicInfo.setIs_focus(0);
                            }
                        }
                    }

                    mTopSquareAdapter.notifyDataSetChanged();
                }
        }
    }
    }

    /**
     * On page 1 the whole bean is kept, since initData and the post button read it; later pages
     * only contribute their topic lists.
     */
    private void setTopicSquareData(TopicSquareBean topicSquareBean) {
        if(mPage==1){
            this.mTopicSquareBean=topicSquareBean;
            initData();
        }else{
            ArrayList<TopicSquareBean.HomePageTopic> homepageTopics = topicSquareBean.getData().getHomepageTopics();
            if(homepageTopics!=null&&homepageTopics.size()>0){
                // Appends at the end of the existing list, so rows already shown keep their
                // positions and mCurrentPosition stays valid.
                mHomepageTopics.addAll(mHomepageTopics.size(),homepageTopics);
                mTopSquareAdapter.notifyDataSetChanged();
            }else{
                // An empty or missing page undoes the load-more increment. For example, if page 4
                // comes back empty, mPage returns to 3 and the user is told there is no more data.
                mPage--;
                Toast.makeText(TopicSquareActivity.this,"没有更多数据",Toast.LENGTH_SHORT).show();
            }
        }
        // SUCCEED ends the pull state; failures pass FAIL instead.
        mPullLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }


    /**
     * Every list request shows the loading dialog; it is closed by a non-null result or a failure.
     * The page goes as a string, and requestType is always "1".
     */
    public void getTopicSquareBeanRequestion(String categoryid, String page, String parentid) {
        HashMap<String,Object> params=new HashMap<>();
        params.put("categoryid",categoryid);
        params.put("page",page);
        params.put("parentid",parentid); //目录id
        params.put("requestType","1");
        PromptManager.showLoddingDialog(TopicSquareActivity.this);
        doTask("getTopicSquareBean", params);
    }

    /**
     * Switches to another category: it stores the module index and id and reloads from page 1.
     * Because mCategoryId is then non-empty, initData keeps this id instead of taking the
     * banner's.
     */
    public void setData(int current,String molder_id) {
        this.mCurrentModule=current;
        mCategoryId=molder_id;
        mPage=1;
        getTopicSquareBeanRequestion(mCategoryId,"1",mParentId);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            //返回上一页
            case R.id.title_header_left_iv:
                finish();
                break;
            //发帖
            case R.id.title_header_right_iv:
                //判断是否处于登录状态
                if (YuYueGlobalVariable.isLogin)
                {
                        // Before the first page-1 result has arrived there is no bean, and the tap
                        // does nothing.
                        if (mTopicSquareBean!=null){
                            /**
                             * 如果等于1,说明用户不需要验证邀请码,直接跳转到创建帖子页面
                             * 如果不等于1,说明用户需要验证邀请码,跳转到邀请码页面,
                             */
                            String allownewtopic = mTopicSquareBean.getData().getAllownewtopic();
                            // allownewtopic "1" opens the editor for the current category
                            // directly; any other value opens invitation-code verification,
                            // passing the category and the bean's invitation code link.
                            if ("1".equals(allownewtopic)) {
                                Intent intent = new Intent(TopicSquareActivity.this,CreateTopicActivity.class);
                                intent.putExtra("categoryid",mCategoryId);
                                Route.route().nextControllerWithIntent(TopicSquareActivity.this, CreateTopicActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                            }else {
                                Route.route().nextControllerWithIntent(TopicSquareActivity.this, YanZhengYaoQingMaActivity.class.getName(),
                                        Route.WITHOUT_RESULTCODE, new Intent().putExtra(YanZhengYaoQingMaActivity.CATEGORYID, mCategoryId)
                                        .putExtra(YanZhengYaoQingMaActivity.INVITATION_CODE_LINK, mTopicSquareBean.getData().getInvitation_code_link()));
                            }
                        }
                }else
                {
                    //如果没有登录,转到登录页面
                    Route.route().nextController(TopicSquareActivity.this, LoginActivity.class.getName(), 100);
                }

                break;

            case R.id.iv_search_right:
                load2SearchResult();
                break;
            default:
                break;
        }
    }

    private void load2SearchResult() {
        //点击搜索,跳转到搜索结果列表
        String searchString = mTitleView.etSearch.getText().toString().trim();
        // Trimmed text is checked, so input made only of spaces is rejected like empty input.
        if (TextUtils.isEmpty(searchString)) {
            Toast.makeText(TopicSquareActivity.this,"搜索内容不能为空",Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent(TopicSquareActivity.this, SearchResultActivity.class);
            intent.putExtra("intent_extra", searchString);
            Route.route().nextControllerWithIntent(TopicSquareActivity.this, SearchResultActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
        }
    }

    /**
     * Called before a like, save or follow request so that its result updates the right row; with
     * no call the index stays 0.
     */
    public void setmCurrentPosition(int position){
        mCurrentPosition = position;

    }
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull refresh restarts from page 1, and the flag stops the full-screen error overlay
        // from appearing on later no-network callbacks.
        mPage=1;
        showErrorView=true;
        getTopicSquareBeanRequestion(mCategoryId,mPage+"",mParentId);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        // Incremented before the request; requestFailedHandle and setTopicSquareData roll it back
        // on failure or on an empty page.
        mPage++;
        getTopicSquareBeanRequestion(mCategoryId,mPage+"",mParentId);
    }

    @Override
    public void noNetWork() {
        // Without a network the pull state ends as FAIL.
        mPullLayout.refreshFinish(PullToRefreshLayout.FAIL);
    }

    @Override
    public void noNetWork(String mMethod) {
        // The overlay is shown only for a page-1 list load, and only while no pull refresh has
        // happened; other requests and later pages just get the base handling.
        if(mMethod.equals("getTopicSquareBean")){
            if(mPage==1){
                if (!showErrorView){
                    mNetError.setVisibility(View.VISIBLE);
                }


            }
        }

    }

    private class NetErrorListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // Retries the list for the current category with the page value "1.0" and leaves mPage
            // unchanged.
            getTopicSquareBeanRequestion(mCategoryId,"1.0",mParentId);
        }
    }
    public interface Message {
        //message:要发送的信息
        //widget:要发送的信息的控件
        void sendMessage(String message,String widget);
    }

}
