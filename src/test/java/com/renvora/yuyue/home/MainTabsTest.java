/*
 * Robolectric tests of the main screen's shell: switching between the footer tabs, the mine tab
 * asking for login, a community-tab login refreshing that tab, and leaving the app with back. Each
 * test takes a MainActivity from main() and clicks its views. It then runs the main looper so that
 * work the click posted has finished. Last, it checks which fragment shown() reports or which
 * activity the screen started.
 */
package com.renvora.yuyue.home;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.CreateTopicActivity;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.fragment.CommunityFragment;
import com.renvora.yuyue.fragment.GalleryFragment;
import com.renvora.yuyue.fragment.HomeFragment;
import com.renvora.yuyue.fragment.MallHomeFragment;
import com.renvora.yuyue.fragment.MineFragment;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.renvora.yuyue.LaunchRun.runLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell: the footer tabs, the login the mine tab asks for, leaving the app. */
public class MainTabsTest extends HomeTestBase {

    @Test
    public void footerSwitchesBetweenTabs() throws Exception {
        MainActivity main = main();
        // frames[i] and tabs[i] are paired by index: a click on frames[i] must leave tabs[i]
        // shown. Home comes last, so the loop also proves the tab the screen starts on can be
        // reached again.
        int[] frames = {R.id.home_footer_gallery_framelayout, R.id.home_footer_community_framelayout,
                R.id.home_footer_emporium_framelayout, R.id.home_footer_home_framlayout};
        Class<?>[] tabs = {GalleryFragment.class, CommunityFragment.class, MallHomeFragment.class, HomeFragment.class};
        for (int i = 0; i < frames.length; i++) {
            main.findViewById(frames[i]).performClick();
            // Runs the queued looper work so a fragment change posted by the click is done before
            // shown() is read.
            runLooper();
            // The fragment's simple name is the failure message, so a failure names the tab that
            // did not appear.
            assertTrue(tabs[i].getSimpleName(), tabs[i].isInstance(shown(main)));
        }
    }

    @Test
    public void mineTabAsksForLoginFirst() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.home_footer_myinfo_framelayout).performClick();
        // The mine tab does not switch at once; it starts LoginActivity for a result under
        // REQUEST_LOGIN.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(MainActivity.REQUEST_LOGIN, login.requestCode);
        assertTrue(shown(main) instanceof HomeFragment);

        // The user is logged in, but the login screen reports RESULT_CANCELED; the mine tab still
        // opens, so the screen follows the login state, not the result code.
        login("13800000001");
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_CANCELED, new Intent());
        runLooper();
        assertTrue(shown(main) instanceof MineFragment);
    }

    @Test
    public void loginFromCommunityTabRefreshesIt() throws Exception {
        // Starts logged out, so the edit button on the community tab has to ask for login first.
        YuYueServiceMediator.sharedInstance().doLogout("2");
        MainActivity main = main();
        click(main.findViewById(R.id.home_footer_gallery_framelayout));
        click(main.findViewById(R.id.home_footer_community_framelayout));
        main.findViewById(R.id.iv_bian_ji_jua_ti).performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        // REQUEST_COMMUNITY, not REQUEST_LOGIN, tells the screen this login came from the
        // community tab.
        assertEquals(MainActivity.REQUEST_COMMUNITY, login.requestCode);

        login("13800000001");
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        settle();
        // After the login and the OK result, the same button opens CreateTopicActivity instead of
        // the login, so the tab took up the new login.
        main.findViewById(R.id.iv_bian_ji_jua_ti).performClick();
        assertEquals(CreateTopicActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        MainActivity main = main();
        // No time passes between the two presses. The first press only shows the toast and keeps
        // the activity, and the second press finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
