/*
 * Robolectric tests of the stranger-message list. Two senders write to uid 1, and only the one the
 * account does not follow must be listed. Tapping that row must open a chat carrying the sender's
 * touid and name. A pull made while offline must not leave the rows untappable once the network is
 * back.
 */
package com.renvora.yuyue.mine.news;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.myyuyue.PrivateMessageActivity;
import com.renvora.yuyue.controller.myyuyue.StrangerNewsActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StrangerNewsTest extends NewsBase {

    @Test
    public void listsOnlyUnfollowedSendersAndOpensTheChat() throws Exception {
        String stranger = "陌生 " + System.nanoTime(), followed = "已关注 " + System.nanoTime();
        login("13800000002");
        YuYueServiceMediator.sharedInstance().sendNewsMessage("1", stranger, "2");
        login("13800000003");
        // Account 13800000003 also writes to uid 1. The test expects its message to be absent
        // because uid 1 follows that sender.
        YuYueServiceMediator.sharedInstance().sendNewsMessage("1", followed, "2");
        login("13800000001");
        Activity a = open(StrangerNewsActivity.class);
        AbsListView list = list(a, R.id.reshlv_stranger_news);
        assertNull(row(list, followed));
        // row is called twice here: once for the clicked view and once for its index among the
        // list's children.
        list.performItemClick(row(list, stranger), list.indexOfChild(row(list, stranger)), 0);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(PrivateMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", chat.getStringExtra("touid"));
        // The chat must also carry the sender's display name, expected here as 小美家 for uid 2.
        assertEquals("小美家", chat.getStringExtra("username"));
    }

    /** A pull without network does not keep the screen locked: once it is back, a row opens the chat. */
    @Test
    public void pullWithoutNetworkLeavesRowsTappable() throws Exception {
        String stranger = "离线拉 " + System.nanoTime();
        login("13800000002");
        YuYueServiceMediator.sharedInstance().sendNewsMessage("1", stranger, "2");
        login("13800000001");
        Activity a = open(StrangerNewsActivity.class);
        network(false);
        // Drags down 600 px, from y = 100 to y = 700, near the left edge while offline.
        pull(a.findViewById(R.id.reshlv_stranger_news), 10, 100, 700);
        // Lets the failed pull finish before the network is restored.
        loop();
        network(true);
        AbsListView list = list(a, R.id.reshlv_stranger_news);
        // If the failed pull had left the screen locked, this tap would start nothing and chat
        // would be null.
        list.performItemClick(row(list, stranger), list.indexOfChild(row(list, stranger)), 0);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals("2", chat.getStringExtra("touid"));
    }
}
