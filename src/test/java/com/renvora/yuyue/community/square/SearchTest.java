/*
 * Robolectric tests for community search. They cover the search page, with its recommended users,
 * hot terms and a history kept across screen instances, and the results screen, whose pager holds
 * a topics page and a people page. They also check follows tapped before and after logging in,
 * terms that contain a space, and the suggestions shown when nothing is found. Results are read
 * back as on-screen texts or as the extras of the next intent.
 */
package com.renvora.yuyue.community.square;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.SearchActivity;
import com.renvora.yuyue.controller.community.SearchResultActivity;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends SquareBase {

    /** Recommended users and hot terms; a keyword opens the results and is kept as history, which can be deleted. */
    @Test
    public void searchPageAndHistory() throws Exception {
        // The controller is kept so this screen can go through pause, stop and destroy. After
        // that, a fresh SearchActivity must still list the searched word.
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        settle();
        Activity a = c.get();
        assertTrue(texts(a).containsAll(Arrays.asList("特别推荐", "林设计", "热门搜索", "北欧")));
        click(text(a, "北欧"));
        assertEquals("北欧", next(a).getStringExtra("intent_extra"));

        // nanoTime % 100000 gives up to five digits, for example 词4217, so the word is unlikely to
        // be in history left by earlier runs.
        String word = "词" + System.nanoTime() % 100000;
        ((TextView) a.findViewById(R.id.et_search)).setText(word);
        click(a.findViewById(R.id.iv_search_right));
        Intent i = next(a);
        assertEquals(SearchResultActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(word, i.getStringExtra("intent_extra"));
        c.pause().stop().destroy();

        Activity again = open(SearchActivity.class);
        // The delete icon sits inside the history row that holds the word, and removing it updates
        // the list on the spot.
        click(row(again, word).findViewById(R.id.item_search_history_del));
        assertFalse(texts(again).contains(word));
    }

    /** A row shown before logging in from its 关注 sends its old state: the tap then keeps the follow the user has. */
    @Test
    public void followAfterLoginFromSearchPageKeepsTheFollow() throws Exception {
        Activity a = open(SearchActivity.class);
        // Logged out, 关注 starts the login screen and does not toggle.
        click(row(a, "林设计").findViewById(R.id.item_sq_renwu_isFollow));
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        login("13800000002"); // 小美家 follows 林设计
        // The row still shows the state from before login. Tapping it must keep the follow this
        // account already has, and the reopened page confirms 已关注.
        click(row(a, "林设计").findViewById(R.id.item_sq_renwu_isFollow));
        Activity again = open(SearchActivity.class);
        assertEquals("已关注", ((TextView) row(again, "林设计").findViewById(R.id.item_sq_renwu_isFollow)).getText().toString());
    }

    /** Both tabs fill at once; a topic opens its detail; people can be followed and opened. */
    @Test
    public void resultsTopicsAndPeople() throws Exception {
        loginNew();
        Activity a = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("intent_extra", "老周").putExtra("topic_or_people", true));
        // Item 1 is the people page, chosen by topic_or_people being true.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        TextView follow = (TextView) row(a, "老周木作").findViewById(R.id.item_sq_renwu_isFollow);
        String before = follow.getText().toString();
        click(follow);
        // Each tap flips the label. Two taps bring back the original, which the next lines check.
        assertNotEquals(before, ((TextView) row(a, "老周木作").findViewById(R.id.item_sq_renwu_isFollow)).getText().toString());
        click(row(a, "老周木作").findViewById(R.id.item_sq_renwu_isFollow));
        assertEquals(before, ((TextView) row(a, "老周木作").findViewById(R.id.item_sq_renwu_isFollow)).getText().toString());
        // The head icon opens that user's profile. The uid extra is the seeded id of 老周木作.
        click(row(a, "老周木作").findViewById(R.id.item_sq_renwu_head_icon));
        Intent other = next(a);
        assertEquals(SeeOtherActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("3", other.getStringExtra("uid"));

        ((TextView) a.findViewById(R.id.et_search)).setText("榫卯");
        // A new keyword searched from inside the results screen refreshes its pages. The pager is
        // then moved to item 0, the topics page, and settled so that page's rows exist before one
        // is tapped.
        click(a.findViewById(R.id.iv_search_right));
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(0);
        settle();
        click(row(a, "榫卯入门"));
        Intent detail = next(a);
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("topic_id"));
    }

    /** A fresh result screen whose replies would come before the pager's first layout still fills both tabs. */
    @Test
    public void firstSearchesFillBothTabs() throws Exception {
        ActivityController<SearchResultActivity> c = Robolectric.buildActivity(SearchResultActivity.class,
                intent(SearchResultActivity.class, "intent_extra", "小")).create();
        settle();
        Activity a = c.start().resume().visible().get();
        settle();
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("小户型客厅怎么显大", "小美家")));
    }

    /** A term with a space is sent whole and finds the topic. */
    @Test
    public void termWithSpace() throws Exception {
        loginNew();
        // unique adds digits to the whole phrase, so the space stays inside the term. The
        // three-argument newTopic puts the term into the topic's one text block.
        String title = unique("改造"), term = unique("北欧 小户型");
        newTopic(title, "[{\"type\":\"text\",\"data\":\"" + term + "\"}]", "1");
        Activity a = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("intent_extra", term));
        assertTrue(texts(a).toString(), texts(a).contains(title));
    }

    /** Nothing found: each tab says so and offers hot topics / recommended people instead. */
    @Test
    public void noResultShowsSuggestions() throws Exception {
        Activity a = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("intent_extra", "无此词"));
        View header = text(a, "没有找到与“无此词”相关的话题");
        // The header's grandparent is the topics ListView. A count above 1 means at least one hot
        // topic row sits under the header.
        assertTrue(((ListView) header.getParent().getParent()).getCount() > 1); // the hot topics under it
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Switching to the people page needs a settle before its texts are read.
        settle();
        assertTrue(texts(a).containsAll(Arrays.asList("没有找到与“无此词”相关的用户", "林设计")));
    }
}
