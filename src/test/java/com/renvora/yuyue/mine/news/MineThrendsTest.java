/*
 * Tests of MineThrendsActivity, where the "entrance" extra 0 lists comments on my topics and 1
 * lists likes of them. Each test builds its data by switching logins: the author posts with
 * newTopic, another account replies or likes through the service or the topic screen, and the
 * author logs back in before opening the list. Titles and replies carry System.nanoTime so row()
 * matches only this test's rows on the shared backend. Clicking a row must open
 * TopicDetailActivity with that topic's "topic_id".
 */
package com.renvora.yuyue.mine.news;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.myyuyue.MineThrendsActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.renvora.yuyue.LaunchRun.visibleTexts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineThrendsTest extends NewsBase {

    @Test
    public void showsCommentsAndLikesOnMyTopic() throws Exception {
        login("13800000003");
        String title = "动态 " + System.nanoTime(), reply = "回复 " + System.nanoTime();
        String id = newTopic(title);
        login("13800000002");
        // The second account replies to and likes the topic directly through the service, without
        // a screen.
        YuYueServiceMediator.sharedInstance().getCommuReplyMainTopic(id, reply, "2");
        YuYueServiceMediator.sharedInstance().getCommuLikeTopic(id, "3", "2");
        login("13800000003");

        Activity comments = open(MineThrendsActivity.class, "entrance", 0);
        // The comment row must show the replier's name 小美家 next to my topic's title.
        assertTrue(visibleTexts(row(list(comments, R.id.reshlv_mine_thrends), reply)).containsAll(java.util.Arrays.asList("小美家", title)));
        row(list(comments, R.id.reshlv_mine_thrends), reply).findViewById(R.id.v_new_post_show).performClick();
        Intent detail = shadowOf(comments).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("topic_id"));

        Activity likes = open(MineThrendsActivity.class, "entrance", 1);
        assertTrue(visibleTexts(row(list(likes, R.id.reshlv_mine_thrends), title)).containsAll(java.util.Arrays.asList("小美家", "赞了你的话题")));
        // On the likes tab the right-hand part of the row is what opens the topic.
        row(list(likes, R.id.reshlv_mine_thrends), title).findViewById(R.id.v_right_click).performClick();
        assertEquals(id, shadowOf(likes).getNextStartedActivity().getStringExtra("topic_id"));
    }

    /** A reply sent from the topic screen (as rich content) reads as its text in 评论. */
    @Test
    public void replyFromTopicScreenShowsItsText() throws Exception {
        login("13800000003");
        String id = newTopic("动态 " + System.nanoTime()), reply = "回复 " + System.nanoTime();
        login("13800000002");
        // Opens the topic with "comment_click" set, then sends the reply from its input, so the
        // reply is stored as the screen sends it rather than as plain service text.
        Activity topic = open(TopicDetailActivity.class, new Intent().putExtra("topic_id", id).putExtra("comment_click", true));
        ((EditText) topic.findViewById(R.id.topic_detail_input)).setText(reply);
        click(topic.findViewById(R.id.topic_detail_send));
        login("13800000003");
        Activity comments = open(MineThrendsActivity.class, "entrance", 0);
        // On failure the message lists every visible text of the screen.
        assertNotNull(visibleTexts(comments.getWindow().getDecorView()).toString(), row(list(comments, R.id.reshlv_mine_thrends), reply));
    }
}
