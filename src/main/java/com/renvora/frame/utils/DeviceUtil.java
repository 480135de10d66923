/*
 * Asks the package manager whether any activity answers the given action with an empty tel: URI,
 * so a caller can tell whether dialing is possible.
 */
package com.renvora.frame.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 设备能力
 */
public class DeviceUtil {

    /** 是否有应用能处理该拨号动作（如 Intent.ACTION_DIAL） */
    public static boolean isCallIntentAvailable(Context context, String action) {
        Intent intent = new Intent(action, Uri.parse("tel:"));
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
