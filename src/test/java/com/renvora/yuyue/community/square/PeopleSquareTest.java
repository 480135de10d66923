/*
 * Robolectric tests for the people square. They follow the path from the square's area tags to one
 * area's people screen, toggle a follow there and check it again on a reopened screen, hide the
 * follow button on the user's own row, and send a typed keyword to the search results. Each test
 * opens a screen, taps views, and then checks either the next intent's target and extras or the
 * texts shown once the server has replied.
 */
package com.renvora.yuyue.community.square;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.PeopleSquareActivity;
import com.renvora.yuyue.controller.community.PeopleSquareCateActivity;
import com.renvora.yuyue.controller.community.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PeopleSquareTest extends SquareBase {

    /** The square's area tags open the area's people, grouped; follow goes to the server. */
    @Test
    public void browseAreaAndFollow() throws Exception {
        // A newly registered user, so the follow state tested below belongs to this run's account
        // and not to a seeded one.
        loginNew();
        Activity square = open(PeopleSquareActivity.class);
        assertTrue(texts(square).containsAll(java.util.Arrays.asList("设计师", "上海", "匠人", "北京")));
        click(text(square, "上海"));
        Intent i = next(square);
        assertEquals(PeopleSquareCateActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("上海", i.getStringExtra("square_category_name"));

        Activity cate = open(i);
        assertTrue(texts(cate).containsAll(java.util.Arrays.asList("上海", "特别推荐", "最新", "热门", "林设计", "设计师")));
        // 特别推荐 the seed's pick, 最新 the newest member first, 热门 the most followed first
        java.util.List<String> people = new java.util.ArrayList<>(texts(cate));
        // retainAll drops every other text but keeps repeats in screen order. The expected five
        // names come from three sections: 林设计 under 特别推荐; 陈软装 then 林设计 under 最新; 林设计 then 陈软装
        // under 热门.
        people.retainAll(java.util.Arrays.asList("林设计", "陈软装"));
        assertEquals(java.util.Arrays.asList("林设计", "陈软装", "林设计", "林设计", "陈软装"), people);
        TextView follow = (TextView) row(cate, "林设计").findViewById(R.id.item_sq_renwu_isFollow);
        String before = follow.getText().toString();
        click(follow);
        // The row is looked up again after the tap because the list may have rebuilt its views
        // when the server answered.
        String after = ((TextView) row(cate, "林设计").findViewById(R.id.item_sq_renwu_isFollow)).getText().toString();
        assertNotEquals(before, after);
        // A new screen from the same intent reloads from the server, so a matching label shows the
        // follow was stored and not only redrawn.
        Activity again = open(i);
        assertEquals(after, ((TextView) row(again, "林设计").findViewById(R.id.item_sq_renwu_isFollow)).getText().toString());
        // This tap toggles the follow once more; its outcome is not checked.
        click(row(again, "林设计").findViewById(R.id.item_sq_renwu_isFollow));
    }

    /** Your own row has no follow button. */
    @Test
    public void ownRowHasNoFollowButton() throws Exception {
        login("13800000001");
        // Opened directly with the area extras, without going through the square, under the
        // account whose own row is 林设计.
        Activity cate = open(PeopleSquareCateActivity.class, "id", "1", "square_category_name", "上海");
        assertEquals(View.GONE, row(cate, "林设计").findViewById(R.id.item_sq_renwu_isFollow).getVisibility());
    }

    /** A keyword in the square's title box opens the people tab of the search results. */
    @Test
    public void searchPeople() throws Exception {
        Activity square = open(PeopleSquareActivity.class);
        ((TextView) square.findViewById(R.id.et_search)).setText("老周");
        click(square.findViewById(R.id.iv_search_right));
        Intent i = next(square);
        assertEquals(SearchResultActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("老周", i.getStringExtra("intent_extra"));
        // true picks the people tab; SearchTest shows this extra putting the results pager on its
        // second page.
        assertTrue(i.getBooleanExtra("topic_or_people", false));
    }
}
