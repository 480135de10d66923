package com.renvora.yuyue.gallery;

import android.app.Activity;
import android.content.Intent;

import com.renvora.frame.base.UserCenter;
import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.ScreenTestBase;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.networkservice.model.IdeabookDetail;
import com.renvora.yuyue.networkservice.model.Member;

import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the gallery and ideabook tests: a new user, ideabooks, screens started from screens. */
public abstract class GalleryTestBase extends ScreenTestBase {

    /** A newly registered user with only the default ideabook, logged in as RegistActivity leaves it. */
    static Member newUser() throws Exception {
        registerNew();
        YuYueServiceMediator.sharedInstance().createDefaultIdeas("2");
        return UserCenter.getInstance().getMember();
    }

    /** Runs the looper until the condition holds (a few seconds at most). */
    static void until(Callable<Boolean> shown) throws Exception {
        for (int i = 0; i < 20 && !shown.call(); i++) LaunchRun.runLooper();
    }

    /** Starts the activity the given one started last, as Android would. */
    static Activity next(Activity from) throws Exception {
        lastIntent = nextIntent(from);
        Activity activity = LaunchRun.start(lastIntent);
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

    /** A screen's private field, for views that live outside its window (popups). */
    static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
