/*
 * Shows one community group as a header (banner, member and topic counts, join button) above a
 * paged list of topics, each row offering like, save and follow. getYanXiSheXiaoZuRequestion sends
 * the list request for the page in pagediv. refreshData picks up each result by its method name,
 * reads it from the view model and hands list pages to onSCroll, which either rebuilds the adapter
 * (page 1) or appends rows. Row taps go through the adapter to the interface callbacks, which
 * start a request and record the row in mPosition. When that request succeeds, refreshData changes
 * the flags and counts of mData at mPosition and redraws the list.
 */
package com.renvora.yuyue.controller.community;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.BaseRecyclerAdapter;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.Community;
import com.renvora.yuyue.utils.TimeUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.YanXiSheXiaoZuViewModel;
import com.renvora.yuyue.widget.FlowLayout;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableRecyclerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements BaseActivity.NoNet so that the base class can report a missing network through the
 * two noNetWork callbacks. The listener is registered in onCreate.
 */
public class YanXiSheXiaoZuActivity extends CommonBaseActivity implements BaseActivity.NoNet{

    /**
     * Assigned in alreadyBindBaseViewModel. refreshData reads its result fields (mYanXiSheXiaoZU,
     * mBaseBean, mCollectedBean, mZanBean) after each request.
     */
    private YanXiSheXiaoZuViewModel mYanXiSheXiaoZuViewModel;
    private PullToRefreshLayout mPullToRefreshLayout;
    /**
     * The pullable view inside mPullToRefreshLayout. This is the view that receives the adapter in
     * onSCroll.
     */
    private PullableRecyclerView mRecyclerView;
    /**
     * Found by id in the activity layout. assignViews gives it a vertical LinearLayoutManager.
     */
    private PullableRecyclerView mLvYanxishexiaozu;
    private TextView mTvGroup;
    private TextView mTvHuatiNumber;
    private TextView mTvRenqiNumber;
    private TextView mTvAddGroup;
    private TextView mTvFindSheYuan;
    private ImageView mIvGroup;
    /**
     * Holds the latest list response. The publish button reads its isjoinedgroup flag, so the
     * button shows the join toast until a response has arrived.
     */
    private Community mYanXiSheXiaoZuData;
    /**
     * One-based page number sent with every list request. Refresh, login and return from topic
     * creation reset it to 1, and load more increments it. An empty or failed later page steps it
     * back, so the next load more asks for the same page again.
     */
    private int pagediv = 1;
    private RelativeLayout mRvNetError;
    private IconView mTitleHeaderLeftIv;
    private TextView mTitleHeaderLeft2Iv;
    private TextView mTitleHeaderTitleTv;
    private IconView mTitleHeaderRight1Iv;
    /**
     * Header inflated in assignViews that holds the group banner views. It is attached to each new
     * adapter built for page 1.
     */
    private View mHeadView;
    /**
     * Starts false and is set to true by the first pull-to-refresh. Nothing in this class sets it
     * back to false. Once it is true, noNetWork(String) no longer shows the error layout.
     */
    private boolean showErrorView;
    /**
     * Read from the MODULE_ID extra. It is sent as categoryid and passed on to the create, join
     * and member screens.
     */
    private String mModule_id;
    /**
     * Topic rows of page 1. Later pages are appended to the same list. It stays null until page 1
     * has been rendered, which the member button checks.
     */
    private ArrayList<Community.DataEntity.HomepageTopicsEntity> mData;
    /**
     * Request code for the login screen. It is also used when a row action answers with code
     * "40005".
     */
    public static final int RESULT_100_CODE = 100;
    private static final int RESULT_FABU_CODE = 150;
    private YanXiSheXiaoZuAdapter mYanXiSheXiaoZuAdapter;
    public static final int RESULT_TIJIAO_CODE = 200;
    /**
     * Index in mData of the row whose like, save or follow was tapped last. refreshData reads it
     * when that request succeeds.
     */
    private int mPosition;
    /**
     * Intent extra key that carries the group id, both into this screen and onward to the join and
     * member screens.
     */
    public static final String MODULE_ID = "module_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before assignViews, which looks its views up by id.
        setContentView(R.layout.activity_shequ_yanxishe_xiaozu);
        setNoNetListner(this);
        mModule_id = getIntent().getStringExtra(MODULE_ID);
        // Views are assigned before the click setup below, because each of those methods attaches
        // a listener to a view found here.
        assignViews();
        setTitleBar();
        jiaRuXiaoZuClick();
        findSheYuanClick();
        ruSheDialogClick();
        // The first list request goes out last, once every view it renders into exists.
        getYanXiSheXiaoZuRequestion();
    }

    @Override
    public void noNetWork(String method) {
        // Only a failed list request can show the error layout, and only for page 1 before any
        // pull-to-refresh. Later pages keep the list already on screen.
        if(method.equals("getSheYanXiSheXiaoZu")){
            if(pagediv == 1 && !showErrorView){
                mRvNetError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void noNetWork() {
        // Both indicators are closed as FAIL so that a pull in progress does not stay open
        // when there is no network.
        mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
    }

    /**
     * Publish button. A user who is not logged in goes to login. A logged-in member (isjoinedgroup
     * "1") opens topic creation for this group's categoryid. Anyone else gets a toast asking them
     * to join first.
     */
    private void ruSheDialogClick() {
        mTitleHeaderRight1Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!YuYueGlobalVariable.isLogin) {
                    Route.route().nextController(YanXiSheXiaoZuActivity.this, LoginActivity.class.getName(), RESULT_100_CODE);
                } else {
                    if(mYanXiSheXiaoZuData != null && "1".equals(mYanXiSheXiaoZuData.getData().getIsjoinedgroup())){
                        Intent intentForCreatTopic = new Intent(YanXiSheXiaoZuActivity.this,CreateTopicActivity.class);
                        intentForCreatTopic.putExtra("categoryid",mModule_id);
                        Route.route().nextControllerWithIntent(YanXiSheXiaoZuActivity.this, CreateTopicActivity.class.getName(), RESULT_FABU_CODE, intentForCreatTopic);
                    }else{
                        Toast.makeText(YanXiSheXiaoZuActivity.this,"需加入本社，才能发布话题",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // After a successful login, page 1 is reloaded so that the membership and
        // per-row flags come from the logged-in account.
        if(requestCode == RESULT_100_CODE){
            if (resultCode == RESULT_OK) {
                pagediv = 1;
                getYanXiSheXiaoZuRequestion();
                // The join button stays unclickable until the reloaded page 1 arrives. onSCroll
                // then makes it clickable again if the status is "0".
                mTvAddGroup.setClickable(false);
            }
        }else if(requestCode == RESULT_TIJIAO_CODE){
            // The join application screen returned OK. The joined style is applied here directly,
            // without reloading the list.
            if(resultCode == RESULT_OK){
                mTvAddGroup.setText("已经加入");
                mTvAddGroup.setTextColor(UIUtils.getColor(R.color.white));
                mTvAddGroup.setBackground(getResources().getDrawable(R.drawable.shape_color_cccccc_8px_corner));
                mTvAddGroup.setClickable(false);
            }
        }else if(requestCode == RESULT_FABU_CODE){
            // Reloads page 1 after returning from topic creation, whatever the result code was.
            pagediv = 1;
            getYanXiSheXiaoZuRequestion();
        }

        // The base class is called after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // baseViewModel is read after super returns. The cast expects the bound view model to be a
        // YanXiSheXiaoZuViewModel.
        mYanXiSheXiaoZuViewModel = (YanXiSheXiaoZuViewModel)baseViewModel;
    }

    /**
     * Renders one list response. The first banner is read before the page check, so every page's
     * response must carry at least one banner. Otherwise get(0) throws and the catch in
     * refreshData takes the exception.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void onSCroll(Community mYanXiSheXiaoZuData) {
        Community.DataEntity.TopBannersEntity topBannersEntity = mYanXiSheXiaoZuData.getData().getTopBanners().get(0);
        // This string comparison has the same effect as pagediv == 1.
        if("1".equals(pagediv+"")){
            if(topBannersEntity != null){
                // Page 1 replaces mData with the response list, so rows appended from earlier
                // pages are dropped.
                mData = mYanXiSheXiaoZuData.getData().getHomepageTopics();
                String status = mYanXiSheXiaoZuData.getData().getIsjoinedgroup();
                mTvGroup.setText(topBannersEntity.getName());
                mTvRenqiNumber.setText("社员"+topBannersEntity.getGroup_user_count()+"");
                mTvHuatiNumber.setText("话题"+topBannersEntity.getGroup_topic_count()+"");
                GlobleLoadImage.loadImage(topBannersEntity.getImg_id(), R.mipmap.load_default_mid_square,
                        R.mipmap.load_default_mid_square,
                        mIvGroup,UIUtils.getContext());
                // Each page 1 load builds a new adapter with the follow and save callbacks. The
                // like callback is read from the outer mZanOnClick field.
                mYanXiSheXiaoZuAdapter = new YanXiSheXiaoZuAdapter(YanXiSheXiaoZuActivity.this, mAttentionOnClick, mShouCangOnClick);
                mYanXiSheXiaoZuAdapter.setDatas(mData);
                mYanXiSheXiaoZuAdapter.setHeaderView(mHeadView);
                mRecyclerView.setAdapter(mYanXiSheXiaoZuAdapter);
                // Enables the member button again in case findSheYuanClick disabled it before data
                // arrived.
                mTvFindSheYuan.setEnabled(true);
                // "0" means not joined and makes the button clickable. Any other value, including
                // null, shows the joined style and disables the button.
                if("0".equals(status)){
                    mTvAddGroup.setText("加入本社");
                    mTvAddGroup.setClickable(true);
                }else{
                    mTvAddGroup.setText("已经加入");
                    mTvAddGroup.setTextColor(UIUtils.getColor(R.color.white));
                    mTvAddGroup.setBackground(getResources().getDrawable(R.drawable.shape_color_cccccc_8px_corner));
                   mTvAddGroup.setClickable(false);
                }
            }
        }else{
            List<Community.DataEntity.HomepageTopicsEntity> homepageTopics = mYanXiSheXiaoZuData.getData().getHomepageTopics();
            if(homepageTopics != null && homepageTopics.size() > 0){
                // Later pages append to mData and redraw the existing adapter.
                mData.addAll(mData.size(),homepageTopics);
                mYanXiSheXiaoZuAdapter.notifyDataSetChanged();
            }else{
                // An empty page steps the page number back. For example, if load more asked for
                // page 3 and got no topics, pagediv returns to 2 and the next load more asks for 3
                // again.
                pagediv--;
                mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
        // Both indicators are finished as SUCCEED for every response that reaches this point.
        mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        if(token.method.equals("getSheYanXiSheXiaoZu")){
            try {
                // A null result leaves the screen unchanged, with the error layout and the pull
                // indicators as they were.
                mYanXiSheXiaoZuData = mYanXiSheXiaoZuViewModel.mYanXiSheXiaoZU;
                if(mYanXiSheXiaoZuData != null){
                    PromptManager.closeLoddingDialog();
                    mRvNetError.setVisibility(View.GONE);
                    onSCroll(mYanXiSheXiaoZuData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(token.method.equals("getSettingFocus")){
            try {
                BaseBean focusBean = mYanXiSheXiaoZuViewModel.mBaseBean;
                if(focusBean != null){
                    String code = focusBean.getCode();
                    // "40005" sends the user to login. "0" is success. Any other code changes
                    // nothing.
                    if("40005".equals(code)){
                        Route.route().nextController(YanXiSheXiaoZuActivity.this, LoginActivity.class.getName(), RESULT_100_CODE);
                    }else if("0".equals(code)){
                        // A follow toggles every row whose uid matches the tapped row, so all
                        // topics by that author show the same state. For example, if rows 0 and 4
                        // share a uid with is_focus 0, both become 1.
                        Community.DataEntity.HomepageTopicsEntity currentEntity = mData.get(mPosition);
                        String currentUid = currentEntity.getUid();
                        for(Community.DataEntity.HomepageTopicsEntity entity : mData){
                            String uid = entity.getUid();
                            if(currentUid.equals(uid)){
                                int is_focus = entity.getIs_focus();
                                if(is_focus == 0){
                                    entity.setIs_focus(1);
                                }else{
                                    entity.setIs_focus(0);
                                }
                            }
                        }
                        mYanXiSheXiaoZuAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(token.method.equals("getCommuSaveTopic")){
            try {
                BaseBean collectedBean = mYanXiSheXiaoZuViewModel.mCollectedBean;
                if(collectedBean != null){
                    String code = collectedBean.getCode();
                    if("40005".equals(code)){
                        Route.route().nextController(YanXiSheXiaoZuActivity.this, LoginActivity.class.getName(), RESULT_100_CODE);
                    }else if("0".equals(code)){
                        // Only the tapped row changes. With is_saved "0" and saved_count "7", the
                        // row becomes "1" and "8". The count is parsed before anything is set, so
                        // a non-numeric count throws and leaves the row untouched.
                        Community.DataEntity.HomepageTopicsEntity currentTopicsEntity = mData.get(mPosition);
                        String is_saved = currentTopicsEntity.getIs_saved();
                        int save_count = Integer.parseInt(currentTopicsEntity.getSaved_count());
                        if("0".equals(is_saved)){
                            currentTopicsEntity.setIs_saved("1");
                            currentTopicsEntity.setSaved_count((save_count+1)+"");
                        }else{
                            currentTopicsEntity.setIs_saved("0");
                            currentTopicsEntity.setSaved_count((save_count-1)+"");
                        }
                        mYanXiSheXiaoZuAdapter.notifyDataSetChanged();
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }else if(token.method.equals("getCommuLikeTopic")){
            try {
                BaseBean zanBean = mYanXiSheXiaoZuViewModel.mZanBean;
                if(zanBean != null){
                    String code = zanBean.getCode();
                    if("40005".equals(code)){
                        Route.route().nextController(YanXiSheXiaoZuActivity.this, LoginActivity.class.getName(), RESULT_100_CODE);
                    }else if("0".equals(code)){
                        // Same toggle as save, but is_liked is an int. For example, is_liked 1
                        // with like_count "5" becomes 0 and "4".
                        Community.DataEntity.HomepageTopicsEntity currentTopicsEntity = mData.get(mPosition);
                        int is_liked = currentTopicsEntity.getIs_liked();
                        int like_count = Integer.parseInt(currentTopicsEntity.getLike_count());
                        if("0".equals(is_liked+"")){
                            currentTopicsEntity.setIs_liked(1);
                            currentTopicsEntity.setLike_count((like_count+1)+"");
                        }else{
                            currentTopicsEntity.setIs_liked(0);
                            currentTopicsEntity.setLike_count((like_count-1)+"");
                        }
                        mYanXiSheXiaoZuAdapter.notifyDataSetChanged();
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        PromptManager.closeLoddingDialog();
    }

    /**
     * Builds the list request. categoryid is the module id, parentid is fixed at "2", and page is
     * pagediv as text. The result is serialized by Gson, wrapped by ParameterService.getParams and
     * sent with requestType "1". The loading dialog shown here is closed in refreshData.
     */
    public void getYanXiSheXiaoZuRequestion(){
        String categoryid = mModule_id;
        String parentid = "2";
        String page = pagediv+"";
        String toJson = new Gson().toJson(ParameterService.getYanXiSheXiaoZuParam(categoryid, parentid, page));
        String requestParam = ParameterService.getParams(toJson);
        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("requestParam",requestParam);
        map.put("requestType","1");
        PromptManager.showLoddingDialog(YanXiSheXiaoZuActivity.this);
        doTask("getSheYanXiSheXiaoZu",map);
    }


    /**
     * Every failure shows errorMsg in a toast first. The branches then add a method-specific step.
     */
    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        ToastUtils.showShort(UIUtils.getContext(),errorMsg);
        if(token.method.equals("getSheYanXiSheXiaoZu")){
            Log.i("TAG_ERROE",errorMsg);
            // A failed later page steps the page back so that it can be retried. For example,
            // pagediv 4 becomes 3. Page 1 stays at 1.
            if(pagediv > 1){
                pagediv--;
            }
        }else if(token.method.equals("getCommuSaveTopic")){
            // The save and like failures close the loading dialog here. The list and follow
            // failures do not close it in this method.
            PromptManager.closeLoddingDialog();
            Toast.makeText(YanXiSheXiaoZuActivity.this,errorMsg+" :收藏 "+errorCode,Toast.LENGTH_SHORT).show();
        }else if(token.method.equals("getCommuLikeTopic")) {
            PromptManager.closeLoddingDialog();
            Toast.makeText(YanXiSheXiaoZuActivity.this,"点赞失败",Toast.LENGTH_SHORT).show();
        }else if(token.method.equals("getSettingFocus")){
            Toast.makeText(YanXiSheXiaoZuActivity.this,"关注/取消关注,失败",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 创建Adapter
     */
    public class YanXiSheXiaoZuAdapter extends BaseRecyclerAdapter<Community.DataEntity.HomepageTopicsEntity>{

        /**
         * The callbacks come in through the constructor. mActivity is used to start the screens
         * opened from a row.
         */
        private Activity mActivity;
        private ShouCangOnClick mShouCangOnClick;
        private AttentionOnClick mAttentionOnClick;
        /**
         * The holder currently being bound. onBind assigns it, and each helper below reads it, so
         * the helpers must only run inside onBind after the assignment.
         */
        private MyHolder mHolder;

        public YanXiSheXiaoZuAdapter(Activity activity,AttentionOnClick attentionOnClick,ShouCangOnClick shouCangOnClick) {
            mActivity = activity;
            mAttentionOnClick = attentionOnClick;
            mShouCangOnClick = shouCangOnClick;
        }

        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            // Every row uses the same layout and is inflated without a parent.
            View view = UIUtils.inflate(R.layout.item_listview_shequ);
            return new MyHolder(view);
        }

        @Override
        public void onBind(RecyclerView.ViewHolder viewHolder, int position, Community.DataEntity.HomepageTopicsEntity data) {
            // Only MyHolder rows are bound. Holders of other types are left untouched.
            if(viewHolder instanceof MyHolder){
                mHolder = (MyHolder)viewHolder;
                final String topic_id = data.getTopic_id();
                final String uid = data.getUid();
                final List<Community.DataEntity.HomepageTopicsEntity.TagEntity> tag = data.getTag();
                String like_count = data.getLike_count();
                int is_liked = data.getIs_liked();
                String is_saved = data.getIs_saved();
                String saved_count = data.getSaved_count();
                String cover_img = data.getCover_img();
                // The cover image is hidden when the value is null or "0".
                if(cover_img == null || "0".equals(cover_img)){
                    mHolder.mIvZhengwen.setVisibility(View.GONE);
                }else{
                    mHolder.mIvZhengwen.setVisibility(View.VISIBLE);
                }

                String ts = data.getUpdate_ts();
                // When TimeUtils cannot parse the timestamp, the raw string is shown instead.
                try {
                    String timeFormat = TimeUtils.getTimeFormat(ts);
                    mHolder.mTvDate.setText(timeFormat);
                } catch (ParseException e) {
                    mHolder.mTvDate.setText(ts);

                }

                mHolder.mTvName.setText(data.getUsername());
                mHolder.mTvTitle.setText(data.getTitle());
                mHolder.mTvZhengWen.setText(data.getContent());
                GlobleLoadImage.loadImage(data.getUseravatar(), R.mipmap.load_default_head, R.mipmap.load_default_head,
                        mHolder.mIvHeadIcon, UIUtils.getContext());
                GlobleLoadImage.loadImage(cover_img, R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square,
                        mHolder.mIvZhengwen, UIUtils.getContext());
                mHolder.mTvHuifuNumber.setText(data.getReply_count());
                mHolder.mTvZanNumber.setText(like_count);
                mHolder.mTvShoucangNumber.setText(data.getSaved_count());
                // The follow state and is_self are read from mData at position, not from data.
                // This requires position to index mData in the same order as the adapter's rows.
                final String focusid = mData.get(position).getUid();
                final int status = mData.get(position).getIs_focus();
                if(status == 1){
                    mHolder.mTvGuanZhu.setText("已关注");
                    mHolder.mIvGuanZhu.setVisibility(View.GONE);
                }else{
                    mHolder.mTvGuanZhu.setText("关注");
                    mHolder.mIvGuanZhu.setVisibility(View.VISIBLE);
                }

                int mIsSelf = mData.get(position).getIs_self();
                // Rows with is_self 1 hide the follow control.
                mHolder.mLlGuanZhu.setVisibility(mIsSelf == 1? View.GONE: View.VISIBLE);
                // The like and save icons pick their glyph string from the flag ("1" means set).
                // The counts come from the same row.
                mHolder.mIvZanNumber.setText("1".equals(is_liked+"")? UIUtils.getString(R.string.xihuant) : UIUtils.getString(R.string.xihuan));
                mHolder.mIvZanNumber.setTextColor(UIUtils.getColor(R.color.textcolor_666666));
                mHolder.mTvZanNumber.setText(like_count);
                mHolder.mIvShoucangNumber.setText("1".equals(is_saved)? UIUtils.getString(R.string.shoucangt) : UIUtils.getString(R.string.shoucang));
                mHolder.mIvShoucangNumber.setTextColor(UIUtils.getColor(R.color.textcolor_666666));
                mHolder.mTvShoucangNumber.setText(saved_count+"");
                // Each helper attaches a listener to mHolder's views, capturing this row's values
                // and position.
                setTag(tag);
                headIconOnClick(uid);
                itemOnClick(topic_id);
                huifuOnClick(topic_id);
                zanClick(position,topic_id, uid);
                shouCangClick(position,topic_id);
                guanZhuClick(focusid,status,position);
            }
        }

        /**
         * An empty tag list hides the label area. Otherwise, because holders are reused, the old
         * views are removed first. Then one leading label view is added, followed by one view per
         * tag. The loop runs size + 1 times, so 2 tags give 3 views.
         */
        private void setTag(List<Community.DataEntity.HomepageTopicsEntity.TagEntity> tag) {
            if(tag.size() == 0){
                mHolder.mFlLable.setVisibility(View.GONE);
            }else{
                mHolder.mFlLable.removeAllViews();
                int intFromDimens = UIUtils.getIntFromDimens(R.dimen.dimens_20dp);
                mHolder.mFlLable.setSpace(intFromDimens, intFromDimens);
                for (int i = 0; i < tag.size() + 1; i++) {
                    IconView iconView = new IconView(UIUtils.getContext());
                    iconView.setTextColor(UIUtils.getColor(R.color.topic_tag_color));
                    if (i == 0) {
                        iconView.setText(UIUtils.getString(R.string.biaoqiant));
                        mHolder.mFlLable.addView(iconView);
                    } else {
                        iconView.setText(tag.get(i - 1).getName());
                        mHolder.mFlLable.addView(iconView);
                    }
                }
                mHolder.mFlLable.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Opens the author's page with the uid and does not wait for a result.
         */
        private void headIconOnClick(final String uid) {
            mHolder.mIvHeadIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity,SeeOtherActivity.class);
                    intent.putExtra("uid",uid);
                    Route.route().nextControllerWithIntent(mActivity, SeeOtherActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                }
            });
        }

        /**
         * The reply area and the whole row (itemOnClick) open the same detail screen with the same
         * extras.
         */
        private void huifuOnClick(final String topic_id) {
            mHolder.mLlHuiFu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, TopicDetailActivity.class);
                    intent.putExtra("topic_id", topic_id);
                    intent.putExtra("comment_click",true);
                    Route.route().nextControllerWithIntent(mActivity, TopicDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                }
            });
        }

        private void itemOnClick(final String topic_id) {
            mHolder.mConvertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, TopicDetailActivity.class);
                    intent.putExtra("topic_id", topic_id);
                    intent.putExtra("comment_click", true);
                    Route.route().nextControllerWithIntent(mActivity, TopicDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                }
            });
        }

        /**
         * The request starts first and the row position is recorded right after. refreshData then
         * uses that position when the like result comes back.
         */
        private void zanClick(final int position,final String topic_id,final String uid) {
            mHolder.mLlZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mZanOnClick != null) {
                        mZanOnClick.zanOnClick(topic_id,uid);
                        setCurrentPosition(position);
                    }
                }
            });
        }

        private void shouCangClick(final int position,final String tiezi_id) {
            mHolder.mLlShouCang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mShouCangOnClick != null){
                        mShouCangOnClick.shouCangOnClick(tiezi_id);
                        setCurrentPosition(position);
                    }
                }
            });
        }

        private void guanZhuClick(final String focusid,final int status, final int position) {
            mHolder.mLlGuanZhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mAttentionOnClick != null){
                        // Sends the row's current is_focus as text ("0" or "1"), not the target
                        // state.
                        mAttentionOnClick.attentionOnClick(focusid,status+"");
                        setCurrentPosition(position);
                    }
                }
            });
        }
    }

    /**
     * 创建ViewHolder
     */
    class MyHolder extends RecyclerView.ViewHolder{

        private RoundImageView mIvHeadIcon;
        private TextView mTvName;
        private TextView mTvDate;
        private TextView mTvGuanZhu;
        private android.widget.LinearLayout mLlGuanZhu;
        private IconView mIvGuanZhu;
        private View mConvertView;
        private TextView mTvTitle;
        private TextView mTvZhengWen;
        private ImageView mIvZhengwen;
        private FlowLayout mFlLable;
        private android.widget.LinearLayout mLlHuiFu;
        private TextView mTvHuifuNumber;
        private android.widget.LinearLayout mLlZan;
        private TextView mTvZanNumber;
        private IconView mIvZanNumber;
        private android.widget.LinearLayout mLlShouCang;
        private TextView mTvShoucangNumber;
        private IconView mIvShoucangNumber;
        private IconView mIvLabel;
        private android.widget.LinearLayout mLlLabel;

        /**
         * Each row view is looked up once per holder. onBind only sets their contents.
         */
        public MyHolder(View view){
            super(view);
            // Keeps the row's root view so that itemOnClick can make the whole row clickable.
            mConvertView = view;
                mIvHeadIcon = (RoundImageView)view.findViewById(R.id.iv_head_icon);
                mTvName = (TextView)view.findViewById(R.id.tv_name);
                mTvDate = (TextView)view.findViewById(R.id.tv_date);
                mTvGuanZhu = (TextView)view.findViewById(R.id.tv_guan_zhu);
                mLlGuanZhu = (LinearLayout)view.findViewById(R.id.ll_guan_zhu);
                mIvGuanZhu = (IconView)view.findViewById(R.id.iv_guan_zhu);
                mTvTitle = (TextView)view.findViewById(R.id.tv_title);
                mTvZhengWen = (TextView)view.findViewById(R.id.tv_zheng_wen);
                mIvZhengwen = (ImageView)view.findViewById(R.id.iv_zhengwen);
                mFlLable = (FlowLayout) view.findViewById(R.id.fl_lable);
                mLlHuiFu = (LinearLayout)view.findViewById(R.id.ll_hui_fu);
                mTvHuifuNumber = (TextView)view.findViewById(R.id.tv_huifu_number);
                mLlZan = (LinearLayout)view.findViewById(R.id.ll_zan);
                mTvZanNumber = (TextView)view.findViewById(R.id.tv_zan_number);
                mIvZanNumber = (IconView)view.findViewById(R.id.iv_zan_number);
                mLlShouCang = (LinearLayout)view.findViewById(R.id.ll_shou_cang);
                mTvShoucangNumber = (TextView)view.findViewById(R.id.tv_shoucang_number);
                mIvShoucangNumber = (IconView)view.findViewById(R.id.iv_shoucang_number);
        }
    }

    /**
     * Called by the row listeners, so mPosition always holds the last tapped row.
     */
    public void setCurrentPosition(int position){
        mPosition = position;
    }

    public interface ZanOnClick{

        void zanOnClick(String topic_id, String uid);
    }

    /**
     * This field and the two callbacks below are initialized when the activity object is
     * constructed, before onCreate runs.
     */
    private ZanOnClick mZanOnClick = new ZanOnClick() {
        @Override
        public void zanOnClick(String topic_id, String uid) {
            postLikeTopic(topic_id,uid);
        }
    };


    public interface ShouCangOnClick{

        void shouCangOnClick(String topic_id);
    }

    /**
     * Turns a save tap into the save request.
     */
    private ShouCangOnClick mShouCangOnClick = new ShouCangOnClick() {
        @Override
        public void shouCangOnClick(String topic_id) {
            postSaveTopic(topic_id);
        }
    };

    public interface AttentionOnClick{

        void attentionOnClick(String focusid,String status);
    }

    /**
     * Turns a follow tap into the follow request. The status is passed through unchanged.
     */
    private AttentionOnClick mAttentionOnClick = new AttentionOnClick() {

        @Override
        public void attentionOnClick(String focusid, String status) {
            postRequestFouces(focusid,status);
        }
    };

    /**
     * Sends topicid and ownerid with requestType "2" under the method name "getCommuLikeTopic".
     * refreshData matches the result by that name.
     */
    private void postLikeTopic(final String topic_id,final String uid) {
        HashMap<String, Object> map = new HashMap<String,Object>();
        map.put("topicid",topic_id);
        map.put("ownerid", uid);
        map.put("requestType", "2");
        PromptManager.showLoddingDialog(YanXiSheXiaoZuActivity.this);
        doTask("getCommuLikeTopic",map);
    }

    /**
     * Same shape as the like request, but without ownerid.
     */
    private void postSaveTopic(final String topic_id) {
        HashMap<String, Object> map = new HashMap<String,Object>();
        map.put("topicid", topic_id);
        map.put("requestType", "2");
        PromptManager.showLoddingDialog(YanXiSheXiaoZuActivity.this);
        doTask("getCommuSaveTopic",map);
    }

    /**
     * Sends uid as an empty string, plus focusid and the current status, under "getSettingFocus".
     * This request has no requestType entry.
     */
    private void postRequestFouces(String focusid,String status) {
        PromptManager.showLoddingDialog(YanXiSheXiaoZuActivity.this);
        HashMap<String, Object> map = new HashMap<String,Object>();
        map.put("uid", "");
        map.put("focusid",focusid+"");
        map.put("status",status+"");
        doTask("getSettingFocus",map);
    }


    /**
     * The banner, count, join and member views come from the inflated header, not from the
     * activity layout, so they are only on screen once an adapter has attached the header. The
     * title bar, error layout and refresh layout come from the activity layout.
     */
    private void assignViews() {
        mHeadView = UIUtils.inflate(R.layout.item_listview_shequ_yanxishe_xiaozu_head);
        mIvGroup = (ImageView)mHeadView.findViewById(R.id.iv_group);
        mTvGroup = (TextView)mHeadView.findViewById(R.id.tv_group);
        mTvHuatiNumber = (TextView)mHeadView.findViewById(R.id.tv_huati_number);
        mTvRenqiNumber = (TextView)mHeadView.findViewById(R.id.tv_renqi_number);
        mTvAddGroup = (TextView)mHeadView.findViewById(R.id.tv_add_group);
        mTvFindSheYuan = (TextView)mHeadView.findViewById(R.id.tv_sheyuan_number);
        mRvNetError = (RelativeLayout)findViewById(R.id.net_error);
        // Tapping the error layout repeats the list request with the current pagediv.
        mRvNetError.setOnClickListener(new NetErrorListener());
        mTitleHeaderRight1Iv = (IconView)findViewById(R.id.title_header_right1_iv);
        mTitleHeaderLeftIv = (IconView)findViewById(R.id.title_header_left_iv);
        mTitleHeaderLeft2Iv = (TextView)findViewById(R.id.title_header_left2_iv);
        mTitleHeaderTitleTv = (TextView)findViewById(R.id.title_header_title_tv);
        mPullToRefreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
        mRecyclerView = (PullableRecyclerView) mPullToRefreshLayout.getPullableView();
        mLvYanxishexiaozu = (PullableRecyclerView)findViewById(R.id.lv_yanxishexiaozu);
        LinearLayoutManager lm = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mLvYanxishexiaozu.setLayoutManager(lm);
        onPushOrPull();
    }


    /**
     * Join button. A user who is not logged in goes to login. Otherwise it opens the join
     * application for this group. An OK result is handled under RESULT_TIJIAO_CODE.
     */
    private void jiaRuXiaoZuClick() {
        mTvAddGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!YuYueGlobalVariable.isLogin) {
                    Route.route().nextController(YanXiSheXiaoZuActivity.this, LoginActivity.class.getName(), RESULT_100_CODE);
                } else {
                    Intent intent = new Intent(YanXiSheXiaoZuActivity.this,RuSheShenQingActivity.class);
                    intent.putExtra(MODULE_ID,mModule_id);
                    Route.route().nextControllerWithIntent(YanXiSheXiaoZuActivity.this,RuSheShenQingActivity.class.getName(),RESULT_TIJIAO_CODE, intent);
                }
            }
        });
}

    /**
     * Opens the member list for this group, but only once page 1 has loaded.
     */
    private void findSheYuanClick(){
        mTvFindSheYuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mData is null until page 1 has loaded. After this toast, the button stays
                // disabled until page 1 loads.
                if(mData == null){
                    mTvFindSheYuan.setEnabled(false);
                    Toast.makeText(YanXiSheXiaoZuActivity.this,"数据加载中，请稍后再试",Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent(YanXiSheXiaoZuActivity.this,SheYuanActivity.class);
                    intent.putExtra(MODULE_ID,mModule_id);
                    Route.route().nextControllerWithIntent(YanXiSheXiaoZuActivity.this,SheYuanActivity.class.getName(),Route.WITHOUT_RESULTCODE, intent);
                }
            }
        });

    }

    /**
     * Sets the back and publish icon labels and hides the second left view and the title text.
     */
    private void setTitleBar() {
        mTitleHeaderLeftIv.setText(getString(R.string.fanhui));
        mTitleHeaderLeft2Iv.setTextSize(20);
        mTitleHeaderRight1Iv.setText(getString(R.string.bianjitiezi));
        mTitleHeaderLeft2Iv.setVisibility(View.INVISIBLE);
        mTitleHeaderTitleTv.setVisibility(View.GONE);
    }

    private void onPushOrPull() {
        // Refresh starts again from page 1 and, through showErrorView, turns off the page 1 error
        // layout from then on. Load more raises the page before requesting it. Both paths send the
        // request through getYanXiSheXiaoZuRequestion.
        mPullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pagediv = 1;
                showErrorView = true;
                getYanXiSheXiaoZuRequestion();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pagediv++;
                getYanXiSheXiaoZuRequestion();
            }
        });
    }

    /**
     * Retries the list request without resetting pagediv, so the page that failed is asked for
     * again.
     */
    private class NetErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getYanXiSheXiaoZuRequestion();
        }
    }
}
