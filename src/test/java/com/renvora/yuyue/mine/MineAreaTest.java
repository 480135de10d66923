/*
 * Robolectric tests for the "my" area screens: dashboard, profile editing, avatar upload, follow
 * list, fans, feedback, cache and settings. Each test runs against the backend that
 * YuYueServiceMediator calls. It registers or logs in through the base steps, opens a screen, taps
 * views and waits with await for asynchronous work to finish. Results are checked on toasts,
 * started intents or the server's own data, which the two private helpers read back so a passing
 * UI cannot hide an unsaved change. The logged-in member, the network switch and the version code
 * YuYueServer serves are shared between tests, so a test that changes the served version restores
 * it.
 */
package com.renvora.yuyue.mine;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.renvora.frame.base.UserCenter;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.controller.home.WebViewActivity;
import com.renvora.yuyue.controller.myyuyue.FansFoucesActivity;
import com.renvora.yuyue.controller.myyuyue.HelpAndFeedbackActivity;
import com.renvora.yuyue.controller.myyuyue.IdeaUpLoadActivity;
import com.renvora.yuyue.controller.myyuyue.MineInfoActivity;
import com.renvora.yuyue.controller.myyuyue.SettingActivity;
import com.renvora.yuyue.networkaccess.YuYueRequestUrl;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.networkservice.model.FansAndFoucesBean;
import com.renvora.yuyue.networkservice.model.UserInfoBean;
import com.renvora.yuyue.server.YuYueServer;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineAreaTest extends MineTestBase {

    /**
     * Reads the profile straight from the service rather than from a screen, so assertions see
     * what was actually stored; the caller passes a bare id and the "?uid=" query prefix is added
     * here.
     */
    private static UserInfoBean.UserInfoEntity serverInfo(String uid) {
        return YuYueServiceMediator.sharedInstance().getUserInfo("?uid=" + uid, "1").getResponse().getData();
    }

    /**
     * Reads the id of the member UserCenter currently holds, so tests call it only after
     * registerNew or login has set that member.
     */
    private static String myId() {
        return UserCenter.getInstance().getMember().getData().getId();
    }

    @Test
    public void dashboardShowsMyInfo() throws Exception {
        // registerNew returns the new account's mobile number, and the dashboard labels the
        // account "用户" plus the mobile from index 7 on: for an 11-digit 13812345678 that is
        // 用户5678.
        String mobile = registerNew();
        final Activity main = open(MainActivity.class);
        // Tapping the footer tab loads the profile asynchronously, so the name is awaited before
        // the follower and following counts are checked.
        main.findViewById(R.id.home_footer_myinfo_framelayout).performClick();
        await(() -> texts(main).contains("用户" + mobile.substring(7)));
        assertTrue(texts(main).contains("粉丝 0"));
        assertTrue(texts(main).contains("关注 0"));
        // The avatar on the dashboard must open the profile screen for the member's own id.
        main.findViewById(R.id.head_portrait_img).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MineInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(myId(), next.getStringExtra(MineInfoActivity.UID));
    }

    @Test
    public void editNicknameAndGender() throws Exception {
        registerNew();
        final Activity a = open(MineInfoActivity.class, MineInfoActivity.UID, myId());
        final EditText nick = a.findViewById(R.id.tv_user_info_nike_name);
        // A filled nickname field shows the profile request has returned, so the edits below are
        // made on loaded data.
        await(() -> nick.getText().length() > 0);
        nick.setText("新昵称");
        a.findViewById(R.id.v_mine_info_user_sex).performClick();
        // The gender choice opens a dialog; picking the girl option sets the label to 女, which the
        // server then stores as gender "2".
        ShadowDialog.getLatestDialog().findViewById(R.id.v_select_girl).performClick();
        assertEquals("女", ((TextView) a.findViewById(R.id.tv_mine_info_user_sex)).getText().toString());
        // The right header icon saves, and the success toast is awaited before the stored nickname
        // and gender are read back.
        a.findViewById(R.id.title_header_right1_iv).performClick();
        await(() -> "资料保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新昵称", serverInfo(myId()).getNickname());
        assertEquals("2", serverInfo(myId()).getGender());
    }

    @Test
    public void saveWithoutChangeSendsNothing() throws Exception {
        registerNew();
        // Writes a profile through the service first, so the screen loads values that the
        // untouched form then matches.
        YuYueServiceMediator.sharedInstance().getSettingUpdateInfo("原名", "1", "上海", "", "", "2");
        Activity a = open(MineInfoActivity.class, MineInfoActivity.UID, myId());
        final EditText nick = a.findViewById(R.id.tv_user_info_nike_name);
        await(() -> nick.getText().length() > 0);
        a.findViewById(R.id.title_header_right1_iv).performClick();
        // Checked without await: the "no changes" toast must appear at once on tapping save.
        assertEquals("没有修改内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadAvatar() throws Exception {
        registerNew();
        final Activity a = open(MineInfoActivity.class, MineInfoActivity.UID, myId());
        final EditText nick = a.findViewById(R.id.tv_user_info_nike_name);
        await(() -> nick.getText().length() > 0);
        // Tapping the avatar starts IdeaUpLoadActivity, which is launched here by hand so its
        // result can be fed back.
        a.findViewById(R.id.item_mine_info_cimg).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(IdeaUpLoadActivity.class.getName(), pick.getComponent().getClassName());
        Activity upload = LaunchRun.start(pick);
        upload.findViewById(R.id.rl2).performClick();
        Intent album = shadowOf(upload).getNextStartedActivity();
        // Fakes the album returning an image uri; the upload screen must answer by starting a crop
        // intent.
        shadowOf(upload).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(upload).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // The crop result carries a 300×300 bitmap under "data"; the upload screen must write it
        // to a non-empty file, return its path in "pathList" and finish.
        shadowOf(upload).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertTrue(upload.isFinishing());
        Intent chosen = shadowOf(upload).getResultIntent();
        assertTrue(new File(chosen.getStringArrayListExtra("pathList").get(0)).length() > 0);
        // Hands the upload result to the profile screen with the same request intent and result
        // code, then runs the looper five times so the queued upload steps finish before saving.
        shadowOf(a).receiveResult(pick, shadowOf(upload).getResultCode(), chosen);
        for (int i = 0; i < 5; i++) LaunchRun.runLooper();
        a.findViewById(R.id.title_header_right1_iv).performClick();
        await(() -> "资料保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // After saving, the stored avatar is a string of digits.
        assertTrue(serverInfo(myId()).getAvatar().matches("\\d+"));
    }

    @Test
    public void followAndUnfollowFromMyFollowList() throws Exception {
        registerNew();
        // Sets up a follow through the service before opening, so the follow list has exactly one
        // row to wait for.
        YuYueServiceMediator.sharedInstance().getSettingFocus(myId(), "3", "0", "2");
        final Activity a = open(FansFoucesActivity.class);
        final GridView grid = (GridView) ((PullToRefreshLayout) a.findViewById(R.id.vp_fans_fouces)
                .findViewById(R.id.pull_layout_fans)).getPullableView();
        await(() -> grid.getAdapter().getCount() == 1);
        // Builds the grid's child views; without it getChildAt(0) has no row to click.
        shadowOf(grid).populateItems();
        TextView button = grid.getChildAt(0).findViewById(R.id.item_grid_is_attention);
        assertEquals("取消关注", button.getText().toString());
        button.performClick();
        // After unfollowing, the row's button reads 关注 and the server's list is empty; tapping it
        // again must follow back.
        await(() -> "关注".equals(((TextView) grid.getChildAt(0).findViewById(R.id.item_grid_is_attention)).getText().toString()));
        assertTrue(focusList(myId()).isEmpty());
        grid.getChildAt(0).findViewById(R.id.item_grid_is_attention).performClick();
        await(() -> focusList(myId()).size() == 1);
    }

    /** A follow tap without network does not lock the buttons: once it is back, the tap goes through. */
    @Test
    public void followTapWithoutNetworkCanBeRetried() throws Exception {
        registerNew();
        YuYueServiceMediator.sharedInstance().getSettingFocus(myId(), "3", "0", "2");
        final Activity a = open(FansFoucesActivity.class);
        final GridView grid = (GridView) ((PullToRefreshLayout) a.findViewById(R.id.vp_fans_fouces)
                .findViewById(R.id.pull_layout_fans)).getPullableView();
        await(() -> grid.getAdapter().getCount() == 1);
        shadowOf(grid).populateItems();
        // The first tap is made with the network off and the second with it back on; the second
        // must still reach the server and unfollow.
        network(false);
        grid.getChildAt(0).findViewById(R.id.item_grid_is_attention).performClick();
        network(true);
        grid.getChildAt(0).findViewById(R.id.item_grid_is_attention).performClick();
        await(() -> focusList(myId()).isEmpty());
    }

    private static List<FansAndFoucesBean.UserSimpleInfo> focusList(String uid) {
        return YuYueServiceMediator.sharedInstance().getSettingFocusList(uid, "1", "2").getResponse().getData();
    }

    /**
     * Logged in as one seeded account, the fans tab for uid "1" must list both seeded names.
     */
    @Test
    public void fansTabListsMyFans() throws Exception {
        login("13800000003");
        final Activity a = open(FansFoucesActivity.class, FansFoucesActivity.IS_CHECK, FansFoucesActivity.CHECK_FANS,
                FansFoucesActivity.UID, "1");
        await(() -> texts(a).contains("小美家") && texts(a).contains("老周木作"));
    }

    @Test
    public void sendFeedback() throws Exception {
        login("13800000002");
        final Activity a = open(HelpAndFeedbackActivity.class);
        ((EditText) a.findViewById(R.id.et_content_help_fg)).setText("希望增加夜间模式");
        ((EditText) a.findViewById(R.id.edit_help_and_feedback_phonenum)).setText("13800000002");
        a.findViewById(R.id.title_header_right1_iv).performClick();
        // The screen finishes after a successful send, and the thank-you toast is checked once it
        // has.
        await(a::isFinishing);
        assertEquals("反馈成功，谢谢！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNeedsPhoneMailOrQq() throws Exception {
        // No login step: the contact validation runs before any request.
        Activity a = open(HelpAndFeedbackActivity.class);
        ((EditText) a.findViewById(R.id.et_content_help_fg)).setText("内容");
        EditText contact = a.findViewById(R.id.edit_help_and_feedback_phonenum);
        // "1234" is neither a phone number, a mail address nor a QQ number, so saving shows the
        // phone-number toast.
        contact.setText("1234");
        a.findViewById(R.id.title_header_right1_iv).performClick();
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        contact.setText("a+b@c.cn");
        assertEquals("ab@c.cn", contact.getText().toString());
    }

    @Test
    public void clearCache() throws Exception {
        // Writes 4096 bytes into the cache directory; 4096 / 1024 gives the "4.00KB" the settings
        // screen must show.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        final Activity a = open(SettingActivity.class);
        assertEquals("4.00KB", ((TextView) a.findViewById(R.id.tv_setting_item_clear_num)).getText().toString());
        a.findViewById(R.id.v_setting_item_clear).performClick();
        // Takes the dialog the clear step shows; once it is dismissed the file must be gone and
        // the size must read "0K".
        final Dialog dialog = ShadowDialog.getLatestDialog();
        await(() -> !dialog.isShowing());
        assertFalse(junk.exists());
        assertEquals("0K", ((TextView) a.findViewById(R.id.tv_setting_item_clear_num)).getText().toString());
    }

    @Test
    public void faqAndAboutOpenWebPages() throws Exception {
        Activity a = open(SettingActivity.class);
        a.findViewById(R.id.v_setting_item_problem).performClick();
        Intent faq = shadowOf(a).getNextStartedActivity();
        a.findViewById(R.id.v_setting_item_about_yuyue).performClick();
        Intent about = shadowOf(a).getNextStartedActivity();
        // Both items start an activity with a "url" extra, and the started WebViewActivity must
        // load that same url.
        assertEquals(YuYueRequestUrl.SETTING_COMMONT_PROBLE, faq.getStringExtra("url"));
        assertEquals(YuYueRequestUrl.SETTING_ABOUT_YUYUE, about.getStringExtra("url"));
        Activity web = LaunchRun.start(faq);
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals(YuYueRequestUrl.SETTING_COMMONT_PROBLE, shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** The seeded version is newer than the app: 版本更新 offers it and 立即更新 downloads and installs it. */
    @Test
    public void checkForAppUpdate() throws Exception {
        Activity a = open(SettingActivity.class);
        a.findViewById(R.id.v_setting_item_version_update).performClick();
        // The version check runs asynchronously, so the test waits until an alert dialog exists
        // and its title names version 2.3.0.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "发现新版本 2.3.0".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button starts a download; the install intent appears only after it
        // finishes, so it is awaited.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void checkForAppUpdateWhenUpToDate() throws Exception {
        // Makes the server report the app's own version code and keeps the value it returns, which
        // finally passes back so later tests see the seeded newer version again.
        int served = YuYueServer.versionCode(CommonUtil.getAppVersionCode(RuntimeEnvironment.getApplication()));
        try {
            Activity a = open(SettingActivity.class);
            a.findViewById(R.id.v_setting_item_version_update).performClick();
            await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
            // The latest alert being the loading ProgressDialog shows that no update dialog was
            // opened.
            assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog); // only the loading one
        } finally {
            YuYueServer.versionCode(served);
        }
    }
}
