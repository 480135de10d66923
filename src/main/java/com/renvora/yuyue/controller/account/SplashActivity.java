/*
 * Entry screen: it saves the link the app was opened with in a static field and records the
 * WebView user agent in the application object. When a member is already stored, it first asks the
 * server for setting info. Every outcome (a reply, a failed request or no network) ends in next(),
 * which opens GuideActivity until the guide flag is set and AdsActivity after that, then closes
 * this screen. The stored member is replaced, and the login flag set, only when the reply carries
 * code 0.
 */
package com.renvora.yuyue.controller.account;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.base.UserCenter;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PrefUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.app.YuYueApplication;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.networkservice.model.Member;
import com.renvora.yuyue.viewmodel.SplashViewModel;

import java.util.HashMap;

/**
 * Launcher: keeps the launch link, refreshes a stored member, then the intro (first run) or the ad
 * page.
 */
public class SplashActivity extends CommonBaseActivity implements BaseActivity.NoNetListner {
    /**
     * The houpixapp:// link the app was started with; HomeFragment follows it.
     */
    public static Uri uri;
    /**
     * Preferences key shared with GuideActivity, which writes it when the guide is closed.
     */
    public static final String GUIDE_SHOWN = "guide_shown";
    private SplashViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setNoNetListner(this);
        // This is null when the app was launched without a data link.
        uri = getIntent().getData();
        // A WebView is created only to read the platform's default user agent string.
        YuYueApplication.getInstance().setmUserAgent(new WebView(this).getSettings().getUserAgentString());
        if (UserCenter.getInstance().getMember() != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("requestType", "1");
            // The member refresh; its result comes back in refreshData, or in requestFailedHandle
            // or noNetWork when it fails.
            doTask("getSettingInfo", params);
        } else {
            next();
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // The view model is cast once here, and refreshData then reads the member from it.
        mViewModel = (SplashViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        if (token.method.equals("getSettingInfo")) {
            Member member = mViewModel.member;
            // On any other code, or with no member, the stored member and isLogin are left as they
            // were, and startup still goes on.
            if (member != null && "0".equals(member.code)) {
                UserCenter.getInstance().setMember(member);
                YuYueGlobalVariable.isLogin = true;
            }
            next();
        }
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        // A failed refresh does not block startup.
        next();
    }

    @Override
    public void noNetWork() {
        next();
    }

    private void next() {
        // An empty stored value, as on a fresh install, counts as the first run.
        boolean firstRun = TextUtils.isEmpty(PrefUtils.getString(GUIDE_SHOWN, "", this));
        String next = firstRun ? GuideActivity.class.getName() : AdsActivity.class.getName();
        Route.route().nextController(this, next, Route.WITHOUT_RESULTCODE);
        finish();
    }
}
