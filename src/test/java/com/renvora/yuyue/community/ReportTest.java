/*
 * Opens ReportActivity for topic "2" by uid 3. A logged-in report must go through with a toast and
 * close the screen; when logged out, the submit button must open LoginActivity instead. report
 * builds the intent with the three extras the screen reads.
 */
package com.renvora.yuyue.community;

import android.app.Activity;
import android.widget.ListView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.ReportActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting content. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends CommunityBase {

    private static Activity report() throws Exception {
        return open(intent(ReportActivity.class).putExtra("report_type_id", "2").putExtra("report_type", "1").putExtra("reported_uid", "3"));
    }

    @Test
    public void pickReasonAndReport() throws Exception {
        login("13800000002");
        Activity a = report();
        shows(a, "色情", "垃圾广告");
        ListView list = (ListView) a.findViewById(R.id.listView);
        // Waiting for the reason texts ensures the list is filled. The fourth reason is then
        // picked, passing its own row as the clicked view.
        list.performItemClick(list.getChildAt(3), 3, 0);
        a.findViewById(R.id.commit_report).performClick();
        runLooper();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void reportWhenLoggedOutOpensLogin() throws Exception {
        Activity a = report();
        // No reason is picked, yet the login screen must still start.
        a.findViewById(R.id.commit_report).performClick();
        runLooper();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
