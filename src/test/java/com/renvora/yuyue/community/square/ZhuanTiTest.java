package com.renvora.yuyue.community.square;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.community.ZhuanTiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ZhuanTiTest extends SquareBase {

    /** C10: the 专题 list shows its count and rows; like goes to the server; a row opens the topic. */
    @Test
    public void browseLikeAndOpen() throws Exception {
        login("13800000003");
        Activity a = open(ZhuanTiActivity.class);
        assertTrue(texts(a).contains("专题数量1"));
        View row = row(a, "小户型客厅怎么显大");
        String before = ((TextView) row.findViewById(R.id.tv_zan_number)).getText().toString();
        click(row.findViewById(R.id.ll_zan));
        String after = ((TextView) row(a, "小户型客厅怎么显大").findViewById(R.id.tv_zan_number)).getText().toString();
        assertEquals(Math.abs(Integer.parseInt(after) - Integer.parseInt(before)), 1);
        Activity again = open(ZhuanTiActivity.class);
        assertEquals(after, ((TextView) row(again, "小户型客厅怎么显大").findViewById(R.id.tv_zan_number)).getText().toString());

        click(row(again, "小户型客厅怎么显大"));
        Intent i = next(again);
        assertEquals(TopicDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("topic_id"));
        assertTrue(i.getBooleanExtra("show_subject", false));
    }

    /** Liking while logged out: the server answers 40005 and the login screen opens. */
    @Test
    public void likeLoggedOutOpensLogin() throws Exception {
        Activity a = open(ZhuanTiActivity.class);
        click(row(a, "小户型客厅怎么显大").findViewById(R.id.ll_zan));
        assertEquals("com.renvora.yuyue.controller.mine.LoginActivity", next(a).getComponent().getClassName());
    }
}
