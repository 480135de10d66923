/*
 * Reads and writes strings in the private "config" preferences file, opened from the given Context
 * on each call, and decodes the gallery search history stored there as a JSON array of strings.
 * putString uses commit, which writes to disk before it returns.
 */
package com.renvora.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 读写
 */
public class PrefUtils {

    private static final String PREF_NAME = "config";
    /** 图集搜索历史（JSON 数组） */
    private static final String SEARCH_HISTORY = "gallery_search_history";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue, Context context) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putString(String key, String value, Context context) {
        getPreferences(context).edit().putString(key, value).commit();
    }

    /** 搜索历史，没有时为空列表 */
    public static List<String> getSearch(Context context) {
        String json = getString(SEARCH_HISTORY, null, context);
        // A missing key (null default), an empty string, or JSON null from Gson all lead to a new
        // empty list below; text that is not a string array makes Gson throw, which is not caught
        // here.
        List<String> list = json == null || json.length() == 0 ? null
                : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() {
                }.getType());
        return list == null ? new ArrayList<String>() : list;
    }
}
