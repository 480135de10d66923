package com.renvora.yuyue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvora.yuyue.server.YuYueServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The launch run: Robolectric is the host. It starts the backend replacement on loopback (which
 * sets the yuyue.server setting), starts the launcher activity through its MAIN/LAUNCHER intent,
 * lets the main looper run until a screen stays, and prints that screen and its visible texts.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchRun {

    /** Starts the app as Android would and returns the first activity that stays. */
    public static Activity launch() throws Exception {
        YuYueServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return follow(start(intent));
    }

    /** Runs the looper and starts each activity that the current one starts, until one stays. */
    public static Activity follow(Activity activity) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int quiet = 0; quiet < 20; ) {
            runLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                quiet++;
                continue;
            }
            quiet = 0;
            activity = start(next);
        }
        return activity;
    }

    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets replies from the worker threads arrive and the main looper run its due and delayed work. */
    public static void runLooper() throws InterruptedException {
        Thread.sleep(100);
        // the app's service calls run on plain worker threads ("Thread-N"); wait for them, at most 10 s
        for (int i = 0; i < 500 && workersAlive(); i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static boolean workersAlive() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.isAlive() && t.getName().matches("Thread-\\d+")) return true;
        }
        return false;
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    private static void print(Activity activity) {
        System.out.println("Showing: " + activity.getClass().getName());
        for (String text : visibleTexts(activity.getWindow().getDecorView())) System.out.println("  " + text);
    }

    @Test
    public void run() throws Exception {
        Activity activity = launch();
        print(activity);
        View start = activity.findViewById(R.id.guide_start);
        if (start != null) {
            // a first start shows the intro; its start button leads on, as the user's tap would
            System.out.println("(tapping the intro's start)");
            start.performClick();
            print(follow(activity));
        }
    }
}
