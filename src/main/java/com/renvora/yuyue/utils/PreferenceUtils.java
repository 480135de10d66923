/*
 * Reads and writes strings in one private preference file through the application context. A
 * missing key reads as an empty string.
 */
package com.renvora.yuyue.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference保存工具类（搜索历史等），存于应用的 yuyue_preference
 */
public class PreferenceUtils {
    public static final String PREFERENCE_NAME = "yuyue_preference";

    private static SharedPreferences getPreferences() {
        return UIUtils.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        // commit writes synchronously and blocks the caller until the value is stored.
        getPreferences().edit().putString(key, value).commit();
    }
}
