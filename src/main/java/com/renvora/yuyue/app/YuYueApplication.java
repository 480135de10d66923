/*
 * Sets up process-wide state when the app starts. It keeps static references to itself and its
 * application context, and installs a crash handler that relaunches the splash screen. It also
 * registers the view-model table and the user center. onCreate must run before any static getter
 * is used, because getContext, geResources and getInstance return fields assigned there. The
 * instance also holds a user agent prefix and ad version info that other code sets and reads.
 */
package com.renvora.yuyue.app;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

import com.easemob.chat.ConnectionListener;
import com.umeng.analytics.MobclickAgent;
import com.renvora.frame.base.UserCenter;
import com.renvora.frame.mvvm.ViewModelManager;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.frame.utils.SysActivityManage;
import com.renvora.yuyue.base.ViewModelPlist;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.networkservice.model.MainAdsInfo;

public class YuYueApplication extends Application {
    public static Context mContext;
    private String appCode;
    private static YuYueApplication application;

    private static String trackingId = "";

    private PendingIntent restartIntent;

    private String mUserAgent;

    private MainAdsInfo adsVersionInfo = null;

    /**
     * On any uncaught exception in any thread, schedules restartIntent to fire one second later on
     * the wall-clock alarm, then closes every activity tracked by SysActivityManage.
     */
    public Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis()
                    + 1000, restartIntent); // 1秒以后重新启动
            // 结束整个程序
            SysActivityManage.getInstance().exit();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;

        mContext = getApplicationContext();

        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);

        Intent intent = new Intent();
        // The splash activity is addressed by package and class name strings, so a rename of that
        // class will not be caught at compile time.
        intent.setClassName("com.renvora.yuyue", "com.renvora.yuyue.controller.account.SplashActivity");
        restartIntent = PendingIntent.getActivity(
                getApplicationContext(), 0, intent,
                Intent.FLAG_ACTIVITY_NEW_TASK);
        // Installed only after restartIntent is built, so the handler has a pending intent to
        // schedule.
        Thread.setDefaultUncaughtExceptionHandler(restartHandler);
        initConfig();
        initMVVM();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files here because attachBaseContext runs before onCreate, so
        // classes outside the main dex can load during startup.
        MultiDex.install(this);
    }

    public void initConfig() {
        userCenter = UserCenter.getInstance();
    }


    public void initMVVM() {
        // Registers the ViewModelPlist map with the shared ViewModelManager so view models can be
        // resolved later.
        ViewModelManager.manager().addViewModelPlist(ViewModelPlist.hashMap);
    }

    public void initServiceMediator() {
        YuYueServiceMediator.sharedInstance().setHttpHeader(mContext);
        if (UserCenter.getInstance().getMember() != null) {
        }
    }

    public static Context getContext() {
        return mContext;
    }

    public UserCenter userCenter;

    /**
     * Throws NullPointerException if called before onCreate, because mContext is still null then.
     */
    public static Resources geResources() {
        return mContext.getResources();
    }

    public static YuYueApplication getInstance() {
        return application;
    }

    public String getAppCode() {
        // 获取packagemanager的实例
        PackageManager packageManager = this.getPackageManager();
        // getPackageName()是当前应用的包名，0代表不附加额外信息
        PackageInfo packInfo = null;
        String version = "";
        try {
            // Flag 0 asks for no extra package details; if the package is not found, the trace is
            // printed and an empty string is returned.
            packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public void setmUserAgent(String mUserAgent) {
        this.mUserAgent = mUserAgent;
    }

    public String getUserAgentData() {
        String result = "houpixapp/" + CommonUtil.getAppVersionName(getApplicationContext()) + "/" + CommonUtil.getHandSetInfo() ;
        // If setmUserAgent was never called, the result starts with "null", because Java
        // concatenation turns a null reference into that text.
        return mUserAgent + result;
    }

    public MainAdsInfo getAdsVersionInfo() {
        return adsVersionInfo;
    }

    public void setAdsVersionInfo(MainAdsInfo adsVersionInfo) {
        this.adsVersionInfo = adsVersionInfo;
    }

    class MyConnectionListener implements ConnectionListener {
        @Override
        public void onReConnecting() {
        }

        @Override
        public void onReConnected() {
        }

        @Override
        public void onDisConnected(String errorString) {
            if (errorString != null && errorString.contains("conflict")) {

            }
        }

        @Override
        public void onConnecting(String progress) {

        }

        @Override
        public void onConnected() {

        }

    }
}
