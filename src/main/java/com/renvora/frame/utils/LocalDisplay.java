/*
 * Converts dp to pixels with the system display density.
 */
package com.renvora.frame.utils;

import android.content.res.Resources;

/**
 * 屏幕尺寸换算
 */
public class LocalDisplay {

    public static int dp2px(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which becomes 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
