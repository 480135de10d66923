package com.renvora.yuyue.community;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.CreateTopicActivity;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C1–C6: the community home and its rows. */
@RunWith(RobolectricTestRunner.class)
public class CommunityHomeTest extends CommunityBase {

    @Test
    public void homeShowsBannerEntriesAndTopicFeed() throws Exception {
        MainActivity main = communityTab();
        assertTrue(texts(main).containsAll(java.util.Arrays.asList("人物广场", "话题广场", "专题", "研习社", "榫卯入门", "老周木作", "【木作小组】")));
    }

    @Test
    public void likeTogglesHeartAndCountAndServer() throws Exception {
        login("13800000002");
        MainActivity main = communityTab();
        View row = row(main, "榫卯入门");
        String before = text(row, R.id.tv_zan_number);
        boolean liked = isLiked("2");
        row.findViewById(R.id.ll_zan).performClick();
        runLooper();
        row = row(main, "榫卯入门");
        assertNotEquals(before, text(row, R.id.tv_zan_number));
        assertEquals(liked ? "喜欢" : "已喜欢", text(row, R.id.iv_zan_number));
        assertEquals(!liked, isLiked("2"));
    }

    @Test
    public void likeWhenLoggedOutOpensLogin() throws Exception {
        MainActivity main = communityTab();
        row(main, "榫卯入门").findViewById(R.id.ll_zan).performClick();
        runLooper();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveTogglesStarAndCount() throws Exception {
        login("13800000002");
        MainActivity main = communityTab();
        View row = row(main, "榫卯入门");
        String star = text(row, R.id.iv_shoucang_number);
        int count = Integer.parseInt(text(row, R.id.tv_shoucang_number));
        row.findViewById(R.id.ll_shou_cang).performClick();
        runLooper();
        row = row(main, "榫卯入门");
        assertNotEquals(star, text(row, R.id.iv_shoucang_number));
        assertEquals(1, Math.abs(Integer.parseInt(text(row, R.id.tv_shoucang_number)) - count));
    }

    @Test
    public void followFlipsAuthorRows() throws Exception {
        login("13800000002");
        MainActivity main = communityTab();
        View row = row(main, "榫卯入门");
        String before = text(row, R.id.tv_guan_zhu);
        row.findViewById(R.id.ll_guan_zhu).performClick();
        runLooper();
        assertEquals("关注".equals(before) ? "已关注" : "关注", text(row(main, "榫卯入门"), R.id.tv_guan_zhu));
    }

    @Test
    public void rowOpensTopicAndAvatarOpensProfile() throws Exception {
        MainActivity main = communityTab();
        View row = row(main, "榫卯入门");
        row.performClick();
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("2", topic.getStringExtra("topic_id"));
        assertTrue(topic.getBooleanExtra("comment_click", false));
        row.findViewById(R.id.iv_head_icon).performClick();
        Intent other = shadowOf(main).getNextStartedActivity();
        assertEquals(SeeOtherActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("3", other.getStringExtra("uid"));
    }

    @Test
    public void pencilOpensLoginOrEditorByServerFlag() throws Exception {
        MainActivity main = communityTab();
        row(main, "榫卯入门");
        main.findViewById(R.id.iv_bian_ji_jua_ti).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login("13800000001");
        main = communityTab();
        row(main, "榫卯入门");
        main.findViewById(R.id.iv_bian_ji_jua_ti).performClick();
        Intent create = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateTopicActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("0", create.getStringExtra("categoryid"));
    }

    private static boolean isLiked(String topicId) {
        return YuYueServiceMediator.sharedInstance().getCommuMainTopicDetail(topicId, "1", "1").getResponse().getData().getIs_liked().equals("1");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
