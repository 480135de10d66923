package com.renvora.yuyue.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog for the apk download; the settings screen only keeps a field of this type.
 */
public class DownLoadApkDialog extends Dialog {

    public DownLoadApkDialog(Context context) {
        super(context);
    }
}
