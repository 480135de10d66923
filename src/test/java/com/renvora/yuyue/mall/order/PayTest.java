/*
 * Tests the pay method screen. pay() makes a new unpaid order, opens PayTypeActivity for it,
 * checks the shown amount and methods, taps the method in row i and confirms.
 * PayTask.setAnswerForTest sets the answer the Alipay task returns, and the @After step clears it
 * so a paid answer does not carry into the next test. pay() stores the order id in the activity
 * title so the tests can read the order's state afterwards.
 */
package com.renvora.yuyue.mall.order;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.controller.mall.PaySuccessActivity;
import com.renvora.yuyue.controller.mall.PayTypeActivity;
import com.renvora.yuyue.server.YuYueServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends OrderTestBase {

    @After
    public void unpaid() {
        PayTask.setAnswerForTest(null);
    }

    /** Opens the pay screen for a new order, picks the pay method in row i and confirms. */
    Activity pay(int i) throws Exception {
        String id = order();
        // total_money is given in fen, so "29900" shows as ¥ 299.00.
        Activity a = open(PayTypeActivity.class, new Intent().putExtra("order_id", id).putExtra("order_tyep", "0").putExtra("total_money", "29900"));
        assertTrue(texts(a).toString(), texts(a).containsAll(java.util.Arrays.asList("¥ 299.00", "支付宝", "微信支付")));
        ((ViewGroup) a.findViewById(R.id.pay_type_item_layout)).getChildAt(i).performClick();
        a.findViewById(R.id.pay_type_ok_layout).performClick();
        settle();
        settle();
        // The title is how pay() hands the order id back alongside the activity.
        a.setTitle(id);
        return a;
    }

    @Test
    public void alipayAnswersUnpaidSoPayFailsAndOrderStaysUnpaid() throws Exception {
        Activity a = pay(0);
        // With no answer set, the payment fails: a failure toast, no next screen, and the order
        // stays in state "0".
        assertEquals("支付失败", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("0", YuYueServer.orderState(a.getTitle().toString(), null));
    }

    @Test
    public void paidAnswerOpensSuccessWhoseButtonGoesToMallTab() throws Exception {
        // The answer's resultStatus 9000 makes the screen treat the payment as done.
        PayTask.setAnswerForTest("resultStatus={9000};result={};memo={}");
        Activity a = pay(0);
        assertEquals("支付成功", toast());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        Activity ok = LaunchRun.start(next);
        ok.findViewById(R.id.pay_success_see_order).performClick();
        Intent main = shadowOf(ok).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The success screen's see-order button goes to MainActivity with CHOOSE_TAB "3".
        assertEquals("3", main.getStringExtra(MainActivity.CHOOSE_TAB));
        // a is the pay screen, and it closes once payment succeeds.
        assertTrue(a.isFinishing());
    }

    @Test
    public void wechatWithoutWechatInstalledSaysSo() throws Exception {
        // Row 1 is WeChat, and the test device has no WeChat app installed.
        pay(1);
        assertEquals("您还没有安装微信", toast());
    }

    /** An order closed while its pay screen was open gets the server's refusal, not a crash. */
    @Test
    public void payingAnOrderClosedMeanwhileStaysOnTheScreen() throws Exception {
        String id = order();
        Activity a = open(PayTypeActivity.class, new Intent().putExtra("order_id", id));
        // Closes the order on the server after the screen has opened and before paying.
        YuYueServer.orderState(id, "5");
        ((ViewGroup) a.findViewById(R.id.pay_type_item_layout)).getChildAt(0).performClick();
        a.findViewById(R.id.pay_type_ok_layout).performClick();
        settle();
        // After the refusal nothing starts and the order stays in "5".
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("5", YuYueServer.orderState(id, null));
    }

    @Test
    public void confirmWithoutChoiceAsksForPayMethod() throws Exception {
        Activity a = open(PayTypeActivity.class, new Intent().putExtra("order_id", order()));
        a.findViewById(R.id.pay_type_ok_layout).performClick();
        // Confirming with no row picked asks for a pay method.
        assertEquals("请选择支付方式", toast());
    }
}
