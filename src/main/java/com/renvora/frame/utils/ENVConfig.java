/*
 * Opens the app's private "yuyue_config" preferences once, when the class is first loaded, using
 * the application context.
 */
package com.renvora.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvora.yuyue.app.YuYueApplication;

/**
 * 本地配置：应用的 SharedPreferences（首次使用时打开）
 */
public class ENVConfig {

    public static SharedPreferences sp = YuYueApplication.getContext()
            .getSharedPreferences("yuyue_config", Context.MODE_PRIVATE);
}
