/*
 * Static helpers built on Android system services: hiding and showing the soft keyboard, version
 * lookup from the package manager, a device string, a network check, regex checks for ID card
 * numbers, emails and phone numbers, and a press-twice-to-exit timer kept in the static
 * lastExitTime.
 */
package com.renvora.frame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 通用工具：键盘、版本、网络、格式校验、两次返回退出
 */
public class CommonUtil {

    /** 两次返回键的最大间隔 */
    private static final long EXIT_INTERVAL = 2000;
    /**
     * Starts at 0, so the first call to exit always shows the toast.
     */
    private static long lastExitTime;

    /** 收起当前页面的软键盘 */
    public static void KeyBoardCancel(Activity activity) {
        // Does nothing when no view in the activity has focus.
        View view = activity.getCurrentFocus();
        if (view != null) {
            KeyBoardCancel(view);
        }
    }

    public static void KeyBoardCancel(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 弹出软键盘 */
    public static void KeyBoardPop(EditText editText) {
        // The field takes focus first so that showSoftInput targets it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** 再按一次退出：两秒内第二次调用时关闭所有页面 */
    public static void exit(Context context) {
        long now = System.currentTimeMillis();
        // For example, calls at 1000 ms and 2500 ms are 1500 ms apart, so the second one exits. A
        // call at 3500 ms instead of 2500 ms is 2500 ms after the first, so it shows the toast
        // again and restarts the timer. Calls exactly 2000 ms apart also exit.
        if (now - lastExitTime > EXIT_INTERVAL) {
            ToastUtils.show(context, "再按一次退出程序");
            lastExitTime = now;
        } else {
            SysActivityManage.getInstance().exit();
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A null result makes the version code 0 and the version name an empty string.
            return null;
        }
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /** 手机型号/系统版本 */
    public static String getHandSetInfo() {
        return Build.MODEL + "/Android" + Build.VERSION.RELEASE;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network counts as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 身份证号：15位数字，或17位数字加一位数字或X */
    public static boolean isCardCode(String code) {
        // Pattern.matches must match the whole string; for example, 17 digits followed by x pass,
        // and 16 digits fail.
        return Pattern.matches("^(\\d{15}|\\d{17}[\\dXx])$", code);
    }

    public static boolean isEmail(String email) {
        return Pattern.matches("^[\\w.-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /** 11位手机号，1开头 */
    public static boolean isPhone(String phone) {
        return Pattern.matches("^1\\d{10}$", phone);
    }
}
