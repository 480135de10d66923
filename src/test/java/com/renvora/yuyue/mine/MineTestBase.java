package com.renvora.yuyue.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvora.frame.base.UserCenter;
import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.networkservice.model.Member;
import com.renvora.yuyue.server.YuYueServer;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/** Shared steps for the account and "my" area tests; login() and registerNew() are usable from any test. */
public abstract class MineTestBase {
    private static int seq;

    @Before
    public void startServer() throws Exception {
        YuYueServer.start();
    }

    /** Logs in as LoginActivity does on success (password 123456); returns the member. */
    public static Member login(String mobile) {
        Member member = YuYueServiceMediator.sharedInstance().doLogin(mobile, "123456", "2").getResponse();
        UserCenter.getInstance().setMember(member);
        YuYueGlobalVariable.isLogin = true;
        return member;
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

    static Activity open(Class<? extends Activity> cls, Object... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        return LaunchRun.start(intent);
    }

    /** Runs the looper until the condition holds (replies come from worker threads). */
    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 60 && !done.call(); i++) LaunchRun.runLooper();
        assertTrue("condition not reached", done.call());
    }

    static List<String> texts(Activity a) {
        return LaunchRun.visibleTexts(a.getWindow().getDecorView());
    }

    static List<String> texts(View v) {
        return LaunchRun.visibleTexts(v);
    }
}
