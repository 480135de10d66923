/*
 * Downloads an APK update while showing progress in a status-bar notification with id 0, then
 * opens the installer. downloadApkFile posts the first notification, runs
 * ServiceMediator.downloadAPK on a new thread and hands the response to downloadHandler, using the
 * return code as the message what. Code 200 with a file leads to finishedDownloadApk, which
 * announces completion and starts install; any other code reports failure. initUpdateUtil must run
 * before any notification method, because they use the activity and notification manager it sets.
 * showNotification must run before downloadProgress, finishedDownloadApk or install, because they
 * reuse the mNotification it creates.
 */
package com.renvora.frame.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.renvora.frame.networkservice.ServiceMediator;
import com.renvora.frame.networkservice.ServiceResponse;

import java.io.File;

@SuppressLint({ "HandlerLeak", "DefaultLocale" })
public class UpdateUtil {
    public static UpdateUtil update;

    // 通知栏
    private Notification mNotification;
    // 通知栏管理器
    private NotificationManager mNotificationManager;
    // 上一次进度
    private int lastProgress;
    // 图片的Id
    private int drawabledIconId;
    // 软件版本更新提示框
    private AlertDialog versionUpdateDialog;
    // 下载对象
    private File mfile;
    private Activity mainActivity;

    // the state of apk file is updating
    private Boolean isApkDownloading = false;

    public Activity getActivity() {
        return mainActivity;
    }

    /**
     * 校验版本失败。
     *
     * @param errDesc
     */
    public void validationVersionFailed(String errDesc) {

    }

    public void setDrawabledIconId(int drawId) {
        drawabledIconId = drawId;
    }

    // Must be called before showNotification, downloadApkFile or downloadProgress, which
    // dereference mainActivity and mNotificationManager.
    public void initUpdateUtil(Activity act) {
        mainActivity = act;
        mNotificationManager = (NotificationManager) mainActivity
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public Boolean isUpdating() {
        return isApkDownloading;
    }

    public void setIsUpdating(Boolean iu) {
        isApkDownloading = iu;
    }

    public AlertDialog getVersionUpdateDialog() {
        return versionUpdateDialog;
    }

    public void setFile(File file) {
        mfile = file;
    }

    public void setVersionUpdateDialog(final String title, final String confirmString,
                                       final String secondString, final Activity context) {
        versionUpdateDialog = alertDialog(title, confirmString, secondString, context);
    }

    public AlertDialog alertDialog(final String title, final String confirmString,
                                   final String secondString, final Activity context) {
        return null;
    }

    // 安装文件，一般固定写法
    private void install(Context ctx) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Uses the file stored by setFile; finishedDownloadApk stores the downloaded file just
            // before calling install.
            intent.setDataAndType(Uri.fromFile(mfile),
                    "application/vnd.android.package-archive");
            ctx.startActivity(intent);
            // The progress notification is removed only after the installer activity starts
            // without throwing.
            mNotificationManager.cancel(0);
        } catch (Exception e) {
            // On failure the existing notification is reused with a failure text, so
            // showNotification must already have created it.
            mNotification.setLatestEventInfo(mainActivity, "更新", "安装更新包失败",
                    makeMoodIntent(drawabledIconId));
            // 发出通知
            mNotificationManager.notify(0, mNotification);
        }
    }

    // 创建通知栏
    public void showNotification() {
        isApkDownloading = true;
        // Resetting lastProgress lets downloadProgress start its step check from zero for each new
        // download.
        lastProgress = 0;
        mNotification = new Notification(drawabledIconId, "下载更新包",
                System.currentTimeMillis());
        mNotification.setLatestEventInfo(mainActivity, "更新", "正在下载更新...1%",
                makeMoodIntent(drawabledIconId));
        // 发出通知
        mNotificationManager.notify(0, mNotification);
    }

    // 点击通知时回到当前Activity
    private PendingIntent makeMoodIntent(int moodId) {
        // Request code 0 and FLAG_UPDATE_CURRENT make every call reuse one PendingIntent and
        // replace its moodimg extra; tapping the notification reopens the class of mainActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(mainActivity,
                0, new Intent(mainActivity, mainActivity.getClass())
                        .putExtra("moodimg", moodId),
                PendingIntent.FLAG_UPDATE_CURRENT);
        return contentIntent;
    }

    public AlertDialog getVersionUpdateAlertDialog() {
        return versionUpdateDialog;
    }

    public void finishedDownloadApk(File file) {

        isApkDownloading = false;
        // A null file stands for a failed download and only changes the notification text.
        if (file != null) {
            setFile(file);
            // 下载完成
            mNotification.setLatestEventInfo(mainActivity, "更新",
                    "下载更新包完成。", makeMoodIntent(drawabledIconId));
            // 发出通知
            mNotificationManager.notify(0, mNotification);
            // 下载完成后安装
            install(mainActivity);
        } else {
            mNotification.setLatestEventInfo(mainActivity, "更新", "下载更新包失败",
                    makeMoodIntent(drawabledIconId));
            // 发出通知
            mNotificationManager.notify(0, mNotification);
        }
    }

    // 更新通知栏进度
    @SuppressLint("DefaultLocale")
    public void downloadProgress(float progress) {
        if (progress < 0) {
            progress = 0;
        }
        // Progress is clamped to the range 0 to 1 before it is turned into a percentage.
        if (progress > 1) {
            progress = 1;
        }

        int pro = (int) (progress * 100);
        // The notification is redrawn only when the percentage has risen by more than one point:
        // with lastProgress 10, 11 is skipped, while 12 is shown and stored.
        if (pro - lastProgress > 1) {
            lastProgress = pro;
            String progressText = String.format("正在下载更新...%d%%", pro);
            mNotification.setLatestEventInfo(mainActivity, "更新", progressText,
                    makeMoodIntent(drawabledIconId));
            // 发出通知
            mNotificationManager.notify(0, mNotification);
        }
    }

    // A Handler built without a Looper binds to the looper of the thread that constructs
    // UpdateUtil, so the callbacks below run there, not on the download thread.
    public Handler downloadHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    ServiceResponse<?> response = (ServiceResponse<?>) msg.obj;
                    // A 200 response with no file triggers no further notification.
                    if (response.getResponse() != null) {
                        finishedDownloadApk((File) response.getResponse());
                    }
                    break;
                default:
                    // Every code other than 200 counts as failure: the description is forwarded if
                    // present, then the failure notification is shown.
                    ServiceResponse<?> errorResp = (ServiceResponse<?>) msg.obj;
                    if (errorResp.getReturnDesc() != null) {
                        validationVersionFailed(errorResp.getReturnDesc());
                    }
                    finishedDownloadApk(null);
                    break;
            }
        }
    };

    public Handler getHandler() {
        return downloadHandler;
    }

    public void downloadApkFile(final String url, final Context context) {
        showNotification();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks this worker thread until the download returns; this instance is passed
                // along with the URL and context.
                ServiceResponse<?> response = ServiceMediator.downloadAPK(
                        url, UpdateUtil.this, context);

                Message message = new Message();
                // The service return code becomes the message what, which selects the success or
                // failure branch in downloadHandler.
                message.what = response.getReturnCode();
                message.obj = response;
                getHandler().sendMessage(message);
            }
        }).start();
    }

    public static String getUpdatePath(Context context) {
        // Gives the app's internal files directory plus /update.apk.
        String path = "/update.apk";
        return context.getFilesDir().getAbsolutePath() + path;
    }
}
