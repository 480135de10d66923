package com.renvora.yuyue.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvora.frame.base.UserCenter;
import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.R;
import com.renvora.yuyue.ScreenTestBase;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.account.SplashActivity;
import com.renvora.yuyue.controller.home.MainActivity;

import org.junit.After;
import org.junit.Before;

import java.util.concurrent.Callable;

/** Shared steps of the start and home tests: a logged-out user, the main screen. */
public abstract class HomeTestBase extends ScreenTestBase {

    @Before
    public void startLoggedOut() throws Exception {
        YuYueGlobalVariable.isLogin = false;
        UserCenter.getInstance().setMember(null);
    }

    @After
    public void clearLaunchLink() {
        SplashActivity.uri = null;
    }

    /** Starts MainActivity with the extras given and waits until the home feed has loaded. */
    static MainActivity main(String... extras) throws Exception {
        final MainActivity main = (MainActivity) LaunchRun.start(intent(MainActivity.class, (Object[]) extras));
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
}
