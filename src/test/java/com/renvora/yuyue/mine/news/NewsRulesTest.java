/*
 * Tests that screens send the user to LoginActivity when there is no valid session. One clears the
 * app's login flag; the other ends the session on the server while the app still holds its login.
 */
package com.renvora.yuyue.mine.news;

import android.app.Activity;
import android.content.Intent;

import com.renvora.yuyue.R;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.controller.myyuyue.UserNewsActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest extends NewsBase {

    @Test
    public void followingWhileLoggedOutOpensLogin() throws Exception {
        YuYueGlobalVariable.isLogin = false;
        // The profile of uid "3" still loads without a login; only following requires one.
        Activity a = open(SeeOtherActivity.class, "uid", "3");
        assertTrue(texts(a).contains("老周木作"));
        a.findViewById(R.id.title_header_right1_iv).performClick();
        // The login screen is started for a result, so the check reads the for-result intent.
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void messageCentreWithAnEndedSessionOpensLogin() throws Exception {
        login("13800000001");
        // Logs out on the server only, so opening the message centre must detect the ended session
        // and open login.
        YuYueServiceMediator.sharedInstance().doLogout("2");
        Activity a = open(UserNewsActivity.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
