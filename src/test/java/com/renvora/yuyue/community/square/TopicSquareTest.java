/*
 * Robolectric tests for the topic square. They cover its category chips over a RecyclerView of
 * topics: collecting a topic, opening it, searching with a trimmed keyword, switching chips (also
 * after a load-more page), and the post button. That button goes to login when logged out, and
 * otherwise to post creation, which for the square's first category passes through invitation-code
 * verification. The category a post lands in is checked through the categoryid extra or by
 * reopening the square.
 */
package com.renvora.yuyue.community.square;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.CreateTopicActivity;
import com.renvora.yuyue.controller.community.SearchResultActivity;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.community.TopicSquareActivity;
import com.renvora.yuyue.controller.community.YanZhengYaoQingMaActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TopicSquareTest extends SquareBase {

    /** Category chips over the topic list; save, open, search, pick a category, post in it. */
    @Test
    public void browseSaveSearchAndPost() throws Exception {
        loginNew();
        // Category 41 is the one whose rows read 来自家装问答, and the square shows it first.
        String title = unique("广场帖"), id = newTopic(title, "41");
        Activity a = open(TopicSquareActivity.class);
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("家装问答", "晒晒我家", title, "来自家装问答")));

        TextView count = (TextView) row(a, title).findViewById(R.id.community_top_collect_count);
        String before = count.getText().toString();
        click(row(a, title).findViewById(R.id.community_topic_collect));
        String after = ((TextView) row(a, title).findViewById(R.id.community_top_collect_count)).getText().toString();
        // abs accepts a count that moves by one in either direction, so the test passes whether
        // the tap collected or uncollected the topic.
        assertEquals(1, Math.abs(Integer.parseInt(after) - Integer.parseInt(before)));
        // A reopened square reads the count from the server, so equality shows the collect was
        // stored. The next tap toggles it again without a check.
        Activity again = open(TopicSquareActivity.class);
        assertEquals(after, ((TextView) row(again, title).findViewById(R.id.community_top_collect_count)).getText().toString());
        click(row(again, title).findViewById(R.id.community_topic_collect));

        // The first square instance is still alive, and its row opens the detail with the new
        // topic's id.
        click(row(a, title));
        Intent detail = next(a);
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("topic_id"));

        ((TextView) a.findViewById(R.id.et_search)).setText(" 榫卯 ");
        click(a.findViewById(R.id.iv_search_right));
        Intent search = next(a);
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        // The spaces typed around the keyword are trimmed before it is passed on.
        assertEquals("榫卯", search.getStringExtra("intent_extra"));

        click(text(a, "晒晒我家"));
        // The chip replaces the list with that category's topics, so the new topic from category
        // 41 disappears.
        assertFalse(texts(a).contains(title));
        assertTrue(texts(a).contains("晒晒我家"));
        click(a.findViewById(R.id.title_header_right_iv));
        Intent post = next(a);
        assertEquals(CreateTopicActivity.class.getName(), post.getComponent().getClassName());
        // The post button passes the chip now selected, here 42 for 晒晒我家.
        assertEquals("42", post.getStringExtra("categoryid"));
    }

    /** After a second page of one category, another category's chip shows only that category's topics. */
    @Test
    public void chipAfterLoadMoreReplacesTheList() throws Exception {
        loginNew();
        String prefix = unique("翻页帖");
        // Eleven topics in one category give that list enough rows for a load-more to add some.
        for (int i = 0; i < 11; i++) newTopic(prefix + "-" + i, "41");
        Activity a = open(TopicSquareActivity.class);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.listview);
        int firstPage = list.getAdapter().getItemCount();
        // Scrolling to the last row comes first, so the upward drag below is taken as load-more.
        list.scrollToPosition(firstPage - 1);
        runLooper();
        // The finger goes from y 1000 to y 200, a drag of -800, which is upward.
        pull(a.findViewById(R.id.pull_list_refresh), 10, 1000, 200);
        // The wait ends once the adapter holds more rows than the first page had, which proves a
        // second page was appended before the chip is tapped.
        await(() -> list.getAdapter().getItemCount() > firstPage);
        click(text(a, "晒晒我家"));
        assertFalse(texts(a).stream().anyMatch(t -> t.startsWith(prefix)));
    }

    /** On opening, the square is on its first, highlighted category: only its topics, and posting asks for its invitation code. */
    @Test
    public void opensOnItsFirstCategory() throws Exception {
        loginNew();
        String diary = unique("日记帖");
        newTopic(diary, "1");
        Activity a = open(TopicSquareActivity.class);
        // A topic posted in category 1 is absent because the square opens on its first category.
        assertFalse(texts(a).contains(diary));
        click(a.findViewById(R.id.title_header_right_iv));
        assertEquals(YanZhengYaoQingMaActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** 家装问答 takes posts by invitation; a code verified from the square's first state posts into that category. */
    @Test
    public void invitationCodeFromSquarePostsIntoItsCategory() throws Exception {
        loginNew();
        String title = unique("邀请帖");
        Activity a = open(TopicSquareActivity.class);
        click(a.findViewById(R.id.title_header_right_iv));
        Activity code = open(next(a));
        assertEquals(YanZhengYaoQingMaActivity.class, code.getClass());
        ((EditText) code.findViewById(R.id.et_yao_qing_ma)).setText("YY2017");
        click(code.findViewById(R.id.tv_ti_jiao));
        // Submitting the code opens post creation straight from the code screen.
        Activity create = open(next(code));
        assertEquals(CreateTopicActivity.class, create.getClass());
        ((EditText) create.findViewById(R.id.edtTitle)).setText(title);
        ((EditText) ((ViewGroup) ((ViewGroup) create.findViewById(R.id.edtContent)).getChildAt(0)).getChildAt(0)).setText("请教");
        click(create.findViewById(R.id.title_header_right1_iv));
        Activity tags = open(next(create));
        // The tag screen's right button sends the post, which must then show in the square's
        // opening category.
        click(tags.findViewById(R.id.title_header_right1_iv));
        assertTrue(texts(open(TopicSquareActivity.class)).contains(title));
    }

    /** 申请邀请码 on the code screen opened from the square opens the square's invitation topic. */
    @Test
    public void applyForCodeOpensTheInvitationTopic() throws Exception {
        loginNew();
        Activity a = open(TopicSquareActivity.class);
        click(text(a, "晒晒我家"));
        // Moving away and back reaches the code screen from a chosen chip, which the previous test
        // does not cover.
        click(text(a, "家装问答"));
        click(a.findViewById(R.id.title_header_right_iv));
        Activity code = open(next(a));
        click(code.findViewById(R.id.tv_shen_qing_yao_qing_ma));
        Activity topic = open(next(code));
        assertEquals(TopicDetailActivity.class, topic.getClass());
        assertTrue(texts(topic).toString(), texts(topic).contains("小户型客厅怎么显大"));
    }

    /** Logged out, the post button asks for login (request 100) instead. */
    @Test
    public void postLoggedOutOpensLogin() throws Exception {
        // No login in this test, so the post button must start the login screen.
        Activity a = open(TopicSquareActivity.class);
        click(a.findViewById(R.id.title_header_right_iv));
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
