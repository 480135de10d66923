/*
 * A lazily created singleton holding a set of activities that closeAllActivity finishes together.
 * Callers add an activity when it starts and remove it when it ends; otherwise the set keeps it.
 */
package com.renvora.yuyue.utils;

import android.app.Activity;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 抽奖流程的Activity集合，goHome时一起关闭
 */
public class AcitivityManager {
    private static AcitivityManager instance;
    /**
     * Keeps insertion order, so activities finish in the order they were added. Adding the same
     * activity twice is ignored.
     */
    private Set<Activity> activities = new LinkedHashSet<>();

    public static AcitivityManager getInstance() {
        if (instance == null) {
            instance = new AcitivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void closeAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
