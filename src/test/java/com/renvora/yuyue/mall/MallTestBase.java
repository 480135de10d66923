package com.renvora.yuyue.mall;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.renvora.yuyue.ScreenTestBase;
import com.renvora.yuyue.controller.mall.cart.CreateOrderActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

    /** Joins the group of goods 3 (中号, 原木) from a screen with 立即团购: the order screen opens as a group buy. */
    static void joinGroupOrders(Activity screen) throws Exception {
        click(screen.getWindow().getDecorView(), "立即团购");
        click(dialog(), "中号");
        click(dialog(), "原木");
        click(dialog(), "立即参团");
        Intent order = next(screen);
        assertEquals(CreateOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1001", order.getStringExtra("goods_detail_type "));
        assertTrue(order.getStringExtra("goodsInfo").contains("\"skuid\":\"31\""));
    }
}
