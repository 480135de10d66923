/*
 * Static helpers that each fetch the instance from AcitivityManager.getInstance and pass the call
 * on: addToSet calls addActivity, removeToSet calls removeActivity, and goHome calls
 * closeAllActivity; no state is kept here.
 */
package com.renvora.yuyue.utils;

import android.app.Activity;

/**
 * 抽奖页面管理工具
 */
public class ChouJiangUtils {

    /**
     * 添加到约币集合
     *
     * @param activity
     */
    public static void addToSet(Activity activity) {
        AcitivityManager manager = AcitivityManager.getInstance();
        manager.addActivity(activity);
    }

    /**
     * 从约币集合删除已存在的Activity
     *
     * @param activity
     */
    public static void removeToSet(Activity activity) {
        AcitivityManager manager = AcitivityManager.getInstance();
        manager.removeActivity(activity);
    }

    /**
     * 返回首页
     */
    public static void goHome() {
        AcitivityManager manager = AcitivityManager.getInstance();
        manager.closeAllActivity();
    }


}
