package com.renvora.yuyue.community.square;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.CreateTopicActivity;
import com.renvora.yuyue.controller.community.RuSheShenQingActivity;
import com.renvora.yuyue.controller.community.SheYuanActivity;
import com.renvora.yuyue.controller.community.YanXiSheActivity;
import com.renvora.yuyue.controller.community.YanXiSheXiaoZuActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupTest extends SquareBase {

    /** 研习社 lists its groups; a group opens its page. */
    @Test
    public void browseClubs() throws Exception {
        Activity a = open(YanXiSheActivity.class);
        assertTrue(texts(a).containsAll(Arrays.asList("研习社", "木作小组")));
        assertTrue(texts(a).stream().anyMatch(t -> t.matches("\\d+人")));
        click(row(a, "木作小组"));
        Intent i = next(a);
        assertEquals(YanXiSheXiaoZuActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("11", i.getStringExtra("module_id"));
    }

    /** The group header over its topics; a member-only post is refused to others. */
    @Test
    public void viewGroup() throws Exception {
        loginNew();
        String title = unique("小组帖"), id = newTopic(title, "11");
        Activity a = open(YanXiSheXiaoZuActivity.class, "module_id", "11");
        assertTrue(texts(a).containsAll(Arrays.asList("木作小组", "加入本社", title)));
        assertTrue(texts(a).stream().anyMatch(t -> t.matches("话题\\d+")));
        click(row(a, title));
        assertEquals(id, next(a).getStringExtra("topic_id"));
        click(a.findViewById(R.id.title_header_right1_iv));
        assertEquals("需加入本社，才能发布话题", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
    }

    /** Apply to join (an empty message is refused); the group then shows joined and lets you post. */
    @Test
    public void applyToJoinThenPost() throws Exception {
        loginNew();
        Activity group = open(YanXiSheXiaoZuActivity.class, "module_id", "11");
        click(text(group, "加入本社"));
        Intent i = next(group);
        assertEquals(RuSheShenQingActivity.class.getName(), i.getComponent().getClassName());
        Activity apply = open(i);
        click(apply.findViewById(R.id.title_header_right1_iv));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.content)).setText("想学榫卯");
        click(apply.findViewById(R.id.title_header_right1_iv));
        assertEquals("申请入社成功", ShadowToast.getTextOfLatestToast());
        assertTrue(apply.isFinishing());
        // the group page learns the answer and shows the joined state
        shadowOf(group).receiveResult(i, shadowOf(apply).getResultCode(), null);
        assertTrue(texts(group).contains("已经加入"));

        group = open(YanXiSheXiaoZuActivity.class, "module_id", "11");
        click(group.findViewById(R.id.title_header_right1_iv));
        Intent post = next(group);
        assertEquals(CreateTopicActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("11", post.getStringExtra("categoryid"));
    }

    /** An application the server turns down (the session has ended meanwhile) leaves the group page unjoined. */
    @Test
    public void refusedApplicationLeavesTheGroupUnjoined() throws Exception {
        loginNew();
        Activity group = open(YanXiSheXiaoZuActivity.class, "module_id", "11");
        click(text(group, "加入本社"));
        Intent i = next(group);
        Activity apply = open(i);
        YuYueServiceMediator.sharedInstance().doLogout("2");
        ((EditText) apply.findViewById(R.id.content)).setText("想学榫卯");
        click(apply.findViewById(R.id.title_header_right1_iv));
        assertTrue(apply.isFinishing());
        shadowOf(group).receiveResult(i, shadowOf(apply).getResultCode(), null);
        assertFalse(texts(group).contains("已经加入"));
    }

    /** A logged-out user logs in from 加入本社, then the button opens the application. */
    @Test
    public void joinAfterLoggingInFromTheGroupPage() throws Exception {
        Activity group = open(YanXiSheXiaoZuActivity.class, "module_id", "11");
        click(text(group, "加入本社"));
        Intent login = next(group);
        loginNew();
        shadowOf(group).receiveResult(login, Activity.RESULT_OK, null);
        settle();
        // a real tap, which a button made unclickable ignores
        pull(text(group, "加入本社"), 1, 1, 1);
        settle();
        assertEquals(RuSheShenQingActivity.class.getName(), next(group).getComponent().getClassName());
    }

    /** The members button opens the members: the leader on top, the others in a grid. */
    @Test
    public void seeMembers() throws Exception {
        Activity group = open(YanXiSheXiaoZuActivity.class, "module_id", "1");
        click(group.findViewById(R.id.tv_sheyuan_number));
        Intent i = next(group);
        assertEquals(SheYuanActivity.class.getName(), i.getComponent().getClassName());
        Activity members = open(i);
        String days = "已参与" + (ChronoUnit.DAYS.between(LocalDate.of(2016, 1, 6), LocalDate.now()) + 1) + "天"; // the seed's join date
        assertTrue(texts(members).toString(), texts(members).containsAll(Arrays.asList("林设计", days, "小美家")));
        click(row(members, "小美家").findViewById(R.id.rv_sheyuan_icon));
        Intent other = next(members);
        assertEquals(SeeOtherActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("2", other.getStringExtra("uid"));
    }

    /** Without a network the group page shows the error view; tapping it once the network is back loads the page. */
    @Test
    public void netErrorRetry() throws Exception {
        network(false);
        Activity group = open(YanXiSheXiaoZuActivity.class, "module_id", "1");
        assertEquals(View.VISIBLE, group.findViewById(R.id.net_error).getVisibility());
        network(true);
        click(group.findViewById(R.id.net_error));
        assertEquals(View.GONE, group.findViewById(R.id.net_error).getVisibility());
        assertTrue(texts(group).contains("装修日记"));
    }
}
