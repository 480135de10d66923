package com.renvora.yuyue.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvora.frame.base.UserCenter;
import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.R;
import com.renvora.yuyue.app.YuYueApplication;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.account.SplashActivity;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.server.YuYueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/** Shared steps of the start and home tests: the backend replacement, a logged-out user, the main screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTestBase {

    @Before
    public void startLoggedOut() throws Exception {
        YuYueServer.start();
        YuYueGlobalVariable.isLogin = false;
        UserCenter.getInstance().setMember(null);
    }

    @After
    public void clearLaunchLink() {
        SplashActivity.uri = null;
    }

    /** Starts MainActivity with the extras given and waits until the home feed has loaded. */
    static MainActivity main(String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        final MainActivity main = (MainActivity) LaunchRun.start(intent);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return feed(main).getAdapter() != null && feed(main).getChildCount() > 0;
            }
        });
        return main;
    }

    static RecyclerView feed(Activity main) {
        return (RecyclerView) main.findViewById(R.id.mRecyclerViewPager);
    }

    /** The view with the given id on the feed card at position. */
    static View card(Activity main, int position, int id) {
        return feed(main).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f;
        return null;
    }

    /** Runs the looper until the condition holds (replies come from worker threads). */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 40 && !done.call(); i++) LaunchRun.runLooper();
        assertTrue("condition not reached", done.call());
    }
}
