/*
 * Tests the order detail screen and the review screen reached from the order list. Orders come
 * from OrderTestBase: order() makes an unpaid lamp order for the fresh user and order(state) moves
 * it to a state. The list-based tests open AllOrderActivity on a state tab and tap a fresh row
 * from row(). The checks cover the shown fields, cancelling, the times and countdowns, and the
 * result codes the screens set before they finish.
 */
package com.renvora.yuyue.mall.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mall.order.OrderCommentActivity;
import com.renvora.yuyue.controller.mall.order.OrderDetailActivity;
import com.renvora.yuyue.server.YuYueServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends OrderTestBase {

    @Test
    public void goodsTapInListOpensDetailShowingOrderAndCancelReturns1004() throws Exception {
        String id = order();
        Activity list = orders("0");
        // Each order row holds its own ListView of goods, and tapping goods item 0 opens that
        // order's detail.
        ListView goods = (ListView) row(list, 0).findViewById(R.id.all_order_item_waterfall_listview);
        // A null view with position 0 and id 0 is enough to fire the list's item listener.
        goods.performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity a = LaunchRun.start(open);
        settle();
        // containsAll runs over every text on the screen, so it does not check where each text
        // sits; the list prints on failure.
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("王小美", "浙江杭州市西湖区文三路1号", "简居家居", "北欧落地灯", "¥:299.00", id, "取消订单", "立即付款")));
        // On an unpaid order btn1 is 取消订单, and ok() confirms its dialog.
        a.findViewById(R.id.order_detail_order_status_btn1).performClick();
        ok();
        assertEquals("取消订单成功", toast());
        // Cancelling finishes with result 1004 and leaves the order in state "5", the same state
        // that cancelling from the list gives.
        assertEquals(1004, shadowOf(a).getResultCode());
        assertEquals("5", YuYueServer.orderState(id, null));
    }

    /** A shipped order shows when it was paid and shipped, its shipping line and the time left to receive it; not yet finished. */
    @Test
    public void shippedOrderShowsItsTimesAndShippingLine() throws Exception {
        // order("2") creates the order and moves it to state "2", which this page shows as
        // shipped.
        Activity a = open(OrderDetailActivity.class, new Intent().putExtra("order_id", order("2")));
        String paid = text(a, R.id.order_detail_pay_time), shipped = text(a, R.id.order_detail_delivery_time);
        // The pattern checks only the yyyy-MM-dd HH:mm:ss layout, not the values.
        String time = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";
        assertTrue(paid + " / " + shipped, paid.matches(time) && shipped.matches(time));
        // 暂无 is shown for the finish time because the order is not finished yet.
        assertEquals("暂无", text(a, R.id.order_detail_turnover_time));
        assertEquals("已发货", text(a, R.id.order_detail_stream_info_content_tv));
        // The time on the shipping line repeats the shipped time read above.
        assertEquals(shipped, text(a, R.id.order_detail_stream_info_time_tv));
        // Right after shipping, the auto-receive countdown shows 9 days 23 hours left.
        assertEquals("自动确认收货时间:还剩9天23小时", text(a, R.id.order_detail_surplus_time_info));
    }

    /** An unpaid order counts its half hour down in minutes and seconds, on whole minutes too. */
    @Test
    public void unpaidCountdownGoesOnOverWholeMinutes() throws Exception {
        Activity a = open(OrderDetailActivity.class, new Intent().putExtra("order_id", order()));
        // Makes 61 readings one second apart, 60 seconds in all, so the countdown crosses a whole
        // minute; a start of 29分05秒 would pass 29分00秒 and end at 28分05秒, and every reading must
        // keep the 分/秒 form.
        for (int i = 0; i <= 60; i++) {
            String left = text(a, R.id.order_detail_surplus_time_info);
            assertTrue(left, left.matches("还剩\\d+分\\d+秒自动关闭"));
            // idleFor moves the main looper's clock ahead one second, so ticks due within that
            // second run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** The title's more menu opens while no detail has loaded, as for an order deleted meanwhile. */
    @Test
    public void moreMenuOpensWithoutALoadedDetail() throws Exception {
        // "0" names no order, so no detail loads, yet the menu must still become visible.
        Activity a = open(OrderDetailActivity.class, new Intent().putExtra("order_id", "0"));
        a.findViewById(R.id.title_header_right1_iv).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.order_detail_titleBar_view).getVisibility());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void reviewFromUncommentedTabSendsTextAndReturns1000() throws Exception {
        // On the state "3" tab, btn2 opens the review screen.
        order("3");
        Activity list = orders("3");
        row(list, 0).findViewById(R.id.all_order_item_order_btn2).performClick();
        Activity a = LaunchRun.start(shadowOf(list).getNextStartedActivity());
        assertEquals(OrderCommentActivity.class, a.getClass());
        ((EditText) a.findViewById(R.id.order_comment_content_et)).setText("灯很好看");
        a.findViewById(R.id.order_comment_confrim_comment).performClick();
        settle();
        assertEquals("发表评论成功", toast());
        // After the server accepts the text, the review screen finishes with result 1000.
        assertEquals(1000, shadowOf(a).getResultCode());
    }

    @Test
    public void reviewWithoutTextIsRefused() throws Exception {
        order("3");
        Activity list = orders("3");
        row(list, 0).findViewById(R.id.all_order_item_order_btn2).performClick();
        Activity a = LaunchRun.start(shadowOf(list).getNextStartedActivity());
        a.findViewById(R.id.order_comment_confrim_comment).performClick();
        assertEquals("请输入正确评论", toast());
    }
}
