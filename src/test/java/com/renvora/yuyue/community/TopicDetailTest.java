/*
 * Covers TopicDetailActivity: the header, body photo and floors of seeded topics, liking from the
 * bottom bar, replying to the topic and to a floor, the empty-reply check, and the header menu.
 * The menu offers edit and delete to the topic's owner and report to others. topic opens the
 * screen with the same extras a feed row sends. floors waits for rows beyond the list's header
 * views and then scrolls to them. all joins every text on screen, or in a dialog, with "|" for
 * contains checks and failure messages. LiveVideoTest reuses topic.
 */
package com.renvora.yuyue.community;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.CommentDetailActivity;
import com.renvora.yuyue.controller.community.CreateTopicActivity;
import com.renvora.yuyue.controller.community.ReportActivity;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a topic, liking and saving it, replying, the menu. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest extends CommunityBase {

    static Activity topic(String id) throws Exception {
        return open(intent(TopicDetailActivity.class).putExtra("topic_id", id).putExtra("comment_click", true));
    }

    /** Scrolls the list past the topic's header to its floors, as a user would. */
    static void floors(Activity a, int id) throws Exception {
        ListView lv = (ListView) a.findViewById(id);
        // Runs the looper up to twenty times while the list holds only header rows, then selects
        // the first non-header position.
        for (int i = 0; i < 20 && lv.getCount() <= lv.getHeaderViewsCount(); i++) runLooper();
        lv.setSelection(lv.getHeaderViewsCount());
        runLooper();
    }

    static String all(Activity a) {
        return String.join("|", texts(a));
    }

    @Test
    public void readTopicShowsHeaderBodyTagsAndFloors() throws Exception {
        Activity a = topic("1");
        shows(a, "小户型客厅怎么显大", "林设计", "浅色墙面加低矮家具", "装修");
        floors(a, R.id.topic_detail_listview);
        shows(a, "小美家", "学到了，谢谢");
        // The reply to the floor is checked with contains over all texts rather than shows.
        assertTrue(all(a).contains("不客气"));
    }

    /** A photo in the body shows whole across the width: the served pictures are square. */
    @Test
    public void photoShowsInItsOwnProportions() throws Exception {
        Activity a = topic("1");
        ViewGroup body = (ViewGroup) find(a, "浅色墙面加低矮家具").getParent();
        // The photo is taken as the second child of the body container that holds the text. After
        // its drawable arrives, one more looper run lets layout settle before width and height are
        // compared.
        ImageView photo = (ImageView) body.getChildAt(1);
        await(() -> photo.getDrawable() != null);
        runLooper();
        assertEquals(photo.getWidth(), photo.getHeight());
    }

    @Test
    public void likeTopicFromBottomBar() throws Exception {
        login("13800000003");
        Activity a = topic("2");
        TextView count = (TextView) a.findViewById(R.id.topic_detail_bottom_like_count);
        // Topic 2 may or may not already be liked by uid 3, so only a change in the count text is
        // required.
        String before = count.getText().toString();
        a.findViewById(R.id.topic_detail_bottom_like).performClick();
        runLooper();
        assertNotEquals(before, count.getText().toString());
    }

    @Test
    public void replyToTopicThenToFloor() throws Exception {
        login("13800000002");
        String id = newTopic("回复测试话题");
        Activity a = topic(id);
        ((EditText) a.findViewById(R.id.topic_detail_input)).setText("第一条回复");
        a.findViewById(R.id.topic_detail_send).performClick();
        runLooper();
        floors(a, R.id.topic_detail_listview);
        // tapping the floor's text replies to that floor
        TextView floor = find(a, "第一条回复");
        ((View) floor.getParent()).performClick();
        ((EditText) a.findViewById(R.id.topic_detail_input)).setText("楼中回复");
        a.findViewById(R.id.topic_detail_send).performClick();
        runLooper();
        for (int i = 0; i < 20 && !all(a).contains("楼中回复"); i++) floors(a, R.id.topic_detail_listview);
        assertTrue(all(a), all(a).contains("楼中回复"));
    }

    /** A floor with three replies shows all three under it. */
    @Test
    public void floorShowsAllThreeReplies() throws Exception {
        login("13800000002");
        String id = newTopic("楼中楼话题");
        // The floor and its replies are created through the service before the screen opens.
        floorWithReplies(id, "楼层正文", "回复一", "回复二", "回复三");
        Activity a = topic(id);
        floors(a, R.id.topic_detail_listview);
        assertTrue(all(a), all(a).contains("回复一") && all(a).contains("回复二") && all(a).contains("回复三"));
    }

    @Test
    public void emptyReplyIsRefused() throws Exception {
        Activity a = topic("1");
        a.findViewById(R.id.topic_detail_send).performClick();
        assertEquals("回复的内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuDeletesOwnTopicAfterConfirm() throws Exception {
        login("13800000002");
        String id = newTopic("删除测试话题");
        Activity a = topic(id);
        // For the owner, the second menu item deletes. After confirming, the screen must finish
        // and reading the topic back must return code "40011".
        menu(a).clickOnItem(1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(all(confirm).contains("确定要删除整个话题吗?"));
        confirm.findViewById(R.id.tv_confirm_ok).performClick();
        runLooper();
        assertTrue(a.isFinishing());
        assertEquals("40011", YuYueServiceMediator.sharedInstance().getCommuMainTopicDetail(id, "1", "1").getResponse().getCode());
    }

    @Test
    public void menuEditOpensEditor() throws Exception {
        login("13800000001");
        Activity a = topic("1");
        // For the owner of topic 1, the first menu item edits, passing the topic id and editTopic
        // to the editor.
        menu(a).clickOnItem(0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CreateTopicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
        assertEquals("editTopic", next.getStringExtra("editTopic"));
    }

    @Test
    public void menuOnOthersTopicReports() throws Exception {
        login("13800000002");
        Activity a = topic("2");
        // For someone else's topic, the first menu item reports. The topic id goes as
        // report_type_id and its author, uid 3, as reported_uid.
        menu(a).clickOnItem(0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("report_type_id"));
        assertEquals("3", next.getStringExtra("reported_uid"));
    }

    @Test
    public void floorOpensCommentDetail() throws Exception {
        Activity a = topic("1");
        floors(a, R.id.topic_detail_listview);
        TextView floor = find(a, "学到了，谢谢");
        View row = floor;
        while (!(row.getParent() instanceof android.widget.ListView)) row = (View) row.getParent();
        row.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("comment_id"));
    }

    /**
     * Taps the header's right button and wraps the newest AlertDialog so that a test can click
     * items by position.
     */
    private static ShadowAlertDialog menu(Activity a) throws Exception {
        a.findViewById(R.id.title_header_right1_iv).performClick();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Reads the dialog's own window, whose texts the activity's decor view does not include.
     */
    static String all(Dialog d) {
        return String.join("|", texts(d.getWindow().getDecorView()));
    }
}
