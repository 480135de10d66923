/*
 * Tests of MyCollectionsActivity, the list of topics the logged-in account has saved. Topics are
 * posted with newTopic, saved through the service, and then changed from the list: liking,
 * unsaving, or pulling to refresh. After each tap the looper is run so the request and list update
 * finish before row() searches the rebuilt rows. Titles carry System.nanoTime so each test finds
 * only its own rows.
 */
package com.renvora.yuyue.mine.news;

import android.app.Activity;
import android.view.View;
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
        // Saved by a second account, so the row shows the author's name 老周木作.
        YuYueServiceMediator.sharedInstance().getCommuSaveTopic(id, "2");
        Activity a = open(MyCollectionsActivity.class);
        AbsListView list = list(a, R.id.reshlv_my_collections);
        assertTrue(visibleTexts(row(list, title)).contains("老周木作"));
        row(list, title).findViewById(R.id.community_topic_like).performClick();
        runLooper();
        // Liking from the list raises the topic's count to "1" without reopening the screen.
        assertEquals("1", ((TextView) row(list, title).findViewById(R.id.community_topic_like_count)).getText().toString());
        row(list, title).findViewById(R.id.community_topic_collect).performClick();
        runLooper();
        // Unsaving removes the row at once, and the server's saved list must no longer hold the
        // topic's id.
        assertNull(row(list, title));
        assertTrue(YuYueServiceMediator.sharedInstance().getSettingsUserSaveTopicList("?page=1", "1").getResponse().getData().stream()
                .noneMatch(t -> t.getTopic_id().equals(id)));
    }

    /** A topic without tags that moves up into the row of an unsaved topic with tags shows none of its tags. */
    @Test
    public void topicMovedUpByAnUnsaveShowsNoTagsOfTheUnsavedOne() throws Exception {
        registerNew();
        YuYueServiceMediator m = YuYueServiceMediator.sharedInstance();
        String tagged = "有标签 " + System.nanoTime(), untagged = "无标签 " + System.nanoTime();
        // Posts a topic tagged 复用标签, then saves it by taking the newest of my topics, since the
        // service call returns no id here.
        m.getCommuNewTopic(tagged, "正文", "复用标签", "11", "android", "2");
        m.getCommuSaveTopic(m.getSettingsUserTopicList("?page=1", "1").getResponse().getData().getHomepageTopics().get(0).getTopic_id(), "2");
        m.getCommuSaveTopic(newTopic(untagged), "2");
        Activity a = open(MyCollectionsActivity.class);
        AbsListView list = list(a, R.id.reshlv_my_collections);
        // Unsaving the tagged topic moves the untagged one into its row, which must not keep the
        // tag.
        row(list, tagged).findViewById(R.id.community_topic_collect).performClick();
        runLooper();
        assertFalse(visibleTexts(row(list, untagged)).contains("复用标签"));
    }

    /** A pull while the network is off ends; once it is back, the next pull loads the list again. */
    @Test
    public void pullWithoutNetworkThenPullAgainLoads() throws Exception {
        registerNew();
        String first = "先收藏 " + System.nanoTime(), later = "后收藏 " + System.nanoTime();
        String firstId = newTopic(first), laterId = newTopic(later);
        YuYueServiceMediator.sharedInstance().getCommuSaveTopic(firstId, "2");
        Activity a = open(MyCollectionsActivity.class);
        View layout = a.findViewById(R.id.reshlv_my_collections);
        // The first pull happens with the network off; the second, after a new save, must load the
        // list again and show the later topic.
        network(false);
        pullDown(layout);
        network(true);
        YuYueServiceMediator.sharedInstance().getCommuSaveTopic(laterId, "2");
        pullDown(layout);
        assertNotNull(row(list(a, R.id.reshlv_my_collections), later));
    }

    /**
     * Drags the layout with the base pull step, then settles and runs the looper so the refresh
     * has finished before rows are checked.
     */
    private static void pullDown(View layout) throws Exception {
        pull(layout, 10, 100, 900);
        settle();
        runLooper();
    }
}
