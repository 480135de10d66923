/*
 * Shows short or long toasts from a string or a string resource. The form of showShort without a
 * Context uses the application context from YuYueApplication, and the two-argument showShort only
 * forwards to show.
 */
package com.renvora.frame.utils;

import android.content.Context;
import android.widget.Toast;

import com.renvora.yuyue.app.YuYueApplication;

/**
 * Toast 工具；不带 Context 的形式用应用的 Context
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The application context lets this run where no activity is at hand.
     */
    public static void showShort(String msg) {
        show(YuYueApplication.getContext(), msg);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg);
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
