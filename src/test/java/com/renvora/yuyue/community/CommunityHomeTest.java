/*
 * Drives the community tab of the main screen under Robolectric and checks a feed row's content,
 * its like, save, follow and open controls, the posting pencil, and paging. Most tests first seed
 * a topic with fresh, which posts as uid 3 and logs out again, so that topic is the newest in the
 * feed and the test starts logged out unless it logs in itself. Rows are found by title through
 * row, which retries across looper runs. After any click the row is looked up again, so the
 * assertion reads the row as it is shown now. Where the screen alone cannot prove a change, server
 * state is read back through YuYueServiceMediator.
 */
package com.renvora.yuyue.community;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.CreateTopicActivity;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community home and its rows. */
@RunWith(RobolectricTestRunner.class)
public class CommunityHomeTest extends CommunityBase {

    /** A new topic by 老周木作 (uid 3), so it heads the feed; then logged out. */
    private static String fresh(String title) throws Exception {
        login("13800000003");
        String id = newTopic(title);
        YuYueServiceMediator.sharedInstance().doLogout("2");
        // Clears the app-side flag as well as the server session, as startLoggedOut does, so
        // screens opened afterwards treat the user as logged out.
        com.renvora.yuyue.constacts.YuYueGlobalVariable.isLogin = false;
        return id;
    }

    /**
     * Waiting for the seeded row before the entry texts makes sure the feed has loaded. The row
     * must then show the author name, the topic's text and no module name label.
     */
    @Test
    public void homeShowsBannerEntriesAndTopicFeed() throws Exception {
        fresh("首页话题");
        MainActivity main = communityTab();
        View row = row(main, "首页话题");
        shows(main, "人物广场", "话题广场", "专题", "研习社");
        assertEquals("老周木作", text(row, R.id.tv_name));
        assertEquals("正文首页话题", text(row, R.id.tv_zheng_wen)); // the topic's text, not its rich content
        assertEquals(View.GONE, row.findViewById(R.id.tv_module_name).getVisibility());
    }

    /**
     * The row must be exactly as wide as the list that holds it.
     */
    @Test
    public void rowFillsTheListWidth() throws Exception {
        fresh("整行话题");
        View row = row(communityTab(), "整行话题");
        assertEquals(((View) row.getParent()).getWidth(), row.getWidth());
    }

    /**
     * A fresh topic has no likes yet, so one tap by uid 2 must make the count exactly "1". The
     * server must then report it as liked for that user.
     */
    @Test
    public void likeTogglesHeartAndCountAndServer() throws Exception {
        String id = fresh("点赞话题");
        login("13800000002");
        MainActivity main = communityTab();
        View row = row(main, "点赞话题");
        String before = text(row, R.id.tv_zan_number);
        row.findViewById(R.id.ll_zan).performClick();
        runLooper();
        row = row(main, "点赞话题");
        assertEquals("1", text(row, R.id.tv_zan_number));
        assertEquals("已喜欢", text(row, R.id.iv_zan_number));
        assertTrue(isLiked(id));
    }

    /**
     * When logged out, tapping like starts LoginActivity instead of liking.
     */
    @Test
    public void likeWhenLoggedOutOpensLogin() throws Exception {
        fresh("未登录点赞");
        MainActivity main = communityTab();
        row(main, "未登录点赞").findViewById(R.id.ll_zan).performClick();
        runLooper();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Whether uid 2 has already saved this topic is not fixed here, so only a change is required:
     * the star text must differ and the count must move by one either way. For example, 0 to 1 and
     * 1 to 0 both give a difference of 1.
     */
    @Test
    public void saveTogglesStarAndCount() throws Exception {
        fresh("收藏话题");
        login("13800000002");
        MainActivity main = communityTab();
        View row = row(main, "收藏话题");
        String star = text(row, R.id.iv_shoucang_number);
        int count = Integer.parseInt(text(row, R.id.tv_shoucang_number));
        row.findViewById(R.id.ll_shou_cang).performClick();
        runLooper();
        row = row(main, "收藏话题");
        assertNotEquals(star, text(row, R.id.iv_shoucang_number));
        assertEquals(1, Math.abs(Integer.parseInt(text(row, R.id.tv_shoucang_number)) - count));
    }

    /**
     * The follow state of uid 3 as seen by uid 2 is not set by this test, so the expected label
     * comes from the one read before the tap. If it read "关注" it must become "已关注"; any other
     * label must become "关注".
     */
    @Test
    public void followFlipsAuthorRows() throws Exception {
        fresh("关注话题");
        login("13800000002");
        MainActivity main = communityTab();
        View row = row(main, "关注话题");
        String before = text(row, R.id.tv_guan_zhu);
        row.findViewById(R.id.ll_guan_zhu).performClick();
        runLooper();
        assertEquals("关注".equals(before) ? "已关注" : "关注", text(row(main, "关注话题"), R.id.tv_guan_zhu));
    }

    /**
     * A row tap must start TopicDetailActivity with the topic's id and comment_click true. The
     * avatar must start SeeOtherActivity for uid 3, the author that fresh always uses.
     */
    @Test
    public void rowOpensTopicAndAvatarOpensProfile() throws Exception {
        String id = fresh("打开话题");
        MainActivity main = communityTab();
        View row = row(main, "打开话题");
        row.performClick();
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(id, topic.getStringExtra("topic_id"));
        assertTrue(topic.getBooleanExtra("comment_click", false));
        row.findViewById(R.id.iv_head_icon).performClick();
        Intent other = shadowOf(main).getNextStartedActivity();
        assertEquals(SeeOtherActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("3", other.getStringExtra("uid"));
    }

    @Test
    public void pencilOpensLoginOrEditorByServerFlag() throws Exception {
        fresh("发帖按钮");
        MainActivity main = communityTab();
        row(main, "发帖按钮");
        // getNextStartedActivity removes the intent it returns, so the check after logging in sees
        // only the intent from the second tap.
        main.findViewById(R.id.iv_bian_ji_jua_ti).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The tab is opened again after login because the earlier MainActivity was built while
        // logged out.
        login("13800000001");
        main = communityTab();
        row(main, "发帖按钮");
        main.findViewById(R.id.iv_bian_ji_jua_ti).performClick();
        Intent create = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateTopicActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("0", create.getStringExtra("categoryid"));
    }

    /**
     * Posts eleven topics so that more rows exist than the first page shows; the load-more
     * assertion below depends on that.
     */
    @Test
    public void tabShownAgainAfterLoadMoreKeepsItsRows() throws Exception {
        login("13800000003");
        for (int i = 0; i < 11; i++) newTopic("翻页话题" + i);
        MainActivity main = communityTab();
        row(main, "翻页话题10");
        PullToRefreshLayout layout = (PullToRefreshLayout) main.findViewById(R.id.refresh_view);
        RecyclerView list = (RecyclerView) layout.getPullableView();
        int firstPage = list.getAdapter().getItemCount();
        // Scrolling to the last loaded row puts the footer in reach of the pull that follows.
        list.scrollToPosition(firstPage - 1);
        runLooper();
        // a pull up past the footer loads the next page
        pull(layout, 10, 1000, 200);
        runLooper();
        assertTrue(list.getAdapter().getItemCount() > firstPage);
        // Switching to the gallery tab and back to the community tab shows the community list
        // again, which triggers the reload checked below.
        main.findViewById(R.id.home_footer_gallery_framelayout).performClick();
        runLooper();
        main.findViewById(R.id.home_footer_community_framelayout).performClick();
        // the reload from page 1 replaces the rows; a reload of a later page would only add rows
        await(() -> ((RecyclerView) layout.getPullableView()).getAdapter().getItemCount() == firstPage);
    }

    /**
     * Reads the detail as the session that is logged in now, so the answer is whether that user
     * has liked the topic.
     */
    private static boolean isLiked(String topicId) {
        return YuYueServiceMediator.sharedInstance().getCommuMainTopicDetail(topicId, "1", "1").getResponse().getData().getIs_liked().equals("1");
    }

    /**
     * Every id passed in, the iv_ ones included, must be a TextView or the cast throws
     * ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
