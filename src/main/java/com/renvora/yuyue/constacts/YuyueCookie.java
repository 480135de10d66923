/*
 * Copies the cookies of the shared SingleHttpClient into a name-to-value table and a private
 * preferences file after login, and at logout empties the client's cookie store, that table and
 * the file. Both methods act on the one process-wide client, and the lazily built singleton holds
 * no fields of its own.
 */
package com.renvora.yuyue.constacts;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvora.frame.networkaccessor.SingleHttpClient;

import org.apache.http.cookie.Cookie;

import java.util.HashMap;

/**
 * The session cookies of the shared HTTP client, kept in SingleHttpClient's cookie table and in
 * SharedPreferences after login, and dropped at logout.
 */
public class YuyueCookie {

    private static final String PREF_NAME = "yuyue_cookie";
    private static YuyueCookie instance;

    /**
     * Synchronized, so two threads calling it at the same moment still end up with one instance.
     */
    public static synchronized YuyueCookie getInstance() {
        if (instance == null) {
            instance = new YuyueCookie();
        }
        return instance;
    }

    public void saveSharefCookies(Context context) {
        HashMap<String, String> cookieHash = new HashMap<String, String>();
        // Each cookie is stored under its own name as the key, so a later cookie with the same
        // name overwrites the earlier one in both the map and the file.
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        for (Cookie cookie : SingleHttpClient.getInstance().getCookieStore().getCookies()) {
            cookieHash.put(cookie.getName(), cookie.getValue());
            editor.putString(cookie.getName(), cookie.getValue());
        }
        // commit writes synchronously, so the file already holds the cookies by the time the table
        // is handed to the client.
        editor.commit();
        SingleHttpClient.setCookieHash(cookieHash);
    }

    public void logoutSharefCookies(Context context) {
        // Logout clears the same three places the save fills: the client's cookie store, its table
        // (set to null rather than to an empty map) and the whole preferences file.
        SingleHttpClient.getInstance().getCookieStore().clear();
        SingleHttpClient.setCookieHash(null);
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
