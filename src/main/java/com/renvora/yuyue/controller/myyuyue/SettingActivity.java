/*
 * Shows the settings screen: it fills in the cache size and app version, and routes each row's
 * click to password reset, help, web pages, a version check, cache clearing or logout. Network
 * work goes through doTask, and the framework replies in refreshData or requestFailedHandle with a
 * TaskToken whose method name ("doLogout" or "getMainAds") picks the branch. The results are read
 * from the SettingViewmodel bound in alreadyBindBaseViewModel. Cache clearing runs on a ThreadShow
 * worker that posts two messages to the handler, which updates the progress dialog and cache size
 * on the UI thread. A successful logout ends the activity with RESULT_LOGOUT, and the back button
 * ends it with RESULT_OK.
 */
package com.renvora.yuyue.controller.myyuyue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.base.UserCenter;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.frame.utils.DataCleanManager;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.app.YuYueApplication;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.constacts.YuyueCookie;
import com.renvora.yuyue.controller.mine.RegistActivity;
import com.renvora.yuyue.dialog.DownLoadApkDialog;
import com.renvora.yuyue.dialog.LoginOutDialog;
import com.renvora.yuyue.networkaccess.YuYueRequestUrl;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.MainAdsInfo;
import com.renvora.yuyue.utils.CommonClickUtil;
import com.renvora.yuyue.utils.UpdateVersionUtil;
import com.renvora.yuyue.viewmodel.SettingViewmodel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.HashMap;


public class SettingActivity extends CommonBaseActivity implements View.OnClickListener, ConfirmDialogBtnClickListener {

    private TitleBarView mTitleBarView;
    private IconView titleHeaderLeftIv;
    private IconView titleHeaderRight1Iv;
    private IconView titleHeaderRight2Iv;
    private TextView titleHeaderTitleTv;
    private LinearLayout vSettingItemRepwd;
    private RelativeLayout vSettingItemClear;
    private RelativeLayout vSettingItemVersionUpdate;
    private RelativeLayout vSettingItemHelp;
    private TextView tvClearNum;
    private RelativeLayout vSettingItemProblem;
    private RelativeLayout vSettingItemAboutYuyue;
    private Button btnSettingExit;
    private SettingViewmodel mViewModel;
    private DownLoadApkDialog downloadDialod = null;
    private TextView tvVersionName;
    private AlertDialog alertDialog = null;
    private String updateType = "";
    private String versionNameDB = "";
    private String downUrl = "";
    /**
     * Logout confirmation dialog, kept so that refreshData can dismiss it once the logout request
     * succeeds.
     */
    private LoginOutDialog sigonDialog;
    /**
     * Version info taken from the last getMainAds reply or from the application cache, and passed
     * to UpdateVersionUtil.
     */
    private MainAdsInfo mainAdsInfo = null;
    /**
     * Result code set when logout succeeds, so the calling screen can tell a logout apart from a
     * plain back press, which sets RESULT_OK.
     */
    public static final int RESULT_LOGOUT = 224;
    private TextView tvClear;
    private ProgressBar pbClear;
    /**
     * Dialog of the current cache clear; onDestroy sets it to null so that handler messages
     * arriving afterwards are ignored.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Order matters: initDate writes to views that assignViews and initTitleViews look up, so
        // it must run after both of them.
        assignViews();
        initTitleViews();
        initDate();

    }

    private void initDate() {
        try {
            // getTotalCacheSize may throw; on failure the label keeps its layout text and the rest
            // of the setup still runs.
            tvClearNum.setText(DataCleanManager.getTotalCacheSize(this));

        } catch (Exception e) {
            e.printStackTrace();

        }
        vSettingItemRepwd.setOnClickListener(this);
        vSettingItemClear.setOnClickListener(this);
        vSettingItemHelp.setOnClickListener(this);
        vSettingItemProblem.setOnClickListener(this);
        vSettingItemAboutYuyue.setOnClickListener(this);
        vSettingItemVersionUpdate.setOnClickListener(this);
        btnSettingExit.setOnClickListener(this);
        titleHeaderLeftIv.setOnClickListener(this);
        titleHeaderLeftIv.setText(getString(R.string.fanhui));
        titleHeaderTitleTv.setText(getString(R.string.mine_setting));
        titleHeaderRight1Iv.setVisibility(View.GONE);
        titleHeaderRight2Iv.setVisibility(View.GONE);
        tvVersionName.setText(CommonUtil.getAppVersionName(this));

    }

    private void assignViews() {
        mTitleBarView = (TitleBarView) findViewById(R.id.setting_activity_title_barview);
        // The title bar's child views are set up here through mTitleBarView; initDate sets the
        // same back label again through the fields found by initTitleViews.
        mTitleBarView.titleHeaderLeftIv.setText(R.string.fanhui);
        mTitleBarView.titleHeaderLeftIv.setOnClickListener(this);
        mTitleBarView.titleHeaderRight1Iv.setVisibility(View.GONE);
        mTitleBarView.titleHeaderUnderLine.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        vSettingItemRepwd = (LinearLayout) findViewById(R.id.v_setting_item_repwd);
        vSettingItemClear = (RelativeLayout) findViewById(R.id.v_setting_item_clear);
        vSettingItemHelp = (RelativeLayout) findViewById(R.id.v_setting_item_help);
        tvClearNum = (TextView) findViewById(R.id.tv_setting_item_clear_num);
        vSettingItemProblem = (RelativeLayout) findViewById(R.id.v_setting_item_problem);
        vSettingItemAboutYuyue = (RelativeLayout) findViewById(R.id.v_setting_item_about_yuyue);
        btnSettingExit = (Button) findViewById(R.id.btn_setting_exit);
        vSettingItemVersionUpdate = (RelativeLayout) findViewById(R.id.v_setting_item_version_update);
        tvVersionName = (TextView) findViewById(R.id.tv_version_name);
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        // Only the logout request shows a network error toast; a failed getMainAds request just
        // closes the loading dialog.
        if(token.method.equals("doLogout")){
            ToastUtils.showLong(this, getString(R.string.base_network_error));
        }
        PromptManager.closeLoddingDialog();
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // The loading dialog is closed before branching, which covers both the doLogout and the
        // getMainAds replies.
        PromptManager.closeLoddingDialog();
        if(token.method.equals("doLogout")){
            BaseBean bean =  mViewModel.baseBean;
            if(bean != null){
                // Code "0" is the only value treated as success; any other code or a null bean
                // changes no login state and keeps the activity open.
                if("0".equals(bean.getCode())){
                    UserCenter.getInstance();
                    sigonDialog.dismiss();
                    // Local login state and cookies are cleared before setResult, so the caller
                    // receives RESULT_LOGOUT when this activity finishes.
                    YuYueGlobalVariable.isLogin = false;
                    YuyueCookie.getInstance().logoutSharefCookies(this);
                    setResult(RESULT_LOGOUT);
                    this.finish();
                }
            }
        }
        if(token.method.equals("getMainAds")){
            mainAdsInfo = mViewModel.mainAdsInfo;
            // The reply is stored in the application even when null, so a later click on the
            // version row either reuses it or, if it is null, requests again.
            YuYueApplication.getInstance().setAdsVersionInfo(mainAdsInfo);

            if (mainAdsInfo != null) {
                new UpdateVersionUtil(this, mainAdsInfo);

            }
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        mViewModel = (SettingViewmodel) baseViewModel;
    }

    private void initTitleViews() {
        titleHeaderTitleTv = (TextView) findViewById(R.id.title_header_title_tv);
        titleHeaderLeftIv = (IconView) findViewById(R.id.title_header_left_iv);
        titleHeaderRight1Iv = (IconView) findViewById(R.id.title_header_right1_iv);
        titleHeaderRight2Iv = (IconView) findViewById(R.id.title_header_right2_iv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_setting_item_repwd:
                Intent intent = new Intent(this, RegistActivity.class);
                intent.putExtra("entrance", RegistActivity.ACTIVITY_RESET_PWD);
                Route.route().nextControllerWithIntent(this, RegistActivity.class.getName(), 0, intent);
                break;
            case R.id.v_setting_item_help:
                Route.route().nextController(this, HelpAndFeedbackActivity.class.getName(), 0);
                break;
            case R.id.v_setting_item_problem:
                CommonClickUtil.clickWebView(YuYueRequestUrl.SETTING_COMMONT_PROBLE, this);
                break;
            case R.id.v_setting_item_about_yuyue:
                CommonClickUtil.clickWebView(YuYueRequestUrl.SETTING_ABOUT_YUYUE, this);
                break;
            case R.id.v_setting_item_version_update:

                // Version info cached by the application is reused when present; only when it is
                // null is a getMainAds request sent, and its reply reaches UpdateVersionUtil
                // through refreshData.
                mainAdsInfo = YuYueApplication.getInstance().getAdsVersionInfo();
                if(mainAdsInfo != null){
                    new UpdateVersionUtil(this, mainAdsInfo);
                }else{
                    getAdsRequestion();
                }

                break;
            case R.id.v_setting_item_clear:
                clearCache();
                break;
            case R.id.btn_setting_exit:
                isExit();
                break;
            case R.id.title_header_left_iv:
                // The back button returns RESULT_OK, unlike a successful logout, which returns
                // RESULT_LOGOUT.
                setResult(RESULT_OK);
                this.finish();
                break;
        }
    }




    private void isExit() {
        // This activity is passed as the ConfirmDialogBtnClickListener, so pressing OK leads to
        // onOKBtnClick and the logout request.
        sigonDialog = new LoginOutDialog(this, this);
        sigonDialog.setCanceledOnTouchOutside(false);
        sigonDialog.show("", getString(R.string.mine_setting_logout_hint));
    }


    /**
     * Builds a titleless dialog and starts the worker before showing it; touching outside does not
     * close it, so it stays up until the handler gets message 2.
     */
    private void clearCache() {
        View VClearing = View.inflate(this, R.layout.dialog_setting_clearing,null);
        tvClear = (TextView) VClearing.findViewById(R.id.tv_setting_item_clear);
        pbClear = (ProgressBar) VClearing.findViewById(R.id.pb_setting_item_clear);
        dialog = null;
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(VClearing);

        new ThreadShow().start();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // Clears the cache, then reports "finished" and closes the dialog after short delays
    class ThreadShow extends Thread {
        /**
         * Runs off the UI thread, so it changes no views and only posts messages: what 1 after
         * about 3 s, then what 2 about 1 s later.
         */
        @Override
        public void run() {
            DataCleanManager.clearAllCache(SettingActivity.this);
            try {
                Thread.sleep(3000);
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);

                sleep(1000);
                Message msg = handler.obtainMessage();
                msg.what = 2;
                handler.sendMessage(msg);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created while the activity is constructed, so its messages are handled on the main thread,
     * where views may be changed. Message 1 shows the finished text, hides the spinner and
     * refreshes the cache size; message 2 closes the dialog and refreshes the size again.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // dialog is null after onDestroy, so a message that arrives late does nothing.
            if (dialog == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    tvClear.setText(getString(R.string.mine_setting_clear_cache_finish));
                    pbClear.setVisibility(View.INVISIBLE);
                    try {
                        tvClearNum.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    dialog.dismiss();
                    try {
                        tvClearNum.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pending messages are dropped and dialog is cleared, so later sends from ThreadShow find
        // no dialog, and an open dialog is dismissed before the activity goes away.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();
    }

    @Override
    public void onOKBtnClick() {
        // Sends the logout request; its result arrives in refreshData or requestFailedHandle under
        // the "doLogout" token.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("requestType","2");
        doTask("doLogout", params);
        PromptManager.showLoddingDialog(this);
    }

    @Override
    public void onCancelBtnClick() {
    }

    /**
     * Requests version info under the "getMainAds" token with a loading dialog shown; refreshData
     * caches the reply and opens UpdateVersionUtil when it is not null.
     */
    public void getAdsRequestion(){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("requestType","1");
        PromptManager.showLoddingDialog(this);
        doTask("getMainAds", params);
    }
}
