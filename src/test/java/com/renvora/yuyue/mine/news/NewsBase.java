package com.renvora.yuyue.mine.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import com.renvora.yuyue.mine.MineTestBase;
import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.server.YuYueServer;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Shared start for the message and "my content" screens: server up, a seed user logged in as LoginActivity keeps it. */
public abstract class NewsBase {

    @Before
    public void startServer() throws Exception {
        YuYueServer.start();
    }

    static void login(String mobile) {
        MineTestBase.login(mobile);
    }

    /** Posts a topic as the logged-in user and returns its id (the newest of "my topics"). */
    static String newTopic(String title) {
        YuYueServiceMediator m = YuYueServiceMediator.sharedInstance();
        m.getCommuNewTopic(title, "正文", "", "11", "android", "2");
        return m.getSettingsUserTopicList("?page=1", "1").getResponse().getData().getHomepageTopics().get(0).getTopic_id();
    }

    static Activity open(Class<? extends Activity> cls, Object... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) intent.putExtra((String) extras[i], (Integer) v);
            else if (v instanceof Boolean) intent.putExtra((String) extras[i], (Boolean) v);
            else intent.putExtra((String) extras[i], (String) v);
        }
        Activity a = LaunchRun.start(intent);
        LaunchRun.runLooper();
        LaunchRun.runLooper(); // the first request of a JVM can take longer than one round
        return a;
    }

    /** The shown row of the list whose texts contain text (laid out tall so every row is built), or null. */
    static View row(AbsListView list, String text) {
        if (!list.isShown()) return null;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) if (LaunchRun.visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    static AbsListView list(Activity a, int pullLayoutId) {
        return (AbsListView) ((PullToRefreshLayout) a.findViewById(pullLayoutId)).getPullableView();
    }

    static String texts(Activity a) {
        return LaunchRun.visibleTexts(a.getWindow().getDecorView()).toString();
    }
}
