package com.renvora.yuyue.mine.news;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.myyuyue.MyCollectionsActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.renvora.yuyue.LaunchRun.runLooper;
import static com.renvora.yuyue.LaunchRun.visibleTexts;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionsTest extends NewsBase {

    @Test
    public void showsSavedTopicsLikesAndUnsavesOne() throws Exception {
        login("13800000003");
        String title = "收藏 " + System.nanoTime();
        String id = newTopic(title);
        login("13800000002");
        YuYueServiceMediator.sharedInstance().getCommuSaveTopic(id, "2");
        Activity a = open(MyCollectionsActivity.class);
        AbsListView list = list(a, R.id.reshlv_my_collections);
        assertTrue(visibleTexts(row(list, title)).contains("老周木作"));
        row(list, title).findViewById(R.id.community_topic_like).performClick();
        runLooper();
        assertEquals("1", ((TextView) row(list, title).findViewById(R.id.community_topic_like_count)).getText().toString());
        row(list, title).findViewById(R.id.community_topic_collect).performClick();
        runLooper();
        assertNull(row(list, title));
        assertTrue(YuYueServiceMediator.sharedInstance().getSettingsUserSaveTopicList("?page=1", "1").getResponse().getData().stream()
                .noneMatch(t -> t.getTopic_id().equals(id)));
    }
}
