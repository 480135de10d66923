package com.renvora.yuyue.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvora.frame.base.UserCenter;
import com.renvora.frame.utils.PromptManager;
import com.renvora.yuyue.mine.MineTestBase;
import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.networkservice.model.IdeabookDetail;
import com.renvora.yuyue.networkservice.model.Member;
import com.renvora.yuyue.server.YuYueServer;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared start for the gallery and ideabook tests: the backend replacement, login as LoginActivity keeps it. */
public abstract class GalleryTestBase {

    @Before
    public void startServer() throws Exception {
        YuYueServer.start();
    }

    static Member login(String mobile) {
        return MineTestBase.login(mobile);
    }

    /** A newly registered user with only the default ideabook, logged in as RegistActivity leaves it. */
    static Member newUser() {
        YuYueServiceMediator m = YuYueServiceMediator.sharedInstance();
        String mobile = "139" + (10000000 + System.nanoTime() % 90000000);
        m.getAuthCode(mobile, "2");
        Member member = m.doRegister(mobile, "123456", "123456", YuYueServer.postcode(mobile), "2").getResponse();
        m.createDefaultIdeas("2");
        UserCenter.getInstance().setMember(member);
        YuYueGlobalVariable.isLogin = true;
        return member;
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        intent.setClassName(RuntimeEnvironment.getApplication(), cls.getName());
        T activity = cls.cast(LaunchRun.start(intent));
        settle();
        return activity;
    }

    /** Runs the looper until the loading dialog of a pending request has closed (a few rounds at most). */
    static void settle() throws Exception {
        LaunchRun.runLooper();
        for (int i = 0; i < 8 && PromptManager.loaddialog != null && PromptManager.loaddialog.isShowing(); i++) LaunchRun.runLooper();
    }

    /** Runs the looper until the condition holds (a few seconds at most). */
    static void until(java.util.function.BooleanSupplier shown) throws Exception {
        for (int i = 0; i < 20 && !shown.getAsBoolean(); i++) LaunchRun.runLooper();
    }

    /** Starts the activity the given one started last, as Android would. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        lastIntent = intent;
        Activity activity = LaunchRun.start(intent);
        settle();
        return activity;
    }

    static Intent lastIntent;

    /** Hands the result the child finished with back to the screen that started it (lastIntent). */
    static void back(Activity from, Activity child) throws Exception {
        shadowOf(from).receiveResult(lastIntent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** A new ideabook of the logged-in user holding these pictures; returns its id. */
    static String newBook(String name, String... imgids) {
        YuYueServiceMediator m = YuYueServiceMediator.sharedInstance();
        String id = m.getIdeasAddidea(name).getResponse().getData().get(0);
        for (String imgid : imgids) m.getPictureAddPics(imgid, id, "2");
        return id;
    }

    /** The pictures the server holds in one of my ideabooks. */
    static List<IdeabookDetail.IdeaItemDetail> pics(String bookId) {
        return YuYueServiceMediator.sharedInstance().getIdeaBookDetail("?ideabookid=" + bookId + "&page=1", "1").getResponse().getData().getList();
    }

    static void click(View view) throws Exception {
        view.performClick();
        settle();
    }

    /** The shown text view with this text, or null. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** A screen's private field, for views that live outside its window (popups). */
    static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static List<String> texts(Activity activity) {
        return LaunchRun.visibleTexts(activity.getWindow().getDecorView());
    }
}
