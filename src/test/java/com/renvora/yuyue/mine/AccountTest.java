/*
 * Tests login, registration, password reset, password change and logout through the real screens
 * against the test server. type() fills the form fields, and the tests wait with await until a
 * visible condition holds, such as a hint line filling in or the screen finishing. Each outcome is
 * checked on screen and also by logging in again through doLogin, where the new password must
 * answer code "0". submitWithCode covers the SMS step by typing the code the server recorded for
 * the mobile.
 */
package com.renvora.yuyue.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renvora.frame.base.UserCenter;
import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.R;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.controller.mine.RegistActivity;
import com.renvora.yuyue.controller.myyuyue.SettingActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.server.YuYueServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends MineTestBase {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String hint(Activity a, int id) {
        // The hints read here are error lines that fill in only once the server answers.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String loginCode(String mobile, String pwd) {
        // Logs in straight through the API, with "2" as the last argument in every call here, and
        // returns only the response code.
        return YuYueServiceMediator.sharedInstance().doLogin(mobile, pwd, "2").getResponse().code;
    }

    /** Fills the code form of RegistActivity (code from the server's SMS) and submits it. */
    private static void submitWithCode(final Activity a, String mobile, String pwd) throws Exception {
        type(a, R.id.et_phone_reg, mobile);
        // Asks the server to send a code; the await below waits until the server has a code
        // recorded for this mobile.
        a.findViewById(R.id.tv_sendcode).performClick();
        final String m = mobile;
        await(() -> YuYueServer.postcode(m) != null);
        LaunchRun.runLooper();
        // Types the code that YuYueServer.postcode reports for the mobile.
        type(a, R.id.et_code_reg, YuYueServer.postcode(mobile));
        type(a, R.id.et_password_reg, pwd);
        a.findViewById(R.id.tv_sub).performClick();
    }

    @Test
    public void logInWithMobileAndPassword() throws Exception {
        // Starts logged out, so a true flag afterwards can only come from this login.
        YuYueGlobalVariable.isLogin = false;
        final Activity a = open(LoginActivity.class);
        type(a, R.id.et_phone, "13800000001");
        type(a, R.id.et_password, "123456");
        a.findViewById(R.id.tv_log).performClick();
        // The screen finishes on success; then result OK, the login flag and the seed user's
        // nickname confirm it.
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(YuYueGlobalVariable.isLogin);
        assertEquals("林设计", UserCenter.getInstance().getMember().getData().getNickname());
    }

    /** The login screen reads phone, password, 登录, then 注册 and 忘记密码, its fields across the screen with hints. */
    @Test
    public void loginScreenShowsItsWordsInOrder() throws Exception {
        Activity a = open(LoginActivity.class);
        EditText phone = a.findViewById(R.id.et_phone), pwd = a.findViewById(R.id.et_password);
        assertEquals("请输入手机号", phone.getHint().toString());
        assertEquals("请输入密码", pwd.getHint().toString());
        // The phone field must end above the password field, and the password field must span more
        // than half the window's width.
        assertTrue(phone.getBottom() <= pwd.getTop());
        assertTrue(pwd.getWidth() > a.getWindow().getDecorView().getWidth() / 2);
        List<String> shown = texts(a.findViewById(android.R.id.content));
        assertEquals(Arrays.asList("登录", "注册", "忘记密码"), shown.subList(shown.size() - 3, shown.size()));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        final Activity a = open(LoginActivity.class);
        // A seed mobile with a wrong password: the hint line shows the server's message and the
        // screen stays open.
        type(a, R.id.et_phone, "13800000002");
        type(a, R.id.et_password, "wrong1");
        a.findViewById(R.id.tv_log).performClick();
        await(() -> hint(a, R.id.tv_login_hint).length() > 0);
        assertEquals("*  手机号或密码错误", hint(a, R.id.tv_login_hint));
        assertFalse(a.isFinishing());
    }

    @Test
    public void loginButtonNeedsMobileAndTwoCharPassword() throws Exception {
        Activity a = open(LoginActivity.class);
        // "1380000000" has ten digits, so the button stays off even with a two-character password.
        type(a, R.id.et_phone, "1380000000");
        type(a, R.id.et_password, "12");
        assertFalse(a.findViewById(R.id.tv_log).isEnabled());
        type(a, R.id.et_phone, "13800000001");
        // Eleven digits with a one-character password is still off; the two-character password on
        // the next step turns it on.
        type(a, R.id.et_password, "1");
        assertFalse(a.findViewById(R.id.tv_log).isEnabled());
        type(a, R.id.et_password, "12");
        assertTrue(a.findViewById(R.id.tv_log).isEnabled());
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        YuYueGlobalVariable.isLogin = false;
        // Builds an eleven-digit mobile from the clock's last seven digits, zero-padded; millis
        // ending in 0012345 give 13610012345.
        String mobile = "1361" + String.format("%07d", System.currentTimeMillis() % 10000000);
        Activity a = open(RegistActivity.class, "entrance", RegistActivity.ACTIVITY_REGIST);
        submitWithCode(a, mobile, "abc123");
        await(() -> YuYueGlobalVariable.isLogin);
        // The nickname is 用户 plus the last four digits, so 13610012345 gives 用户2345.
        assertEquals("用户" + mobile.substring(7), UserCenter.getInstance().getMember().getData().getNickname());
        // Logging in with the new password answers code "0".
        assertEquals("0", loginCode(mobile, "abc123"));
    }

    @Test
    public void registerWithWrongCodeShowsServerMessage() throws Exception {
        final Activity a = open(RegistActivity.class, "entrance", RegistActivity.ACTIVITY_REGIST);
        type(a, R.id.et_phone_reg, "13500000009");
        // "0000" is not the code the server sent, so its message fills the hint line.
        type(a, R.id.et_code_reg, "0000");
        type(a, R.id.et_password_reg, "abc123");
        a.findViewById(R.id.tv_sub).performClick();
        await(() -> hint(a, R.id.tv_hint_reg).length() > 0);
        assertEquals("*验证码错误", hint(a, R.id.tv_hint_reg));
    }

    /** The form's own rule (请输入6位以上密码): submit stays off for five characters. */
    @Test
    public void registerSubmitNeedsSixCharPassword() throws Exception {
        Activity a = open(RegistActivity.class, "entrance", RegistActivity.ACTIVITY_REGIST);
        // Phone and code are filled, so only the password length decides whether submit is
        // enabled.
        type(a, R.id.et_phone_reg, "13500000008");
        type(a, R.id.et_code_reg, "1234");
        type(a, R.id.et_password_reg, "abc12");
        assertFalse(a.findViewById(R.id.tv_sub).isEnabled());
        type(a, R.id.et_password_reg, "abc123");
        assertTrue(a.findViewById(R.id.tv_sub).isEnabled());
    }

    @Test
    public void resetWithWrongCodeShowsServerMessage() throws Exception {
        // The mobile already exists from registerNew, so the failure comes from the code and not
        // from the account.
        String mobile = registerNew();
        final Activity a = open(RegistActivity.class, "entrance", RegistActivity.ACTIVITY_FORGET_PWD);
        type(a, R.id.et_phone_reg, mobile);
        type(a, R.id.et_code_reg, "0000");
        type(a, R.id.et_password_reg, "newpw1");
        a.findViewById(R.id.tv_sub).performClick();
        await(() -> hint(a, R.id.tv_hint_reg).length() > 0);
        assertEquals("* 验证码错误", hint(a, R.id.tv_hint_reg));
        assertFalse(a.isFinishing());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        String mobile = registerNew();
        Activity a = open(RegistActivity.class, "entrance", RegistActivity.ACTIVITY_FORGET_PWD);
        // The reset flow uses the register form in ACTIVITY_FORGET_PWD mode.
        submitWithCode(a, mobile, "newpw1");
        await(a::isFinishing);
        assertEquals("0", loginCode(mobile, "newpw1"));
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        String mobile = registerNew();
        Activity settings = open(SettingActivity.class);
        settings.findViewById(R.id.v_setting_item_repwd).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // The settings item opens RegistActivity with entrance ACTIVITY_RESET_PWD; -1 is returned
        // only when the extra is missing.
        assertEquals(RegistActivity.ACTIVITY_RESET_PWD, next.getIntExtra("entrance", -1));
        Activity a = LaunchRun.start(next);
        submitWithCode(a, mobile, "chg456");
        await(a::isFinishing);
        assertEquals("0", loginCode(mobile, "chg456"));
        // After the change, logging in with "123456" answers "40002".
        assertEquals("40002", loginCode(mobile, "123456"));
    }

    @Test
    public void logOutFromSettings() throws Exception {
        registerNew();
        final Activity a = open(SettingActivity.class);
        // Exit asks first, and OK on the latest dialog carries on with the logout.
        a.findViewById(R.id.btn_setting_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm_ok).performClick();
        await(a::isFinishing);
        // The screen finishes with RESULT_LOGOUT and clears the login flag, and the server now
        // answers getSettingInfo with "40005".
        assertEquals(SettingActivity.RESULT_LOGOUT, shadowOf(a).getResultCode());
        assertFalse(YuYueGlobalVariable.isLogin);
        assertEquals("40005", YuYueServiceMediator.sharedInstance().getSettingInfo("1").getResponse().code);
    }
}
