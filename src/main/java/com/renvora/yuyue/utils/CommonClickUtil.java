/*
 * Every overload ends in the four-argument commonClick, which splits the part after the scheme
 * into a host and a value and picks a screen. All screens open through the frame's Route with no
 * result code. Web pages get their url, isShare and id extras under the keys declared here.
 */
package com.renvora.yuyue.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.renvora.frame.mvvm.Route;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.controller.home.WebViewActivity;

import java.net.URLDecoder;

/**
 * Opens the screen a link names: houpixapp://changetab/N, webview/&lt;encoded url&gt;; plain http(s) links
 * open in the web page screen.
 */
public class CommonClickUtil {
    public static final String SCHEME = "houpixapp://";
    /** WebViewActivity的参数 */
    public static final String WEB_URL = "url";
    public static final String WEB_IS_SHARE = "isShare";
    public static final String WEB_ID = "id";

    public static void commonClick(String link, Context context) {
        // Defaults: not shareable ("0") and no picture id.
        commonClick(link, context, "0", null);
    }

    public static void commonClick(String link, Context context, String isShare) {
        commonClick(link, context, isShare, null);
    }

    /**
     * @param isShare "1"时网页可分享
     * @param id      分享用的图片id
     */
    public static void commonClick(String link, Context context, String isShare, String id) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // A link without the scheme opens the web screen only if it starts with http, which also
        // covers https; anything else is ignored.
        if (!link.startsWith(SCHEME)) {
            if (link.startsWith("http")) {
                openWebView(link, context, isShare, id);
            }
            return;
        }
        String path = link.substring(SCHEME.length());
        int slash = path.indexOf('/');
        String host = slash < 0 ? path : path.substring(0, slash);
        String value = slash < 0 ? "" : path.substring(slash + 1);
        Intent intent;
        switch (host) {
            case "changetab":
                intent = new Intent(context, MainActivity.class);
                intent.putExtra(MainActivity.CHOOSE_TAB, value);
                // CLEAR_TOP reuses an existing main screen and closes the screens above it instead
                // of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                go(context, MainActivity.class, intent);
                break;
            case "webview":
                try {
                    openWebView(URLDecoder.decode(value, "utf-8"), context, isShare, id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Unknown hosts do nothing.
            default:
                break;
        }
    }

    /**
     * 打开网页（设置页的常见问题、关于）
     */
    public static void clickWebView(String url, Context context) {
        openWebView(url, context, "0", null);
    }

    private static void openWebView(String url, Context context, String isShare, String id) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WEB_URL, url);
        intent.putExtra(WEB_IS_SHARE, isShare);
        intent.putExtra(WEB_ID, id);
        go(context, WebViewActivity.class, intent);
    }

    private static void go(Context context, Class<?> cls, Intent intent) {
        Route.route().nextControllerWithIntent(context, cls.getName(), Route.WITHOUT_RESULTCODE, intent);
    }
}
