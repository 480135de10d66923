/*
 * Static helpers only. Each parse trims first and catches every exception, including one for null
 * input, and returns 0.
 */
package com.renvora.yuyue.utils;

import android.text.TextUtils;

/**
 * String checks and number parsing that give 0 for empty or malformed text.
 */
public class StringUtil {

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobileNumber(String mobile) {
        // A 1 followed by exactly ten digits passes. Twelve digits, a leading plus sign or spaces
        // fail, because matches needs the whole string.
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1\\d{10}$");
    }

    public static int parseInt(String s) {
        try {
            // " 42 " gives 42, while "4.2", "" and null give 0, which looks the same as a real 0.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
