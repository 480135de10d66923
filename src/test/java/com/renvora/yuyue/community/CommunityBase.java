package com.renvora.yuyue.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvora.yuyue.mine.MineTestBase;
import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.R;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.server.YuYueServer;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Shared setup for the community tests: backend replacement, login as a seed user, screen helpers. */
@Config(qualifiers = "w400dp-h3000dp")
public abstract class CommunityBase {

    @Before
    public void startServer() throws Exception {
        YuYueServer.start();
        YuYueServiceMediator.sharedInstance().doLogout("2");
        YuYueGlobalVariable.isLogin = false;
    }

    /** Logs in as LoginActivity does on success. */
    static void login(String mobile) {
        MineTestBase.login(mobile);
    }

    /** Posts a topic as the logged-in user through the app's service call; returns its id. */
    static String newTopic(String title) {
        YuYueServiceMediator m = YuYueServiceMediator.sharedInstance();
        m.getCommuNewTopic(title, "[{\"type\":\"text\",\"data\":\"正文" + title + "\"}]", "", "0", "3", "2");
        return m.getCommuTopicResult(title, "1").getResponse().getData().getNormal().get(0).getId();
    }

    static Intent intent(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    static Activity open(Intent intent) throws Exception {
        Activity a = LaunchRun.start(intent);
        LaunchRun.runLooper();
        return a;
    }

    static void runLooper() throws InterruptedException {
        LaunchRun.runLooper();
    }

    /** The main screen with the community tab shown. */
    static MainActivity communityTab() throws Exception {
        MainActivity main = (MainActivity) open(intent(MainActivity.class));
        main.findViewById(R.id.home_footer_community_framelayout).performClick();
        runLooper();
        return main;
    }

    static List<String> texts(Activity a) {
        return LaunchRun.visibleTexts(a.getWindow().getDecorView());
    }

    static List<String> texts(View v) {
        return LaunchRun.visibleTexts(v);
    }

    /** The shown text view reading exactly text. */
    static TextView find(Activity a, String text) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            TextView t = find(a.getWindow().getDecorView(), text);
            if (t != null) return t;
            runLooper();
        }
        throw new AssertionError("no " + text + " in " + texts(a));
    }

    /** Each text shows (waiting for replies as needed). */
    static void shows(Activity a, String... texts) throws InterruptedException {
        for (String t : texts) find(a, t);
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** The shown list row whose tv_title reads title. */
    static View row(Activity a, String title) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            View r = row(a.getWindow().getDecorView(), title);
            if (r != null) return r;
            runLooper();
        }
        throw new AssertionError("no row " + title + " in " + texts(a));
    }

    private static View row(View v, String title) {
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView t = (TextView) rv.getChildAt(i).findViewById(R.id.tv_title);
                if (t != null && title.contentEquals(t.getText())) return rv.getChildAt(i);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), title);
                if (r != null) return r;
            }
        }
        return null;
    }
}
