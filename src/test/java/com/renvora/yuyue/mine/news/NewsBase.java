package com.renvora.yuyue.mine.news;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;

import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.ScreenTestBase;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;

/** Shared steps of the message and "my content" tests: my topics, list rows. */
public abstract class NewsBase extends ScreenTestBase {

    /** Posts a topic as the logged-in user and returns its id (the newest of "my topics"). */
    static String newTopic(String title) {
        YuYueServiceMediator m = YuYueServiceMediator.sharedInstance();
        m.getCommuNewTopic(title, "正文", "", "11", "android", "2");
        return m.getSettingsUserTopicList("?page=1", "1").getResponse().getData().getHomepageTopics().get(0).getTopic_id();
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
}
