package com.renvora.yuyue.mine.news;

import android.app.Activity;
import android.widget.AbsListView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.myyuyue.MySendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.renvora.yuyue.LaunchRun.runLooper;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MySendTest extends NewsBase {

    @Test
    public void showsMyTopicsAndDeletesOne() throws Exception {
        login("13800000003");
        String kept = "保留 " + System.nanoTime(), title = "送出 " + System.nanoTime();
        newTopic(kept);
        newTopic(title);
        Activity a = open(MySendActivity.class);
        AbsListView list = list(a, R.id.reshlv_my_send);
        assertNotNull(row(list, kept));
        row(list, title).findViewById(R.id.v_my_send_right).performClick();
        runLooper();
        assertNull(row(list, title));
        assertNotNull(row(list, kept));
    }
}
