/*
 * Checks YanZhengYaoQingMaActivity, which takes an invitation code and either shows a message in
 * tv_ti_shi or opens the editor. submit types the code, taps tv_ti_jiao, runs the looper and
 * returns the same activity, so one screen can be tried with several codes in turn.
 */
package com.renvora.yuyue.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.CreateTopicActivity;
import com.renvora.yuyue.controller.community.YanZhengYaoQingMaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Verifying an invitation code to get posting rights. */
@RunWith(RobolectricTestRunner.class)
public class InvitationCodeTest extends CommunityBase {

    private static Activity submit(Activity a, String code) throws Exception {
        ((EditText) a.findViewById(R.id.et_yao_qing_ma)).setText(code);
        a.findViewById(R.id.tv_ti_jiao).performClick();
        runLooper();
        return a;
    }

    @Test
    public void validCodeOpensEditorInvalidAndVoidCodesAreShown() throws Exception {
        login("13800000002");
        // The screen gets categoryid "11", and the editor intent it starts must carry that same
        // value.
        Activity a = open(intent(YanZhengYaoQingMaActivity.class).putExtra("categoryid", "11"));
        submit(a, "NOPE");
        assertEquals("无效邀请码", ((TextView) a.findViewById(R.id.tv_ti_shi)).getText().toString());
        submit(a, "YY2015");
        assertEquals("该邀请码已作废", ((TextView) a.findViewById(R.id.tv_ti_shi)).getText().toString());
        submit(a, "YY2016");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CreateTopicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("categoryid"));
    }

    @Test
    public void emptyCodeSendsNothing() throws Exception {
        Activity a = open(intent(YanZhengYaoQingMaActivity.class));
        // A code of only spaces counts as empty: the toast must appear and no activity may be
        // started.
        submit(a, "  ");
        assertEquals("邀请码不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
