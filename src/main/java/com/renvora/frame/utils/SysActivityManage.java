package com.renvora.frame.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the started screens, the most recently started last, to close several at once.
 */
public class SysActivityManage {

    private static SysActivityManage instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized SysActivityManage getInstance() {
        if (instance == null) {
            instance = new SysActivityManage();
        }
        return instance;
    }

    /** Adding a tracked activity again moves it to the end. */
    public void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    /** 关闭所有页面 */
    public void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    /** 发布话题后关闭发布页和添加标签页（最上面两个页面） */
    public void removeTopicActivity() {
        finishTop(2);
    }

    /** 注册完成后关闭注册页和登录页（最上面两个页面） */
    public void removeTwoWView() {
        finishTop(2);
    }

    private void finishTop(int count) {
        for (int i = activities.size() - 1; i >= 0 && count > 0; i--) {
            Activity activity = activities.remove(i);
            if (!activity.isFinishing()) {
                activity.finish();
                count--;
            }
        }
    }
}
