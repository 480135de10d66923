package com.renvora.yuyue.community.square;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvora.yuyue.mine.MineTestBase;
import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.server.YuYueServer;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps for the square, group and search tests. */
@Config(qualifiers = "w400dp-h3000dp")
public abstract class SquareBase {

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

    /** Registers a new user (password 123456) and logs it in. */
    static void loginNew() throws Exception {
        MineTestBase.registerNew();
    }

    /** Posts a topic in the category as the logged-in user through the app's service call; returns its id. */
    static String newTopic(String title, String category) {
        YuYueServiceMediator m = YuYueServiceMediator.sharedInstance();
        m.getCommuNewTopic(title, "[{\"type\":\"text\",\"data\":\"正文\"}]", "", category, "3", "2");
        return m.getCommuTopicResult(title, "1").getResponse().getData().getNormal().get(0).getId();
    }

    static String unique(String prefix) {
        return prefix + System.nanoTime() % 1000000;
    }

    static Activity open(Class<? extends Activity> cls, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return open(intent);
    }

    static Activity open(Intent intent) throws Exception {
        Activity a = LaunchRun.start(intent);
        settle();
        return a;
    }

    /** Runs the looper until no service call (a doTask worker thread) is still out. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            LaunchRun.runLooper();
            boolean busy = false;
            for (Thread t : Thread.getAllStackTraces().keySet()) busy |= t.isAlive() && t.getName().matches("Thread-\\d+");
            if (!busy) break;
        }
        LaunchRun.runLooper();
    }

    static List<String> texts(Activity a) {
        return LaunchRun.visibleTexts(a.getWindow().getDecorView());
    }

    /** Clicks the view and lets the replies arrive. */
    static void click(View v) throws InterruptedException {
        v.performClick();
        settle();
    }

    /** The next activity the screen started. */
    static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The shown view whose text is text (with its parent rows reached by getParent). */
    static TextView text(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = text(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    static TextView text(Activity a, String text) {
        TextView t = text(a.getWindow().getDecorView(), text);
        if (t == null) throw new AssertionError("no " + text + " in " + texts(a));
        return t;
    }

    /** The list row (a direct child of an adapter view) that holds the text. */
    static View row(Activity a, String text) {
        View v = text(a, text);
        while (!(v.getParent() instanceof android.widget.AdapterView || v.getParent() instanceof android.support.v7.widget.RecyclerView))
            v = (View) v.getParent();
        return v;
    }
}
