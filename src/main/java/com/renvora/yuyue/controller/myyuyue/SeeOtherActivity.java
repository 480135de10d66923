/*
 * Shows another user's profile: a header with avatar, nickname, fan and follow counts and a follow
 * button, above a two-page ViewPager of topic and idea fragments. getTopics and getideas send
 * paged requests through doTask under a method name. refreshData matches the reply by that name,
 * reads the bean from the SeeOtherViewModel bound in alreadyBindBaseViewModel, fills the header
 * through setDate and passes the reply to the fragment at a fixed index in the support fragment
 * manager's list. otherInfoBean is state shared by the header, click handlers and follow toggle.
 * onCreate must find the views before initDate attaches listeners to them, and getTags must fill
 * mTags before the adapter is built.
 */
package com.renvora.yuyue.controller.myyuyue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.mvvm.BaseFragmentActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.LogUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.mall.BaseFragement;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.fragment.SeeOtherIdeasFragment;
import com.renvora.yuyue.fragment.SeeOtherTopicFragment;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.OtherIdearBean;
import com.renvora.yuyue.networkservice.model.OtherInfoBean;
import com.renvora.yuyue.networkservice.model.OtherTopicsBean;
import com.renvora.yuyue.networkservice.model.Tag;
import com.renvora.yuyue.utils.MineFragmentFactory;
import com.renvora.yuyue.viewmodel.SeeOtherViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.TitleBarView;

import de.greenrobot.event.EventBus;

import github.chenupt.dragtoplayout.DragTopLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *查看别人信息  的 viewpager
 */
public class SeeOtherActivity extends CommonBaseFragmentActivity implements View.OnClickListener, DragTopLayout.PanelListener {
    //话题
    public static final int CHECK_TOPIC = 0;
    //想法
    public static final int CHECK_IDEAS = 1;
    /**
     * Has the same value as CHECK_IDEAS.
     */
    public static final int IDEAS_FOCUS = 1;
    //被查看人的id  用于请求的服务器
    public static final String UID = "uid";
    private static final String TAG = SeeOtherActivity.class.getName();
    private TextView tvTitleBarUserName;
    private TextView tvTitleBarFans;
    private TextView tvTitleBarFouces;
    private IconView iconShow;
    /**
     * Type strings passed to ParameterService.getOtherInfo, selecting which list a request asks
     * for.
     */
    private static final String REQUEST_TOPIC = "topics";
    private static final String REQUEST_IDEAS = "ideas";

    private SeeOtherViewModel mViewModel;
    private String mUid;
    private TitleBarView titleSeeOther;
    private DragTopLayout topLayout;
    private RoundImageView headPortraitImg;
    private LinearLayout vSixin;
    private RelativeLayout vTopic;
    private RelativeLayout vIdeas;
    private TextView tvSeeOtherTopicNum;
    private TextView tvSeeOtherTopic;
    private View vSeeOtherTopicUnderline;
    private TextView tvSeeOtherIdeasNum;
    private TextView tvSeeOtherIdeas;
    private View vSeeOtherIdeasUnderline;
    private ViewPager vpSeeOther;
    /**
     * Its size sets the page count and how many fragments the adapter constructor creates.
     */
    private List<Tag> mTags;
    private OtherPageAdapter adapter;
    /**
     * Filled by the adapter constructor through MineFragmentFactory, one per tag index. noNetwork
     * picks from it by mPosition.
     */
    private ArrayList<BaseFragement> mFragments;
    /**
     * Starts true, so the first onPageScrolled call always takes the else branch, clears it and
     * posts true. After that, position 0 posts false and position 1 posts true.
     */
    private boolean isExpand = true;
    /**
     * Last page reported by onPageSelected, 0 until the first swipe. Used only by the no-network
     * retry.
     */
    private int mPosition = 0;


    /**
     * Closes the loading dialog that onCreate, onPageSelected or setFouce opened, so it does not
     * stay up after a failed request.
     */
    @Override
    public void requestFailedHandle(TaskToken token, int failedCode,
                                    String errorMsg) {
        super.requestFailedHandle(token, failedCode, errorMsg);
        LogUtil.e(TAG, errorMsg);
        PromptManager.closeLoddingDialog();
    }

    /**
     * refreshData reads every reply bean from mViewModel, so this cast must happen before any
     * response arrives.
     */
    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        mViewModel = (SeeOtherViewModel) baseViewModel;
    }

    /**
     * Null until a topics or ideas response succeeds; the click handlers and setFouce read its id
     * and nickname, and do nothing for a logged-in user while it is null.
     */
    private OtherInfoBean otherInfoBean;

    /**
     * Dispatches on token.method. "getSettingStyle" is the topics request and "getSettingUserInfo"
     * the ideas request, matching the names in getTopics and getideas. Topic replies go to manager
     * index 0 and idea replies to index 1. The instanceof checks skip the forward when another
     * fragment sits at that index.
     */
    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);

        BaseFragement fragement;
        FragmentManager manager = getSupportFragmentManager();
        if (token.method.equals("getSettingStyle")) {
            fragement = (BaseFragement) manager.getFragments().get(0);
            OtherTopicsBean topicsBean = mViewModel.topicsBean;
            // Topic and idea replies compare the code with the int 0. The focus reply below
            // compares it with the string "0".
            if (topicsBean != null && 0 == topicsBean.getCode()) {
                otherInfoBean = topicsBean.getData().getUser_info();
                setDate(otherInfoBean);
            }
            // Runs whatever the reply code is, so the fragment also receives unsuccessful replies.
            if (fragement instanceof SeeOtherTopicFragment) {
                fragement.refreshData(mViewModel, token);
            }
        } else if (token.method.equals("getSettingUserInfo")) {
            fragement = (BaseFragement) manager.getFragments().get(1);
            OtherIdearBean idearBean = mViewModel.idearBean;

            if (idearBean != null && 0 == idearBean.getCode()) {
                otherInfoBean = idearBean.getData().getUser_info();
                setDate(otherInfoBean);
            }
            if (fragement instanceof SeeOtherIdeasFragment) {
                fragement.refreshData(mViewModel, token);
            }
        } else if (token.method.equals("getSettingFocus")) {
            // On success setFouceInfo flips the stored follow flag and redraws the header. The
            // dialog opened by setFouce is closed either way.
            BaseBean fouceBean = mViewModel.fouceBean;
            if (fouceBean != null && "0".equals(fouceBean.getCode())) {
                setFouceInfo(otherInfoBean);

            }
            PromptManager.closeLoddingDialog();
        } else if (token.method.equals("getCommuLikeTopic")) {
            // Like and save replies are only forwarded to the topic fragment; the local bean is
            // not read here.
            BaseBean likeBean = mViewModel.likeBean;

            fragement = (BaseFragement) manager.getFragments().get(0);
            if (fragement instanceof SeeOtherTopicFragment) {
                fragement.refreshData(mViewModel, token);
            }
        } else if (token.method.equals("getCommuSaveTopic")) {
            BaseBean saveBean = mViewModel.saveBean;

            fragement = (BaseFragement) manager.getFragments().get(0);
            if (fragement instanceof SeeOtherTopicFragment) {
                fragement.refreshData(mViewModel, token);
            }
        }
    }

    /**
     * A null bean returns before any view changes. An is_focus value other than 0 or 1 leaves the
     * follow button text as it was.
     */
    private void setDate(OtherInfoBean date) {
        if (date == null) {
            return;
        }
        tvSeeOtherTopicNum.setText(date.getTopicsNum());
        tvSeeOtherIdeasNum.setText(date.getIdeasNum());
        titleSeeOther.titleHeaderTitleTv.setText(date.getNickname());
        GlobleLoadImage.loadImage(date.getAvatar(),
                R.mipmap.load_default_head, R.mipmap.load_default_head,
                headPortraitImg, this);
        tvTitleBarUserName.setText(date.getNickname());
        if (date.getIs_focus() == 1) {
            titleSeeOther.titleHeaderRight1Iv.setText("已关注");
        } else if (date.getIs_focus() == 0) {
            titleSeeOther.titleHeaderRight1Iv.setText("加关注");
        }
        setFansNum(date);

    }

    /**
     * page goes out as a string, e.g. 2 becomes "2". The "getSettingStyle" name routes the reply
     * to the topics branch of refreshData.
     */
    public void getTopics(int page) {
        HashMap<String, Object> params = new HashMap<>();
        String packData = new Gson().toJson(ParameterService.getOtherInfo(mUid, REQUEST_TOPIC, "" + page));
        String requestParams = ParameterService.getParams(packData);
        params.put("requestParams", requestParams);
        params.put("requestType", "1");
        doTask("getSettingStyle", params); //帖子 方法

    }

    /**
     * Same request shape as getTopics with the ideas type. The "getSettingUserInfo" name routes
     * the reply to the ideas branch.
     */
    public void getideas(int page) {
        HashMap<String, Object> params = new HashMap<>();
        String packData = new Gson().toJson(ParameterService.getOtherInfo(mUid, REQUEST_IDEAS, "" + page));
        String requestParams = ParameterService.getParams(packData);
        params.put("requestParams", requestParams);
        params.put("requestType", "1");
        doTask("getSettingUserInfo", params);
    }

    /**
     * Must run before initDate and setSytle, which use these fields.
     */
    private void assignViews() {
        titleSeeOther = (TitleBarView) findViewById(R.id.title_see_other);
        topLayout = (DragTopLayout) findViewById(R.id.top_see_other);
        vSixin = (LinearLayout) findViewById(R.id.v_see_other_sixin);
        vTopic = (RelativeLayout) findViewById(R.id.v_topic);
        tvSeeOtherTopicNum = (TextView) findViewById(R.id.tv_see_other_topic_num);
        tvSeeOtherTopic = (TextView) findViewById(R.id.tv_see_other_topic);
        vSeeOtherTopicUnderline = findViewById(R.id.v_see_other_topic_underline);
        vIdeas = (RelativeLayout) findViewById(R.id.v_ideas);
        tvSeeOtherIdeasNum = (TextView) findViewById(R.id.tv_see_other_ideas_num);
        tvSeeOtherIdeas = (TextView) findViewById(R.id.tv_see_other_ideas);
        vSeeOtherIdeasUnderline = findViewById(R.id.v_see_other_ideas_underline);
        vpSeeOther = (ViewPager) findViewById(R.id.vp_see_other);
    }


    /**
     * Header views. initDate attaches click listeners to three of them, so this must also run
     * before initDate.
     */
    private void inithead() {
        headPortraitImg = (RoundImageView) findViewById(R.id.head_portrait_img);
        tvTitleBarUserName = (TextView) findViewById(R.id.tv_title_bar_user_name);
        tvTitleBarFans = (TextView) findViewById(R.id.tv_title_bar_fans);
        tvTitleBarFouces = (TextView) findViewById(R.id.tv_title_bar_fouces);
        iconShow = (IconView) findViewById(R.id.icon_show);
    }

    /**
     * Loading dialog shown last, after the views and listeners are ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        assignViews();
        inithead();
        initTitle();
        initDate();
        PromptManager.showLoddingDialog(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 224 is the request code setFouce and privateMessage pass when routing to login. A
        // successful return reloads the first page of topics. Code 1 returns a "STATUS" string
        // with the follow state.
        if (resultCode == RESULT_OK) {
            if (requestCode == 224) {
                // Page 1 replaces the topics only while the fragment's page is 1.
                ((SeeOtherTopicFragment) getSupportFragmentManager().getFragments().get(0)).setmPage(1);
                getTopics(1);
            } else if (requestCode == 1) {
                String status = data.getStringExtra("STATUS");
                setFouceInfo(status);

            }
        }
    }

    /**
     * Title and follow button stay blank until setDate fills the nickname and follow label.
     * setTextSize(18) uses the default sp unit.
     */
    private void initTitle() {
        titleSeeOther.titleHeaderLeftIv.setText(R.string.fanhui);
        titleSeeOther.titleHeaderTitleTv.setText("");
        titleSeeOther.titleHeaderRight1Iv.setText("");
        titleSeeOther.titleHeaderTitleTv.setTextSize(18);
        titleSeeOther.titleHeaderRight1Iv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    /**
     * getTags comes first because the OtherPageAdapter constructor reads mTags.size().
     */
    private void initDate() {
        getTags();
        tvSeeOtherTopicNum.setText("0");
        tvSeeOtherIdeasNum.setText("0");
        Intent intent = getIntent();
        mUid = intent.getStringExtra(UID);
        tvTitleBarFans.setOnClickListener(this);
        headPortraitImg.setOnClickListener(this);
        tvTitleBarFouces.setOnClickListener(this);
        titleSeeOther.titleHeaderRight1Iv.setOnClickListener(this);

        adapter = new OtherPageAdapter(getSupportFragmentManager());
        vpSeeOther.setAdapter(adapter);
        vpSeeOther.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: first callback at position 0 with isExpand true posts true and clears
                // the flag. Later callbacks at position 0 post false. onEvent passes each value to
                // setTouchMode.
                if(position == 0 && !isExpand){
                    EventBus.getDefault().post(false);
                }else{
                    isExpand = false;
                    EventBus.getDefault().post(true);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Stored for the noNetwork retry, which looks up mFragments by this index.
                mPosition = position;
                // The fragment at position, in the same manager list that refreshData delivers
                // to; adapter.fm still holds the page left behind after a swipe.
                BaseFragement fm = (BaseFragement) getSupportFragmentManager().getFragments().get(position);
                // Every selection reloads page 1 of that list and resets the fragment's page
                // counter to match.
                PromptManager.showLoddingDialog(SeeOtherActivity.this);
                if (fm instanceof SeeOtherTopicFragment) {
                    getTopics(1);
                    ((SeeOtherTopicFragment) fm).setmPage(1);
                    setSytle(CHECK_TOPIC);
                } else if (fm instanceof SeeOtherIdeasFragment) {
                    getideas(1);
                    ((SeeOtherIdeasFragment) fm).setmPage(1);
                    setSytle(CHECK_IDEAS);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vTopic.setOnClickListener(this);
        vIdeas.setOnClickListener(this);
        topLayout.listener(this);
        // Setting a listener, even an empty one, makes the child clickable so it takes its own
        // touch events.
        topLayout.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        vSixin.setOnClickListener(this);
        // Highlights the topic tab to match the pager's initial page 0.
        setSytle(CHECK_TOPIC);

        setNoNetListener(new BaseFragmentActivity.NoNetListener() {
            @Override
            public void noNetwork() {

                // Retries through the fragment's own method for the selected page: noNetWorK for
                // topics, NoNet for ideas.
                BaseFragement fm = mFragments.get(mPosition);
                PromptManager.showLoddingDialog(SeeOtherActivity.this);
                if (fm instanceof SeeOtherTopicFragment) {
                    SeeOtherTopicFragment fm1 = (SeeOtherTopicFragment) fm;
                    if (fm1 != null) fm1.noNetWorK();
                } else if (fm instanceof SeeOtherIdeasFragment) {
                    SeeOtherIdeasFragment fm1 = (SeeOtherIdeasFragment) fm;
                    if (fm1 != null) fm1.NoNet();
                }
            }
        });
    }

    //话题  想法切换样式
    private void setSytle(int state) {
        // Resets both tabs to grey and the divider color, then blackens only the chosen one. A
        // state other than CHECK_TOPIC or CHECK_IDEAS leaves both grey.
        tvSeeOtherTopic.setTextColor(getResources().getColor(R.color.textcolor_666666));
        tvSeeOtherTopicNum.setTextColor(getResources().getColor(R.color.textcolor_666666));

        tvSeeOtherIdeas.setTextColor(getResources().getColor(R.color.textcolor_666666));
        tvSeeOtherIdeasNum.setTextColor(getResources().getColor(R.color.textcolor_666666));

        vSeeOtherTopicUnderline.setBackgroundColor(getResources().getColor(R.color.lvDivider));
        vSeeOtherIdeasUnderline.setBackgroundColor(getResources().getColor(R.color.lvDivider));

        if (state == CHECK_TOPIC) {
            tvSeeOtherTopic.setTextColor(getResources().getColor(R.color.black));
            tvSeeOtherTopicNum.setTextColor(getResources().getColor(R.color.black));
            vSeeOtherTopicUnderline.setBackgroundColor(getResources().getColor(R.color.black));
        } else if (state == CHECK_IDEAS) {
            tvSeeOtherIdeas.setTextColor(getResources().getColor(R.color.black));
            tvSeeOtherIdeasNum.setTextColor(getResources().getColor(R.color.black));
            vSeeOtherIdeasUnderline.setBackgroundColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Receives the Booleans posted from onPageScrolled, but only between onResume and onPause
     * while registered.
     */
    public void onEvent(Boolean b) {
        topLayout.setTouchMode(b);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Index "0" is topics and "1" ideas, matching adapter positions. The names become page titles.
     */
    public void getTags() {
        mTags = new ArrayList<>();
        mTags.add(new Tag("0", "话题"));
        mTags.add(new Tag("1", "灵感集"));
    }

    @Override
    public void onClick(View v) {
        // Tab clicks move the pager and set the style directly. A real page change also triggers
        // onPageSelected, which reloads that list.
        switch (v.getId()) {
            case R.id.v_see_other_sixin: //私信
                privateMessage();
                break;
            case R.id.v_topic: //话题
                vpSeeOther.setCurrentItem(0);
                setSytle(CHECK_TOPIC);
                break;
            case R.id.v_ideas: //想法  灵感集
                vpSeeOther.setCurrentItem(1);
                setSytle(CHECK_IDEAS);
                break;
            case R.id.head_portrait_img: //头像
                // Login is routed with request code 0, which onActivityResult ignores, so nothing
                // reloads afterwards.
                if (!YuYueGlobalVariable.isLogin) {
                    Route.route().nextController(SeeOtherActivity.this, LoginActivity.class.getName(), 0);
                } else if (otherInfoBean != null) {
                    Intent intent = new Intent(SeeOtherActivity.this, MineInfoActivity.class); //个人信息
                    intent.putExtra("id", otherInfoBean.getId());
                    Route.route().nextControllerWithIntent(SeeOtherActivity.this, MineInfoActivity.class.getName(), 0, intent);
                }
                break;
            case R.id.tv_title_bar_fouces: //别人关注
                if (!YuYueGlobalVariable.isLogin) {
                    Route.route().nextController(SeeOtherActivity.this, LoginActivity.class.getName(), 0);
                } else if (otherInfoBean != null) {
                    //关注和粉丝--》传进去一个ID  被查看人的id
                    Intent intent = new Intent(SeeOtherActivity.this, FansFoucesActivity.class);
                    intent.putExtra("uid", otherInfoBean.getId());
                    Route.route().nextControllerWithIntent(SeeOtherActivity.this, FansFoucesActivity.class.getName(), 0, intent);
                }
                break;
            case R.id.tv_title_bar_fans: //别人粉丝-被别人关注
                if (!YuYueGlobalVariable.isLogin) {
                    Route.route().nextController(SeeOtherActivity.this, LoginActivity.class.getName(), 0);
                } else if (otherInfoBean != null) {
                    Intent intent = new Intent(SeeOtherActivity.this, FansFoucesActivity.class);
                    intent.putExtra("uid", otherInfoBean.getId());
                    // Only the fans button adds Check_11 = 1; the follows button sends uid alone.
                    intent.putExtra("Check_11", 1);
                    Route.route().nextControllerWithIntent(SeeOtherActivity.this, FansFoucesActivity.class.getName(), 0, intent);
                }
                break;
            case R.id.title_header_right1_iv: //关注
                setFouce();
                break;

            default:
                break;
        }
    }


    //添加关注
    private void setFouce() {
        if (!YuYueGlobalVariable.isLogin) {
            // Request code 224 makes a successful login come back through onActivityResult and
            // reload the topics.
            Route.route().nextController(this, LoginActivity.class.getName(), 224);
            return;
        }
        // Needs the id and current flag from a loaded profile. Before one arrives the tap does
        // nothing.
        if (otherInfoBean == null) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("focusid", otherInfoBean.getId());
        // Sends the current state, e.g. "0" when not following. The reply comes back as
        // "getSettingFocus" and flips the flag.
        params.put("status", "" + otherInfoBean.getIs_focus());
        doTask("getSettingFocus", params);
        PromptManager.showLoddingDialog(this);
    }

    //私信
    private void privateMessage() {
        // Same login routing as setFouce. A logged-in user gets the chat screen with the other
        // user's id and nickname.
        if (!YuYueGlobalVariable.isLogin) {
            Route.route().nextController(this, LoginActivity.class.getName(), 224);
        } else if (otherInfoBean != null) {
            Intent intent = new Intent(SeeOtherActivity.this, PrivateMessageActivity.class);
            intent.putExtra("touid", otherInfoBean.getId());
            intent.putExtra("username", otherInfoBean.getNickname());
            Route.route().nextControllerWithIntent(SeeOtherActivity.this, PrivateMessageActivity.class.getName(), 0, intent);
        }
    }

    private void setFansNum(OtherInfoBean date) {
        // Counts go into formatted string resources rather than set raw.
        tvTitleBarFans.setText(getString(R.string.mine_fans_num, date.getFansNum()));
        tvTitleBarFouces.setText(getString(R.string.mine_fouces_num, date.getFocusNum()));
    }

    /**
     * From refreshData, data is otherInfoBean itself, so getIs_focus after the flip reads the new
     * value. Example: 0 becomes 1 and the ideas fragment at manager index 1 gets setStatus(1).
     * setDate then relabels the button.
     */
    public void setFouceInfo(OtherInfoBean data) {
        if (data != null) {
            List<Fragment> fragment = getSupportFragmentManager()
                    .getFragments();
            SeeOtherIdeasFragment fragment1 = (SeeOtherIdeasFragment) fragment.get(1);
            if (data.getIs_focus() == 0) { //没有关注
                otherInfoBean.setIs_focus(1);
            } else if (data.getIs_focus() == 1) { //已经关注
                otherInfoBean.setIs_focus( 0);
            }
            fragment1.setStatus(data.getIs_focus());
        }
        setDate(otherInfoBean);
    }

    /**
     * Expects "0" or "1". The parsed value goes to the ideas fragment before the stored flag is
     * set. Any other string leaves the flag unchanged, and the header is redrawn anyway.
     */
    public void setFouceInfo(String state) {
        List<Fragment> fragment = getSupportFragmentManager()
                .getFragments();
        SeeOtherIdeasFragment fragment1 = (SeeOtherIdeasFragment) fragment.get(1);
        fragment1.setStatus(Integer.parseInt(state));
        if (!TextUtils.isEmpty(state) && "0".equals(state)) {
            otherInfoBean.setIs_focus(0);

        } else if (!TextUtils.isEmpty(state) && "1".equals(state)) {
            otherInfoBean.setIs_focus(   1);
        }
        setDate(otherInfoBean);
    }

    /**
     * Panel state, sliding and refresh callbacks from DragTopLayout are not acted on here.
     */
    @Override
    public void onPanelStateChanged(DragTopLayout.PanelState panelState) {

    }

    @Override
    public void onSliding(float ratio) {
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters on destroy as well as in onPause.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates all fragments up front in its constructor and stores them in the activity's
     * mFragments. The page count comes from mTags.
     */
    class OtherPageAdapter extends FragmentPagerAdapter {
        public BaseFragement fm;

        public OtherPageAdapter(FragmentManager fm) {
            super(fm);
            mFragments = new ArrayList<>();
            for (int i = 0; i < mTags.size(); i++) {
                mFragments.add(MineFragmentFactory.newInstance(i));
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Keeps the fragment the pager last made primary.
            super.setPrimaryItem(container, position, object);
            // Recorded on every primary-item change.
            fm = (BaseFragement) object;

        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for a position beyond the created fragments.
            return position < mFragments.size() ? mFragments.get(position) : null;
        }

        @Override
        public int getCount() {
            return mTags.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab names come from the tags built in getTags.
            return mTags.get(position).getName();
        }
    }
}
