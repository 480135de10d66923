/*
 * Robolectric tests of the reply-floor screen against the backend replacement. They show a floor
 * and store a new reply, send a logged-out reply to login and reload once on return, page with a
 * pull up, and close on a missing id. Each test opens the screen through floor, drives it with
 * send or pull, and checks shown texts, adapter row counts, toasts or the stored topic.
 */
package com.renvora.yuyue.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.CommentDetailActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A reply floor with its sub-replies; replying in it. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailTest extends CommunityBase {

    private static Activity floor(String id) throws Exception {
        // The screen settles during open, so its first page of replies has arrived before the
        // caller counts rows.
        return open(intent(CommentDetailActivity.class).putExtra("comment_id", id).putExtra("title", "t"));
    }

    private static void send(Activity a, String text) throws Exception {
        ((EditText) a.findViewById(R.id.item_community_square_detail_input)).setText(text);
        // Clicking send goes through the screen's own send path; runLooper then lets the
        // worker-thread reply arrive.
        a.findViewById(R.id.item_community_square_detail_send).performClick();
        runLooper();
    }

    @Test
    public void floorShowsThenReplyIsPrependedAndStored() throws Exception {
        login("13800000003");
        Activity a = floor("3");
        shows(a, "小美家", "学到了，谢谢");
        assertTrue(String.join("|", texts(a)).contains("不客气"));
        send(a, "楼层里的新回复");
        assertTrue(String.join("|", texts(a)).contains("楼层里的新回复"));
        // Reads the topic back from the service, so the reply is checked as stored and not only
        // shown.
        assertTrue(YuYueServiceMediator.sharedInstance().getCommuTopicDetail("3", "1", "1").getResponse().getData().getComment()
                .stream().anyMatch(c -> "楼层里的新回复".equals(c.getContent())));
    }

    @Test
    public void replyWhenLoggedOutOpensLoginThenReloadsTheFloorOnce() throws Exception {
        Activity a = floor("3");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.sub_topic_detail_listview);
        // Row count taken before the send, to check that the return from login reloads the floor
        // without adding rows.
        int rows = list.getAdapter().getItemCount();
        send(a, "未登录回复");
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        login("13800000003");
        // Hands the login screen's RESULT_OK back only after the member is kept, the order the
        // real login follows.
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, new Intent());
        runLooper();
        assertEquals(rows, list.getAdapter().getItemCount());
        assertNotEquals("没有更多的数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadMoreAddsTheFloorsNextRepliesOnly() throws Exception {
        login("13800000002");
        String id = newTopic("长楼层话题");
        String[] replies = new String[12];
        for (int i = 0; i < replies.length; i++) replies[i] = "楼层回复" + (i + 1);
        Activity a = floor(floorWithReplies(id, "长楼层", replies).getId());
        RecyclerView list = (RecyclerView) a.findViewById(R.id.sub_topic_detail_listview);
        int firstPage = list.getAdapter().getItemCount();
        // Scrolling to the last row makes the list report its bottom, so the layout takes the drag
        // as a pull up.
        list.scrollToPosition(firstPage - 1);
        runLooper();
        // a pull up past the last row loads the next page: the two replies left, not the first ten again
        PullToRefreshLayout layout = (PullToRefreshLayout) a.findViewById(R.id.pull_list_refresh);
        // The finger moves from y 1000 up to 200 in ten steps, an 800-pixel pull up.
        pull(layout, 10, 1000, 200);
        // await runs the looper until more rows show and fails after 60 rounds.
        await(() -> list.getAdapter().getItemCount() > firstPage);
        assertEquals(firstPage + 2, list.getAdapter().getItemCount());
    }

    @Test
    public void loadMoreAfterAReplyStillLoadsTheNextPage() throws Exception {
        login("13800000002");
        String id = newTopic("回复后翻页话题");
        String[] replies = new String[12];
        for (int i = 0; i < replies.length; i++) replies[i] = "楼层回复" + (i + 1);
        Activity a = floor(floorWithReplies(id, "回复后翻页", replies).getId());
        send(a, "先回一句");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.sub_topic_detail_listview);
        int shown = list.getAdapter().getItemCount();
        list.scrollToPosition(shown - 1);
        runLooper();
        // page 2 holds the last two replies and the one just sent
        pull((PullToRefreshLayout) a.findViewById(R.id.pull_list_refresh), 10, 1000, 200);
        await(() -> list.getAdapter().getItemCount() > shown);
        // The count shown already includes the sent reply, so page 2 adds three rows here instead
        // of two.
        assertEquals(shown + 3, list.getAdapter().getItemCount());
    }

    @Test
    public void missingCommentIdCloses() throws Exception {
        Activity a = open(intent(CommentDetailActivity.class));
        // Without comment_id the screen toasts and finishes while it opens.
        assertEquals("话题不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
