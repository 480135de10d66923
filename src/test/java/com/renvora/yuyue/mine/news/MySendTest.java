/*
 * Tests of MySendActivity, the list of topics the logged-in account has posted. Topics come from
 * newTopic or the service, the list is opened, and rows are found by their unique titles after the
 * looper has run. One test deletes a row; the other scrolls down to check that a reused row shows
 * only its own tags.
 */
package com.renvora.yuyue.mine.news;

import android.app.Activity;
import android.widget.AbsListView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.myyuyue.MySendActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.renvora.yuyue.LaunchRun.runLooper;
import static com.renvora.yuyue.LaunchRun.visibleTexts;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MySendTest extends NewsBase {

    @Test
    public void showsMyTopicsAndDeletesOne() throws Exception {
        login("13800000003");
        String kept = "保留 " + System.nanoTime(), title = "送出 " + System.nanoTime();
        newTopic(kept);
        newTopic(title);
        Activity a = open(MySendActivity.class);
        AbsListView list = list(a, R.id.reshlv_my_send);
        assertNotNull(row(list, kept));
        // The right-hand control of a row deletes that topic; only that row disappears.
        row(list, title).findViewById(R.id.v_my_send_right).performClick();
        runLooper();
        assertNull(row(list, title));
        assertNotNull(row(list, kept));
    }

    /** Scrolled down to a topic without tags, its row shows none of the tags of the rows above it. */
    @Test
    public void topicWithoutTagsShowsNoTagsWhenScrolledTo() throws Exception {
        registerNew();
        String untagged = "无标签 " + System.nanoTime();
        newTopic(untagged);
        // Eight tagged topics posted after the untagged one push it to position 8 of the
        // newest-first list, which setSelection scrolls to.
        for (int i = 0; i < 8; i++) YuYueServiceMediator.sharedInstance().getCommuNewTopic("有标签" + i, "正文", "复用标签", "11", "android", "2");
        Activity a = open(MySendActivity.class);
        AbsListView list = list(a, R.id.reshlv_my_send);
        list.setSelection(8);
        runLooper();
        // Searches only the rows now built, since scrolled rows are reused views whose tags could
        // leak.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(untagged)) {
                assertFalse(visibleTexts(list.getChildAt(i)).contains("复用标签"));
                return;
            }
        }
        fail("no row " + untagged);
    }
}
