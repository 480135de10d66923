/*
 * Tests the app's start from SplashActivity. It covers a first run through the intro, a later run
 * that skips the intro because GUIDE_SHOWN is set, and houpixapp links that the splash screen
 * hands on. LaunchRun.launch and LaunchRun.start create an activity, and LaunchRun.follow moves to
 * the activity the given one started. The checks read views, global login state and application
 * data.
 */
package com.renvora.yuyue.home;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.renvora.frame.base.UserCenter;
import com.renvora.frame.utils.PrefUtils;
import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.R;
import com.renvora.yuyue.app.YuYueApplication;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.account.SplashActivity;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.controller.home.WebViewActivity;
import com.renvora.yuyue.fragment.HomeFragment;
import com.renvora.yuyue.fragment.MallHomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: splash, intro or ad, then the home tab; the launch link. */
public class StartTest extends HomeTestBase {

    @Test
    public void firstStartShowsIntroThenHomeWithServerContent() throws Exception {
        // No GUIDE_SHOWN value is stored yet, so the launch stops on the intro screen, whose
        // guide_start button leads on.
        Activity guide = LaunchRun.launch();
        guide.findViewById(R.id.guide_start).performClick();
        Activity main = LaunchRun.follow(guide);
        assertTrue(main instanceof MainActivity);
        assertTrue(shown((MainActivity) main) instanceof HomeFragment);
        // Collects the visible texts of the whole window: the tab names must be there and the
        // app's title must not, which shows that no system title bar is drawn.
        List<String> texts = LaunchRun.visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("灵感") && texts.contains("商城"));
        assertFalse("no system title bar over the screen's own", texts.contains("预约家"));
        // A non-empty feed adapter shows the home tab loaded its content from the server.
        assertTrue(feed(main).getAdapter().getItemCount() > 0);
    }

    @Test
    public void laterStartRefreshesMemberAndKeepsAppVersion() throws Exception {
        login("13800000002");
        // Logs in and then clears the global flag, so the test can see that the start itself sets
        // the flag again from the stored member.
        YuYueGlobalVariable.isLogin = false;
        // GUIDE_SHOWN "1" skips the intro, and the launch lands directly on MainActivity.
        PrefUtils.putString(SplashActivity.GUIDE_SHOWN, "1", RuntimeEnvironment.getApplication());
        Activity main = LaunchRun.launch();
        assertTrue(main instanceof MainActivity);
        assertTrue(YuYueGlobalVariable.isLogin);
        assertEquals("小美家", UserCenter.getInstance().getMember().getData().getNickname());
        assertEquals(6, YuYueApplication.getInstance().getAdsVersionInfo().getData().getVersion().getVersionCode());
        // the seeded version is newer than the app's, so the home tab offers it
        assertEquals("发现新版本 2.3.0", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
    }

    @Test
    public void launchLinkOpensItsWebPage() throws Exception {
        PrefUtils.putString(SplashActivity.GUIDE_SHOWN, "1", RuntimeEnvironment.getApplication());
        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse("houpixapp://webview/http%3A%2F%2Fexample.com%2Fa"))
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Activity web = LaunchRun.follow(LaunchRun.start(intent));
        assertTrue(web instanceof WebViewActivity);
        assertEquals("http://example.com/a", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void changetabLaunchLinkSettlesOnOneMainScreen() throws Exception {
        PrefUtils.putString(SplashActivity.GUIDE_SHOWN, "1", RuntimeEnvironment.getApplication());
        Activity activity = LaunchRun.start(new Intent(Intent.ACTION_MAIN, Uri.parse("houpixapp://changetab/3"))
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashActivity.class)));
        // Drives up to ten looper rounds. Each round takes the next intent started by the current
        // activity, or else by the application, starts it and counts every MainActivity. Rounds in
        // which nothing starts are skipped, so starts posted later are still caught.
        int mains = 0;
        for (int step = 0; step < 10; step++) {
            LaunchRun.runLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) continue;
            activity = LaunchRun.start(next);
            if (activity instanceof MainActivity) mains++;
        }
        // the home tab's main screen follows the link once, to the mall tab, and that one stays
        assertEquals(2, mains);
        // The activity started last must be a MainActivity showing the mall fragment, which is
        // what tab "3" opens.
        assertTrue(shown((MainActivity) activity) instanceof MallHomeFragment);
    }
}
