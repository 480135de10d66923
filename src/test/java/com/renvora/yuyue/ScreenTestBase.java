package com.renvora.yuyue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvora.frame.base.UserCenter;
import com.renvora.frame.utils.PromptManager;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.networkservice.model.Member;
import com.renvora.yuyue.server.YuYueServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps every screen test shares, one copy each: the backend replacement, login and registering,
 * starting a screen, running the looper until replies have come, and finding shown texts.
 * The area bases extend it and add only their own steps; the host part (start, runLooper,
 * visibleTexts) is the launch run's.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    private static int seq;

    @Before
    public void startServer() throws Exception {
        YuYueServer.start();
    }

    /** Keeps the member as LoginActivity and RegistActivity do on success; returns it. */
    public static Member keep(Member member) {
        UserCenter.getInstance().setMember(member);
        YuYueGlobalVariable.isLogin = true;
        return member;
    }

    /** Logs in as LoginActivity does on success (password 123456); returns the member. */
    public static Member login(String mobile) {
        return keep(YuYueServiceMediator.sharedInstance().doLogin(mobile, "123456", "2").getResponse());
    }

    /** Registers a new user (password 123456) with its SMS code and logs it in; returns the mobile. */
    public static String registerNew() throws Exception {
        YuYueServer.start();
        String mobile = String.format("1370%03d%04d", (System.currentTimeMillis() / 10) % 1000, ++seq % 10000);
        YuYueServiceMediator api = YuYueServiceMediator.sharedInstance();
        api.getAuthCode(mobile, "2");
        api.doRegister(mobile, "123456", "123456", YuYueServer.postcode(mobile), "2");
        login(mobile);
        return mobile;
    }

    /** An intent for the screen with the extras given as name, value pairs (String, Integer or Boolean values). */
    public static Intent intent(Class<? extends Activity> cls, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) intent.putExtra((String) extras[i], (Integer) v);
            else if (v instanceof Boolean) intent.putExtra((String) extras[i], (Boolean) v);
            else intent.putExtra((String) extras[i], (String) v);
        }
        return intent;
    }

    /** Starts the screen with these extras and lets its first replies arrive. */
    public static <T extends Activity> T open(Class<T> cls, Object... extras) throws Exception {
        return open(cls, intent(cls, extras));
    }

    /** Starts the screen with this intent (its class set to cls) and lets its first replies arrive. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return cls.cast(open(intent));
    }

    public static Activity open(Intent intent) throws Exception {
        Activity activity = LaunchRun.start(intent);
        settle();
        return activity;
    }

    public static void runLooper() throws InterruptedException {
        LaunchRun.runLooper();
    }

    /** The same as runLooper. */
    public static void loop() throws InterruptedException {
        LaunchRun.runLooper();
    }

    /** Runs the looper a few rounds, and on while a service call is out or its loading dialog shows. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20 && (i < 3 || busy()); i++) LaunchRun.runLooper();
    }

    private static boolean busy() {
        return LaunchRun.workersAlive() || PromptManager.loaddialog != null && PromptManager.loaddialog.isShowing();
    }

    /** Runs the looper until the condition holds (replies come from worker threads). */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 60 && !done.call(); i++) LaunchRun.runLooper();
        assertTrue("condition not reached", done.call());
    }

    /** Clicks the view and lets the replies arrive. */
    public static void click(View view) throws InterruptedException {
        view.performClick();
        settle();
    }

    /**
     * The user's finger goes down on the view at (x, fromY), moves to toY in steps and lets go:
     * a pull, or a tap when fromY and toY are the same.
     */
    public static void pull(View view, int x, int fromY, int toY) {
        drag(view, x, fromY, x, toY);
    }

    /** The finger goes down at (fromX, fromY), moves to (toX, toY) in steps and lets go. */
    public static void drag(View view, int fromX, int fromY, int toX, int toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            int x = fromX + (toX - fromX) * i / 10, y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** Clicks the shown view whose text is the given one (or its nearest clickable parent). */
    public static void click(View root, String text) throws InterruptedException {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text + " in " + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** The shown text view reading exactly text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown text view reading exactly text, waiting for replies as needed; fails when none shows. */
    public static TextView find(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            TextView found = find(activity.getWindow().getDecorView(), text);
            if (found != null) return found;
            LaunchRun.runLooper();
        }
        throw new AssertionError("no " + text + " in " + texts(activity));
    }

    /** The intent of the screen the given one (or the application) started last. */
    public static Intent nextIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static List<String> texts(Activity activity) {
        return LaunchRun.visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View view) {
        return LaunchRun.visibleTexts(view);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static NetworkInfo savedNetwork;

    /** Takes the device's network away (false), or gives back the one it had (true). */
    public static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            savedNetwork = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(on ? savedNetwork : null);
    }
}
