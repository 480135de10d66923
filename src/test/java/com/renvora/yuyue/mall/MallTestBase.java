package com.renvora.yuyue.mall;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.renvora.yuyue.ScreenTestBase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the mall tests: a fresh logged-in user, a dialer, the dialog shown. */
@Config(qualifiers = "w360dp-h2400dp")
public abstract class MallTestBase extends ScreenTestBase {

    /** Registers a fresh user and logs in as that user, so the test owns its cart. */
    static void newUser() throws Exception {
        registerNew();
    }

    /** A phone app to take ACTION_DIAL, as a device has. */
    static void canDial() {
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.dialer";
        info.activityInfo.name = "Dialer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(dial, info);
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static Intent next(Activity activity) {
        return nextIntent(activity);
    }
}
