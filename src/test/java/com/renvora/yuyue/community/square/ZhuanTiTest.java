/*
 * Robolectric tests for the 专题 list. They check that the header shows a count and the list shows
 * rows, that a like on a row changes its number by one and that the change survives reopening, and
 * that a row opens the topic detail marked with show_subject. Logged out, the like starts the
 * login screen.
 */
package com.renvora.yuyue.community.square;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.community.ZhuanTiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ZhuanTiTest extends SquareBase {

    /** The 专题 list shows its count and rows; like goes to the server; a row opens the topic. */
    @Test
    public void browseLikeAndOpen() throws Exception {
        loginNew();
        // A topic posted in category 1 appears in the 专题 list.
        String title = unique("专题帖"), id = newTopic(title, "1");
        Activity a = open(ZhuanTiActivity.class);
        assertTrue(texts(a).stream().anyMatch(t -> t.matches("专题数量\\d+")));
        View row = row(a, title);
        String before = ((TextView) row.findViewById(R.id.tv_zan_number)).getText().toString();
        click(row.findViewById(R.id.ll_zan));
        String after = ((TextView) row(a, title).findViewById(R.id.tv_zan_number)).getText().toString();
        assertEquals(Math.abs(Integer.parseInt(after) - Integer.parseInt(before)), 1);
        // A reopened list reads the like count from the server.
        Activity again = open(ZhuanTiActivity.class);
        assertEquals(after, ((TextView) row(again, title).findViewById(R.id.tv_zan_number)).getText().toString());
        click(row(again, title).findViewById(R.id.ll_zan));
        // Here the second tap is checked to restore the starting count.
        assertEquals(before, ((TextView) row(again, title).findViewById(R.id.tv_zan_number)).getText().toString());

        click(row(again, title));
        Intent i = next(again);
        assertEquals(TopicDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(id, i.getStringExtra("topic_id"));
        assertTrue(i.getBooleanExtra("show_subject", false));
    }

    /** Liking while logged out: the server answers 40005 and the login screen opens. */
    @Test
    public void likeLoggedOutOpensLogin() throws Exception {
        Activity a = open(ZhuanTiActivity.class);
        // findViewById on the activity returns the first ll_zan in the view tree, so this likes
        // the first row.
        click(a.findViewById(R.id.ll_zan));
        assertEquals("com.renvora.yuyue.controller.mine.LoginActivity", next(a).getComponent().getClassName());
    }
}
