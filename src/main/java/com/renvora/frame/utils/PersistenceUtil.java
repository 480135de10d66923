package com.renvora.frame.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Saves objects as JSON in ENVConfig.sp.
 */
public class PersistenceUtil {

    private static final Gson gson = new Gson();

    public static void saveObjectToSharePreferences(Object object, String key) {
        ENVConfig.sp.edit().putString(key, gson.toJson(object)).commit();
    }

    /**
     * The stored object as clazz; "" when nothing is stored, and the stored text itself when it
     * does not parse as clazz.
     */
    public static Object getObjectFromSharePreferences(String key, Class<?> clazz) {
        String json = ENVConfig.sp.getString(key, "");
        if (json.length() == 0) {
            return "";
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return json;
        }
    }
}
