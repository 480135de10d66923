/*
 * Answers whether an app is installed by scanning the full installed-package list for one exact
 * package name.
 */
package com.renvora.yuyue.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * Checks for installed apps.
 */
public class AppInstallUtils {

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        // Flag 0 lists packages without extra details. The check is a linear scan that returns on
        // the first match.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if ("com.tencent.mm".equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }
}
