/*
 * Exercises the two-step posting flow. CreateTopicActivity collects a title and block content, and
 * its header button validates them and starts AddTagsActivity; that screen's own header button
 * submits the topic. Tests fill the editor, may feed a photo back through a faked album result,
 * pick or type tags, submit, and then loop until AddTags finishes. They then find the posted topic
 * by title through YuYueServiceMediator and check what the server stored. Edit mode is entered
 * with the id and editTopic extras and must prefill the form. Other tests make sure stale or
 * removed tags are not posted and that next refuses an empty title or body.
 */
package com.renvora.yuyue.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.AddTagsActivity;
import com.renvora.yuyue.controller.community.CreateTopicActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.networkservice.model.MainTopicDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting a topic with text and a photo, and editing it. */
@RunWith(RobolectricTestRunner.class)
public class CreateTopicTest extends CommunityBase {

    /**
     * Takes the first child of the first child of edtContent as the text field of the first
     * content block. A change to that nesting breaks the cast.
     */
    private static EditText firstBlock(Activity a) {
        return (EditText) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.edtContent)).getChildAt(0)).getChildAt(0);
    }

    /** The editor's 下一步 opens AddTags; returns it started. */
    private static Activity next(Activity create) throws Exception {
        // The intent is checked and then opened as its own activity, so the editor stays alive and
        // its isFinishing can be asserted later.
        create.findViewById(R.id.title_header_right1_iv).performClick();
        Intent i = shadowOf(create).getNextStartedActivity();
        assertEquals(AddTagsActivity.class.getName(), i.getComponent().getClassName());
        return open(i);
    }

    @Test
    public void postTopicWithTextPhotoAndTag() throws Exception {
        login("13800000001");
        Activity create = open(intent(CreateTopicActivity.class).putExtra("categoryid", "0"));
        ((EditText) create.findViewById(R.id.edtTitle)).setText("发帖测试标题");
        firstBlock(create).setText("发帖正文");
        // Writes a real 640 by 480 PNG to a temp file. The album button's started intent is then
        // answered with RESULT_OK and that file's URI.
        File photo = File.createTempFile("photo", ".png");
        Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        create.findViewById(R.id.btnAlbums).performClick();
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Activity tags = next(create);
        GridView rec = (GridView) tags.findViewById(R.id.recTagGridView);
        // The first recommended tag must be "装修"; the item click on position 0 below picks it.
        assertEquals("装修", ((android.widget.TextView) rec.getAdapter().getView(0, null, rec).findViewById(R.id.tv_topic_tag)).getText().toString());
        rec.performItemClick(null, 0, 0);
        tags.findViewById(R.id.title_header_right1_iv).performClick();
        // Runs the looper at most ten times, stopping as soon as AddTags is finishing, so a
        // stalled post ends the wait instead of hanging.
        for (int i = 0; i < 10 && !tags.isFinishing(); i++) runLooper();
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(tags.isFinishing() && create.isFinishing());
        YuYueServiceMediator m = YuYueServiceMediator.sharedInstance();
        String id = m.getCommuTopicResult("发帖测试标题", "1").getResponse().getData().getNormal().get(0).getId();
        MainTopicDetail.MainTopicData d = m.getCommuMainTopicDetail(id, "1", "1").getResponse().getData();
        // Looks the topic up by its unique title and takes the first normal result. Its content
        // must hold both an image block and the typed text.
        assertTrue(d.getContent(), d.getContent().contains("\"type\":\"image\"") && d.getContent().contains("发帖正文"));
        java.util.regex.Matcher posted = java.util.regex.Pattern.compile("\"width\":(\\d+)").matcher(d.getContent());
        // The first width in the posted content must be more than half the screen width. For
        // example, on a 400-pixel screen a width of 300 passes (600 > 400) and 200 fails (400 is
        // not greater).
        assertTrue("a photo is posted at the editor's width", posted.find() && Integer.parseInt(posted.group(1)) * 2 > create.getResources().getDisplayMetrics().widthPixels);
        assertEquals("装修", d.getTag().get(0).getName());
    }

    @Test
    public void editOwnTopicPrefillsAndSaves() throws Exception {
        login("13800000002");
        // newTopic writes the body as "正文" followed by the title, which is why the first block
        // must prefill as "正文编辑前标题".
        String id = newTopic("编辑前标题");
        Activity create = open(intent(CreateTopicActivity.class).putExtra("id", id).putExtra("editTopic", "editTopic"));
        EditText title = (EditText) create.findViewById(R.id.edtTitle);
        assertEquals("编辑前标题", title.getText().toString());
        assertEquals("正文编辑前标题", firstBlock(create).getText().toString());
        title.setText("编辑后标题");
        Activity tags = next(create);
        GridView rec = (GridView) tags.findViewById(R.id.recTagGridView);
        // Picks the first two recommended tags. The check below compares the tag names as sets, so
        // their order does not matter.
        rec.performItemClick(null, 0, 0);
        rec.performItemClick(null, 1, 1);
        tags.findViewById(R.id.title_header_right1_iv).performClick();
        for (int i = 0; i < 10 && !tags.isFinishing(); i++) runLooper();
        assertEquals("编辑话题成功", ShadowToast.getTextOfLatestToast());
        MainTopicDetail.MainTopicData d = YuYueServiceMediator.sharedInstance().getCommuMainTopicDetail(id, "1", "1").getResponse().getData();
        assertEquals("编辑后标题", d.getTitle());
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("装修", "软装")), // each tag its own
                d.getTag().stream().map(MainTopicDetail.Tag::getName).collect(java.util.stream.Collectors.toSet()));
    }

    @Test
    public void newTopicAfterAnEditKeepsOnlyItsOwnTags() throws Exception {
        login("13800000002");
        YuYueServiceMediator m = YuYueServiceMediator.sharedInstance();
        // Creates the topic with a non-empty third argument, which newTopic leaves empty, so that
        // the topic carries an earlier tag.
        m.getCommuNewTopic("带标签话题", "[{\"type\":\"text\",\"data\":\"正文\"}]", "旧标签", "0", "3", "2");
        String id = m.getCommuTopicResult("带标签话题", "1").getResponse().getData().getNormal().get(0).getId();
        // Only opening the editor in edit mode is wanted here; the result is discarded. A new
        // editor without an id is then opened for the fresh topic.
        open(intent(CreateTopicActivity.class).putExtra("id", id).putExtra("editTopic", "editTopic"));
        Activity create = open(intent(CreateTopicActivity.class).putExtra("categoryid", "0"));
        ((EditText) create.findViewById(R.id.edtTitle)).setText("编辑后新话题");
        firstBlock(create).setText("新话题正文");
        Activity tags = next(create);
        ((GridView) tags.findViewById(R.id.recTagGridView)).performItemClick(null, 0, 0);
        tags.findViewById(R.id.title_header_right1_iv).performClick();
        for (int i = 0; i < 10 && !tags.isFinishing(); i++) runLooper();
        String newId = m.getCommuTopicResult("编辑后新话题", "1").getResponse().getData().getNormal().get(0).getId();
        List<MainTopicDetail.Tag> tag = m.getCommuMainTopicDetail(newId, "1", "1").getResponse().getData().getTag();
        // Exactly one tag, the one picked, must be stored. Anything else means the earlier edit's
        // tag was carried over.
        assertEquals(1, tag.size());
        assertEquals("装修", tag.get(0).getName());
    }

    /** A tag typed in and then tapped away in the chosen row is not posted with the topic. */
    @Test
    public void removedTypedTagIsNotPosted() throws Exception {
        login("13800000001");
        Activity create = open(intent(CreateTopicActivity.class).putExtra("categoryid", "0"));
        ((EditText) create.findViewById(R.id.edtTitle)).setText("去掉标签的话题");
        firstBlock(create).setText("正文");
        Activity tags = next(create);
        ((EditText) tags.findViewById(R.id.et_add_tag)).setText("自定义");
        // The tag is typed and added. The looper runs before getChildAt(0) so that the chosen list
        // has laid out the new chip; without the chip the call returns null.
        tags.findViewById(R.id.tv_add_tag).performClick();
        RecyclerView chosen = (RecyclerView) tags.findViewById(R.id.selectedTagGridView);
        runLooper();
        // Tapping the chip takes the tag back out of the chosen row, so the posted topic must end
        // up with an empty tag list.
        chosen.getChildAt(0).findViewById(R.id.ll_tag_view).performClick();
        tags.findViewById(R.id.title_header_right1_iv).performClick();
        for (int i = 0; i < 10 && !tags.isFinishing(); i++) runLooper();
        YuYueServiceMediator m = YuYueServiceMediator.sharedInstance();
        String id = m.getCommuTopicResult("去掉标签的话题", "1").getResponse().getData().getNormal().get(0).getId();
        assertTrue(m.getCommuMainTopicDetail(id, "1", "1").getResponse().getData().getTag().isEmpty());
    }

    @Test
    public void nextNeedsTitleAndContent() throws Exception {
        // No login is done, so the title and content checks must refuse before anything is sent.
        // The empty title is reported first, then the empty content once a title is set.
        Activity create = open(intent(CreateTopicActivity.class).putExtra("categoryid", "0"));
        create.findViewById(R.id.title_header_right1_iv).performClick();
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.edtTitle)).setText("只有标题");
        create.findViewById(R.id.title_header_right1_iv).performClick();
        assertEquals("内容为空！", ShadowToast.getTextOfLatestToast());
    }
}
