/*
 * Shows the signed-in user's profile page: the counts of orders waiting for each step, the unread
 * message count, the fans and follow counts, the nickname and the avatar. initView inflates the
 * layout and looks up the views, and initData must run after it because it registers click
 * listeners on those views. Then getUserInfo asks the host MainActivity to run the
 * "getSettingInfo" task, and the reply comes back through refreshData(MainViewModel, TaskToken),
 * which fills the views through setDate. When the user is not logged in, opening the page, pulling
 * to refresh or showing it again routes to LoginActivity with request code 224 instead. onClick
 * sends each tapped row to its screen, and the static onKeyDown reads the static mContext set in
 * initView.
 */
package com.renvora.yuyue.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.UserCenter;
import com.renvora.frame.mvvm.BaseFragmentActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.controller.mall.order.AllOrderActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.controller.myyuyue.FansFoucesActivity;
import com.renvora.yuyue.controller.myyuyue.IdeabookActivity;
import com.renvora.yuyue.controller.myyuyue.MineInfoActivity;
import com.renvora.yuyue.controller.myyuyue.MyCollectionsActivity;
import com.renvora.yuyue.controller.myyuyue.MySendActivity;
import com.renvora.yuyue.controller.myyuyue.SettingActivity;
import com.renvora.yuyue.controller.myyuyue.UserNewsActivity;
import com.renvora.yuyue.networkservice.model.Member;
import com.renvora.yuyue.viewmodel.MainViewModel;
import com.renvora.yuyue.widget.MsgTextWatcher;
import com.renvora.yuyue.widget.TitleBarView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;

import java.util.HashMap;

/**
 * Every view registered in initData and initTitleView uses this fragment as its click listener, so
 * onClick tells them apart by view id.
 */
public class MineFragment extends BaseMainActivityFragement  implements View.OnClickListener {
    // 去容器
    private RelativeLayout vMinePayment, vPersonalHomepageSendOutGoods,
            vPersonalHomepageTakeOver, vPersonalHomepageEvaluate,
            vUserHomepageAll, vUserHomepageLinganji,
    vUserHomepageHuati, vUserHomepageShouc;
    // 各种订单数量textview
    private TextView tvMineDaifukuanNum, tvMineDaifahuoNum, tvMineDaishouhuoNum,
            tvMineDaipingjiaNum, tvMineHuatiNum;
    /**
     * This field is static so that the static onKeyDown can reach it. It holds the activity from
     * the most recent initView until the fragment detaches.
     */
    private static Context mContext = null;
    /**
     * Kept after initTitleView so that setDate can show or hide the unread message count in
     * titleHeaderLeftTv.
     */
    private TitleBarView mTitleBarView;
    /**
     * Root view inflated in initView, and every findViewById call goes through it, so the lookup
     * methods must run after the inflate.
     */
    private View mXml;
    private View mPhoto;
    // 头像
    private RoundImageView headPortraitImg;
    // 用户名
    private TextView tvTitleBarUserName;
    // 粉丝
    private TextView tvTitleBarFans;
    // 关注
    private TextView tvTitleBarfouces;
    /**
     * Last member object taken from a getSettingInfo reply, whatever its code; onClick ignores
     * every tap while this or its getData() is null.
     */
    private Member member;
    /**
     * A pull-down gesture calls getUserInfo, and the spinner is stopped by refreshData, by the
     * no-network listener, or at once when the user is logged out.
     */
    private PullToRefreshLayout ptr;

    /**
     * Uses the fields filled by initView, so it must not run before initView.
     */
    @Override
    public void initData() {

        vMinePayment.setOnClickListener(this);
        headPortraitImg.setOnClickListener(this);
        tvTitleBarFans.setOnClickListener(this);
        tvTitleBarfouces.setOnClickListener(this);
        vPersonalHomepageSendOutGoods.setOnClickListener(this);
        vPersonalHomepageTakeOver.setOnClickListener(this);
        vPersonalHomepageEvaluate.setOnClickListener(this);
        vUserHomepageAll.setOnClickListener(this);
        vUserHomepageLinganji.setOnClickListener(this);
        vUserHomepageHuati.setOnClickListener(this);
        vUserHomepageShouc.setOnClickListener(this);
        tvTitleBarUserName.setOnClickListener(this);

        // When logged out no request is sent, so the views keep the values from the layout.
        if (!YuYueGlobalVariable.isLogin) {
            Route.route().nextController(getActivity(), LoginActivity.class.getName(), 224);
        } else {
            getUserInfo();
        }
        // Only pull-down refresh is used here; pulling up is turned off and onLoadMore does
        // nothing.
        ptr.setPullUpEnable(false);
        ptr.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // When logged out, no request is sent and refreshData will never run, so the
                // spinner is finished here. When logged in, refreshData finishes it after the
                // reply.
                if (!YuYueGlobalVariable.isLogin) {
                    Route.route().nextController(getActivity(), LoginActivity.class.getName(), 224);
                    pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    getUserInfo();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    /**
     * Hides the title bar passed in, because the fragment's layout has its own TitleBarView, set
     * up in initTitleView.
     */
    @Override
    public void initYuyueTitleBar(TitleBarView mTitleBar){
        mTitleBar.setVisibility(View.GONE);
    }

    /**
     * mContext is set first because getUserInfo, setDate and onKeyDown all read it. The layout is
     * inflated before initTitleView, assignViews and initPhotoViews look up views in it.
     */
    @Override
    public View initView() {
        mContext = getActivity();

        mXml = View.inflate(getActivity(), R.layout.fragment_mine, null);
        initTitleView();
        assignViews();


        initPhotoViews();

        return mXml;
    }

    /**
     * Shows the loading dialog and asks the host to run "getSettingInfo" with requestType "1". The
     * cast means the fragment must be hosted by MainActivity. The dialog is closed in refreshData,
     * or by the no-network listener set in onHiddenChanged.
     */
    public void getUserInfo() {
        PromptManager.showLoddingDialog(mContext);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("requestType", "1");
        ( (MainActivity) mContext).doTask("getSettingInfo", hashMap);
    }

    /**
     * The left text view holds the unread count and stays hidden until setDate finds one. The left
     * icon opens private messages and the right icon opens settings, both through onClick.
     */
    private void initTitleView() {
        mTitleBarView = (TitleBarView) mXml.findViewById(R.id.mine_fragment_title_barview);
        mTitleBarView.titleHeaderLeftTv.setVisibility(View.GONE);
        mTitleBarView.titleHeaderLeftIv.setVisibility(View.VISIBLE);
        mTitleBarView.titleHeaderLeftIv.setText(R.string.sixin);
        mTitleBarView.titleHeaderTitleTv.setText(R.string.mine_title);
        mTitleBarView.titleHeaderTitleTv.setVisibility(View.VISIBLE);
        mTitleBarView.titleHeaderRight1Iv.setText(R.string.shezhi);
        mTitleBarView.titleHeaderRight1Iv.setOnClickListener(this);
        mTitleBarView.ll_left.setOnClickListener(this);
        mTitleBarView.titleHeaderLeftIv.setOnClickListener(this);
    }

    /**
     * Left empty: the reply for this page arrives through the two-argument refreshData instead.
     */
    @Override
    public void requestPort() {
    }

    @Override
    public void refreshData(TaskToken token) {
    }

    /**
     * Each order row is looked up together with its count badge; setDate hides and shows the
     * badges.
     */
    private void assignViews() {
        // 待付款
        vMinePayment = (RelativeLayout) mXml.findViewById(R.id.v_mine_payment);
        tvMineDaifukuanNum = (TextView) mXml.findViewById(R.id.tv_mine_daifukuan_num);
        // 待发货
        vPersonalHomepageSendOutGoods = (RelativeLayout) mXml.findViewById(R.id.v_personal_homepage_send_out_goods);
        tvMineDaifahuoNum = (TextView) mXml.findViewById(R.id.tv_mine_daifahuo_num);
        // 待收货
        vPersonalHomepageTakeOver = (RelativeLayout) mXml.findViewById(R.id.v_personal_homepage_take_over);
        tvMineDaishouhuoNum = (TextView) mXml.findViewById(R.id.tv_mine_daishouhuo_num);
        // 待评价
        vPersonalHomepageEvaluate = (RelativeLayout) mXml.findViewById(R.id.v_personal_homepage_evaluate);
        tvMineDaipingjiaNum = (TextView) mXml.findViewById(R.id.tv_mine_daipingjia_num);

        // 去全部订单
        vUserHomepageAll = (RelativeLayout) mXml.findViewById(R.id.v_user_homepage_all);
        // 零感集
        vUserHomepageLinganji = (RelativeLayout) mXml.findViewById(R.id.v_user_homepage_linganji);
        // 话题
        vUserHomepageHuati = (RelativeLayout) mXml.findViewById(R.id.v_user_homepage_huati);
        tvMineHuatiNum = (TextView) mXml.findViewById(R.id.tv_mine_huati_num);
        // 收藏的话题
        vUserHomepageShouc = (RelativeLayout) mXml.findViewById(R.id.v_user_homepage_shouc);
        ptr = ((PullToRefreshLayout) mXml.findViewById(R.id.pull_refresh));
        // Each of the four order-count badges gets its own MsgTextWatcher, so every setText in
        // setDate passes through it; the topic count view gets none.
        tvMineDaifahuoNum.addTextChangedListener(new MsgTextWatcher(tvMineDaifahuoNum));
        tvMineDaifukuanNum.addTextChangedListener(new MsgTextWatcher(tvMineDaifukuanNum));
        tvMineDaishouhuoNum.addTextChangedListener(new MsgTextWatcher(tvMineDaishouhuoNum));
        tvMineDaipingjiaNum.addTextChangedListener(new MsgTextWatcher(tvMineDaipingjiaNum));

    }

    /**
     * Looks up the header views: avatar, nickname, fans count and follow count. All four are
     * clickable through onClick.
     */
    private void initPhotoViews() {

        headPortraitImg = (RoundImageView) mXml.findViewById(R.id.head_portrait_img);


        // 用户名
        tvTitleBarUserName = (TextView) mXml.findViewById(R.id.tv_title_bar_user_name);
        // 粉丝
        tvTitleBarFans = (TextView) mXml.findViewById(R.id.tv_title_bar_fans);
        // 关注
        tvTitleBarfouces = (TextView) mXml.findViewById(R.id.tv_title_bar_fouces);

    }


    /**
     * Reads member from the view model only for the "getSettingInfo" token. Code "0" stores the
     * member in UserCenter and fills the views. Code "40005" routes to login with request code
     * 224. A null member or any other code changes no view, but the dialog and spinner are still
     * closed.
     */
    public void refreshData(MainViewModel presentModel, TaskToken token) {
        System.out.println("Home--Data");
        PromptManager.closeLoddingDialog();
        if (token.method.equals("getSettingInfo")) {
            member = presentModel.member;
            if (member != null && "0".equals(member.code)) {
                UserCenter.getInstance().setMember(member);
                setDate(member.getData());
            } else if (member != null && "40005".equals(member.code)) {
                Route.route().nextController(getActivity(), LoginActivity.class.getName(), 224);
            }
        }
        // Runs for every token, not only getSettingInfo, so a refresh never stays spinning after a
        // reply.
        ptr.refreshFinish(PullToRefreshLayout.SUCCEED);
        PromptManager.closeLoddingDialog();
    }

    /**
     * Each badge is hidden first and shown only when its count is non-empty and not "0". For
     * example, a shipNum of "3" shows "3", while "0", "" or null leaves the badge gone. Hiding
     * first keeps a badge from an earlier reply from staying on screen after its count drops to
     * zero. A null data object leaves every view as it was.
     */
    private void setDate(Member.MemberData data) {
        if (data != null) {
            tvTitleBarUserName.setText(data.getNickname());

            setFansNum(data);
            tvMineDaifahuoNum.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getShipNum()) && !"0".equals(data.getShipNum())) {
                tvMineDaifahuoNum.setVisibility(View.VISIBLE);
                tvMineDaifahuoNum.setText(data.getShipNum());
            }
            tvMineDaifukuanNum.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getPayNum()) && !"0".equals(data.getPayNum())) {
                tvMineDaifukuanNum.setVisibility(View.VISIBLE);
                tvMineDaifukuanNum.setText(data.getPayNum());
            }
            tvMineDaishouhuoNum.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getReceiveNum()) && !"0".equals(data.getReceiveNum())) {
                tvMineDaishouhuoNum.setVisibility(View.VISIBLE);
                tvMineDaishouhuoNum.setText(data.getReceiveNum());
            }
            tvMineDaipingjiaNum.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getCommentNum()) && !"0".equals(data.getCommentNum())) {
                tvMineDaipingjiaNum.setVisibility(View.VISIBLE);
                tvMineDaipingjiaNum.setText(data.getCommentNum());
            }

            tvMineHuatiNum.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getTopicsNum()) && !"0".equals(data.getTopicsNum())) {
                tvMineHuatiNum.setVisibility(View.VISIBLE);
                // The topic count is not a bare badge: it is formatted through mine_send_unit and
                // drawn in grey.
                tvMineHuatiNum.setTextColor(getResources().getColor(R.color.textcolor_666666));
                tvMineHuatiNum.setText(mContext.getString(R.string.mine_send_unit, data.getTopicsNum()));
            }

            // The unread message count follows the same non-empty, non-"0" rule, but hides through
            // the else branch instead of hiding first.
            if (!TextUtils.isEmpty(data.getMsgNum()) && !"0".equals(data.getMsgNum())) {
                mTitleBarView.titleHeaderLeftTv.setVisibility(View.VISIBLE);
                mTitleBarView.titleHeaderLeftTv.setText("" + data.getMsgNum());
            } else {
                mTitleBarView.titleHeaderLeftTv.setVisibility(View.GONE);
            }


            // The default head image is passed for both image slots, so the avatar shows it
            // whenever no image is loaded.
            GlobleLoadImage.loadImage(data.getAvatar(), R.mipmap.load_default_head, R.mipmap.load_default_head, headPortraitImg, getActivity());
        }
    }

    /**
     * The counts are formatted into string resources without any empty or zero check, so whatever
     * values the reply holds are shown as given.
     */
    private void setFansNum(Member.MemberData data) {
        tvTitleBarFans.setText(mContext.getString(R.string.mine_fans_num, data.getFansNum()));
        tvTitleBarfouces.setText(mContext.getString(R.string.mine_fouces_num, data.getFocusNum()));
    }

    /**
     * Runs each time the fragment is shown again and repeats the login check from initData. Only
     * on this path is a no-network listener set on MainActivity, which closes the dialog and stops
     * the spinner when there is no network.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (!YuYueGlobalVariable.isLogin) {
                Route.route().nextController(getActivity(), LoginActivity.class.getName(), 224);
            } else {
                getUserInfo();
                ((MainActivity) getActivity()).setNoNetListener(new BaseFragmentActivity.NoNetListener() {
                    @Override
                    public void noNetwork() {
                        PromptManager.closeLoddingDialog();
                        ptr.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                });
            }
        }
    }

    /**
     * The intent is built first so the order cases can share it. The order rows send order_state
     * values "0" (pay), "1" (ship), "2" (receive), "3" (comment) and "4" (all), and each checks
     * the login state again, routing to login with request code 0 rather than 224.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), AllOrderActivity.class);
        if (member == null || member.getData() == null) {
            return;
        }
        switch (v.getId()) {
            // Both the left icon and its container open private messages.
            case R.id.title_header_left_iv://私信
            case R.id.ll_left:
                Route.route().nextController(getActivity(), UserNewsActivity.class.getName(), 0);
                break;
            case R.id.v_mine_payment://待付款
                if(!YuYueGlobalVariable.isLogin) {
                    Route.route().nextController(getActivity(), LoginActivity.class.getName(), 0);
                } else {
                    intent.putExtra("order_state", "0");
                    Route.route().nextControllerWithIntent(getActivity(), AllOrderActivity.class.getName(), 0, intent);
                }
                break;
            case R.id.v_personal_homepage_send_out_goods: // 待发货
                if (!YuYueGlobalVariable.isLogin) {
                    Route.route().nextController(getActivity(), LoginActivity.class.getName(), 0);
                } else {
                    intent.putExtra("order_state", "1");
                    Route.route().nextControllerWithIntent(getActivity(), AllOrderActivity.class.getName(), 0, intent);
                }
                break;
            case R.id.v_personal_homepage_take_over: // 待收货
                if (!YuYueGlobalVariable.isLogin) {
                    Route.route().nextController(getActivity(), LoginActivity.class.getName(), 0);
                } else {
                    intent.putExtra("order_state", "2");
                    Route.route().nextControllerWithIntent(getActivity(), AllOrderActivity.class.getName(), 0, intent);
                }
                break;
            case R.id.v_personal_homepage_evaluate: // 待评价
                if (!YuYueGlobalVariable.isLogin) {
                    Route.route().nextController(getActivity(), LoginActivity.class.getName(), 0);
                } else {
                    intent.putExtra("order_state", "3");
                    Route.route().nextControllerWithIntent(getActivity(), AllOrderActivity.class.getName(), 0, intent);
                }
                break;
            case R.id.v_user_homepage_all: // 全部订单
                if (!YuYueGlobalVariable.isLogin) {
                    Route.route().nextController(getActivity(), LoginActivity.class.getName(), 0);
                } else {
                    intent.putExtra("order_state", "4");
                    Route.route().nextControllerWithIntent(getActivity(), AllOrderActivity.class.getName(), 0, intent);
                }
                break;
            case R.id.v_user_homepage_linganji: // 零感集
                Route.route().nextController(getActivity(), IdeabookActivity.class.getName(), 0);
                break;
            case R.id.v_user_homepage_huati: // 话题
                Route.route().nextController(getActivity(), MySendActivity.class.getName(), 0);
                break;
            case R.id.v_user_homepage_shouc: // 收藏
                Route.route().nextController(getActivity(), MyCollectionsActivity.class.getName(), 0);
                break;
            // Replaces the shared order intent with one for the profile screen that carries the
            // member id from the stored reply.
            case R.id.head_portrait_img: //我
                intent = new Intent(getActivity(), MineInfoActivity.class);
                intent.putExtra("id", member.getData().getId());
                Route.route().nextControllerWithIntent(getActivity(), MineInfoActivity.class.getName(), 0, intent);
                break;
            case R.id.tv_title_bar_fouces:
                Route.route().nextController(getActivity(), FansFoucesActivity.class.getName(), 0);
                break;
            case R.id.tv_title_bar_fans:
                // Fans and follows open the same screen; only the fans tap adds Check_11 = 1, and
                // the follows tap sends no extra.
                Intent intent1 = new Intent(getActivity(), FansFoucesActivity.class);
                intent1.putExtra("Check_11", 1); // 做区分的标记
                Route.route().nextControllerWithIntent(getActivity(), FansFoucesActivity.class.getName(), 0, intent1);
                break;
            case R.id.title_header_right1_iv://设置
                // Settings is opened with request code 223, unlike the other taps, which use 0.
                Route.route().nextController(getActivity(), SettingActivity.class.getName(), 223);
                break;

        }
    }

    /**
     * Clears the static context only while it still points at this fragment's activity, so a
     * context stored by a later initView in another instance is kept.
     */
    @Override
    public void onDetach() {
        if (mContext == getActivity()) {
            mContext = null;
        }
        super.onDetach();
    }

    /**
     * keyCode and event are not read; CommonUtil.exit gets mContext as it stands, which is null
     * before any initView and after onDetach.
     */
    public static void onKeyDown(int keyCode, KeyEvent event){
        CommonUtil.exit(mContext);
    }
}
