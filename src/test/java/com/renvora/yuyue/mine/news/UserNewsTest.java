/*
 * Robolectric test of the message-center screen for the account logged in as 13800000001. The
 * setup runs in order: 13800000003 sends it a private message, it creates a topic, and 13800000002
 * messages it, likes the topic and comments on it. The test then logs back in as the owner to open
 * the screen. It checks that the comment, like and stranger counts are visible and that the
 * followed sender's message is listed. It also checks that the comment and stranger entries start
 * the right screens.
 */
package com.renvora.yuyue.mine.news;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.myyuyue.MineThrendsActivity;
import com.renvora.yuyue.controller.myyuyue.PrivateMessageActivity;
import com.renvora.yuyue.controller.myyuyue.StrangerNewsActivity;
import com.renvora.yuyue.controller.myyuyue.UserNewsActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserNewsTest extends NewsBase {

    @Test
    public void showsCountsAndFollowedMessages() throws Exception {
        String text = "关注的私信 " + System.nanoTime();
        login("13800000003");
        YuYueServiceMediator.sharedInstance().sendNewsMessage("1", text, "2");
        login("13800000001");
        // The topic gives the like and the comment below a target owned by the account under test.
        String id = newTopic("消息中心 " + System.nanoTime());
        login("13800000002");
        YuYueServiceMediator.sharedInstance().sendNewsMessage("1", "陌生人来信", "2");
        YuYueServiceMediator.sharedInstance().getCommuLikeTopic(id, "1", "2");
        YuYueServiceMediator.sharedInstance().getCommuReplyMainTopic(id, "评论一下", "2");
        login("13800000001");
        Activity a = open(UserNewsActivity.class);
        TextView comments = a.findViewById(R.id.tv_user_news_pinglun_count), strangers = a.findViewById(R.id.tv_user_news_nofounces_count);
        assertEquals(View.VISIBLE, comments.getVisibility());
        // The count text must parse as a whole number. parseInt throws on any other text, for
        // example an empty label.
        assertTrue(Integer.parseInt(comments.getText().toString()) > 0);
        assertEquals(View.VISIBLE, ((View) a.findViewById(R.id.tv_user_news_zan_count)).getVisibility());
        assertEquals(View.VISIBLE, strangers.getVisibility());
        // The followed sender's message must be listed, and clicking it must open a chat with
        // touid 3.
        row(list(a, R.id.lv_user_news), text).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(PrivateMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("3", chat.getStringExtra("touid"));
        a.findViewById(R.id.v_usre_new_comment).performClick();
        Intent trends = shadowOf(a).getNextStartedActivity();
        assertEquals(MineThrendsActivity.class.getName(), trends.getComponent().getClassName());
        // A -1 default makes a missing entrance extra fail the check instead of reading as 0.
        assertEquals(0, trends.getIntExtra("entrance", -1));
        a.findViewById(R.id.v_user_news_last).performClick();
        // The last entry opens the stranger-message list.
        assertEquals(StrangerNewsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
