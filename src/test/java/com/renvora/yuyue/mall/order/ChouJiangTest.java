/*
 * Drives the lottery screen (ChouJiangActivity) against the test server. A seed user applies for
 * welfare 1 through the API and draws; the tests then claim the prize, open the agreement page, go
 * back to give the prize up, or draw as the fresh user that OrderTestBase registers before each
 * test. The tests that win end by calling getFangQi for welfare 1 with the wid params.
 */
package com.renvora.yuyue.mall.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mall.zhongce.ChouJiangActivity;
import com.renvora.yuyue.controller.mall.zhongce.ChouJiangFinishActivity;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.server.YuYueServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChouJiangTest extends OrderTestBase {

    /** An expert seed user applies for the lamp's welfare (as the goods detail's 申请 does) and opens the lottery. */
    static Activity appliedLottery() throws Exception {
        // Switches from the fresh user the @Before step registered to the seed mobile, so the
        // application below is made as that user.
        logIn("13800000001");
        // Applies through the API rather than through the goods detail screen; the welfare id "1"
        // must match the wid extra that draw() passes.
        api.getMallWelfare(ParameterService.getParams(new Gson().toJson(ParameterService.getwelFareParam("1"))), "1");
        return draw();
    }

    static Activity draw() throws Exception {
        // The expertName extra is the name the refusal dialog quotes in nonExpertIsToldWhoMayJoin.
        Activity a = open(ChouJiangActivity.class, new Intent().putExtra("wid", "1").putExtra("expertName", "林设计"));
        // Tapping the image starts the draw; settle follows so the reply has landed before the
        // caller reads the result texts.
        a.findViewById(R.id.iv_image).performClick();
        settle();
        return a;
    }

    @Test
    public void winnerClaimsPrizeAndSeesServicePhone() throws Exception {
        Activity a = appliedLottery();
        // A win shows both the congratulation and the accept button; this needs the earlier
        // application, which appliedLottery makes.
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("恭喜您，中奖啦！", "同意协议并领奖")));
        a.findViewById(R.id.tv_ling_jiang).performClick();
        settle();
        Intent done = shadowOf(a).getNextStartedActivity();
        // Claiming starts the finish screen and closes the lottery screen.
        assertEquals(ChouJiangFinishActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(a.isFinishing());
        Activity f = LaunchRun.start(done);
        assertTrue(texts(f).contains("客服电话：021-12345678"));
        api.getFangQi(ParameterService.getParams(new Gson().toJson(ParameterService.getWidParam("1"))), "1");
    }

    @Test
    public void winnerOpensAgreementPageTheServerServes() throws Exception {
        Activity a = appliedLottery();
        a.findViewById(R.id.tv_xie_yi).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        api.getFangQi(ParameterService.getParams(new Gson().toJson(ParameterService.getWidParam("1"))), "1");
        // Asserted only after getFangQi, so that call still runs when no page was opened.
        assertNotNull("《领奖协议》 opened nothing", page);
        String url = shadowOf((WebView) LaunchRun.start(page).findViewById(R.id.webview)).getLastLoadedUrl();
        // The URL must sit under the test server's base address and name an .html page; the
        // message argument prints the URL on failure.
        assertTrue(url, url.startsWith(YuYueServer.start() + "/") && url.endsWith(".html"));
    }

    @Test
    public void backAfterWinGivesUpPrizeSoNextDrawLoses() throws Exception {
        Activity a = appliedLottery();
        ((TextView) a.findViewById(R.id.title_header_left_iv)).performClick();
        ok();
        assertTrue(a.isFinishing());
        // A second draw by the same user now loses and shows the consolation text.
        Activity again = draw();
        assertTrue(texts(again).contains("好遗憾，一定是打开姿势不对"));
    }

    @Test
    public void nonExpertIsToldWhoMayJoin() throws Exception {
        // Runs as the newly registered user, who has not applied; the draw answers with a dialog
        // that quotes the expertName extra.
        draw();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("您还不是林设计，无法参与", ((TextView) d.findViewById(R.id.tv_confirm_content)).getText().toString());
    }
}
