/*
 * Keeps one shared list of the activities opened during ordering, so they can all be closed
 * together once the order is placed. Callers add and remove each screen themselves. getInstance
 * creates the single instance lazily under the class lock.
 */
package com.renvora.frame.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单流程中打开的页面，下单完成后一起关闭
 */
public class OrderSysActivityManage {

    private static OrderSysActivityManage instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized OrderSysActivityManage getInstance() {
        if (instance == null) {
            instance = new OrderSysActivityManage();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * finish() does not take an activity out of this list, so clear() is what empties it; an
     * activity added twice is finished twice.
     */
    public void closeAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
