/*
 * All work happens in the constructor. It compares the reply's version code with the installed
 * one, then either shows a toast or shows a two-button dialog. The update button reuses one shared
 * UpdateUtil, creating it on first use, and starts a download only when none is running and a URL
 * is present. The later button writes the offered code as a string under UPDATE_VERSION_CODE.
 */
package com.renvora.yuyue.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.renvora.frame.utils.CommonUtil;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.frame.utils.UpdateUtil;
import com.renvora.yuyue.R;
import com.renvora.yuyue.networkservice.model.MainAdsInfo;

/**
 * Prompts for the app version the app-version reply names when it is newer than the installed one,
 * else says the app is up to date: update downloads the apk, later remembers the version so the
 * home tab does not ask again.
 */
public class UpdateVersionUtil {
    /** 与HomeFragment.getSharefVersionCode读取的一致 */
    public static final String UPDATE_DB = "update_version_db";
    public static final String UPDATE_VERSION_CODE = "updateVersionCode";

    public UpdateVersionUtil(final Activity activity, MainAdsInfo mainAdsInfo) {
        // mainAdsInfo and its data must be non-null. A missing version block returns with no
        // message at all.
        final MainAdsInfo.Version version = mainAdsInfo.getData().getVersion();
        if (version == null) {
            return;
        }
        // Equal codes count as up to date: with the installed code 12, a reply of 12 shows the
        // toast and 13 shows the dialog.
        if (version.getVersionCode() <= CommonUtil.getAppVersionCode(activity)) {
            ToastUtils.showShort(activity, "当前已是最新版本");
            return;
        }
        // An empty description falls back to a generic prompt, and a null version name leaves only
        // the title prefix.
        String message = TextUtils.isEmpty(version.getDescription()) ? "发现新版本，是否更新？" : version.getDescription();
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (version.getVersionName() == null ? "" : version.getVersionName()))
                .setMessage(message)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (UpdateUtil.update == null) {
                            UpdateUtil.update = new UpdateUtil();
                        }
                        // Tapping update while a download is running, or when there is no URL,
                        // only closes the dialog.
                        if (!UpdateUtil.update.isUpdating() && !TextUtils.isEmpty(version.getDownloadUrl())) {
                            UpdateUtil.update.initUpdateUtil(activity);
                            UpdateUtil.update.setDrawabledIconId(R.mipmap.ic_launcher);
                            UpdateUtil.update.downloadApkFile(version.getDownloadUrl(), activity);
                        }
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored as text, for example "13", so readers must parse it. commit
                        // writes synchronously.
                        activity.getSharedPreferences(UPDATE_DB, Context.MODE_PRIVATE).edit()
                                .putString(UPDATE_VERSION_CODE, String.valueOf(version.getVersionCode())).commit();
                    }
                })
                .show();
    }
}
