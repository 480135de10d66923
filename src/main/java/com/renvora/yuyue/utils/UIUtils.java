/*
 * Every helper goes through the application-wide context, so results follow the app's resources
 * and its current display configuration, not any single activity.
 */
package com.renvora.yuyue.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import com.renvora.yuyue.app.YuYueApplication;

/**
 * UI helpers on the application context: resources, dp conversion, inflating and screen size.
 */
public class UIUtils {

    public static Context getContext() {
        return YuYueApplication.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public static int getIntFromDimens(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static View inflate(int layoutId) {
        // Inflates with no parent, so the layout parameters of the XML root are dropped until the
        // view is added somewhere.
        return View.inflate(getContext(), layoutId, null);
    }

    public static int dip2px(int dip) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 is 28.0,
        // which truncates to 28.
        return (int) (dip * density + 0.5f);
    }

    /**
     * 屏幕宽高，[0]为宽，[1]为高
     */
    public static int[] getwidthHeight() {
        // Reads the current display, so width and height swap when the orientation changes.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
