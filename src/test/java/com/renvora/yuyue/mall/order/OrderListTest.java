/*
 * Tests my orders (AllOrderActivity) one tab at a time. Each test makes an order in the state it
 * needs with order(state), opens the list with orders(state), taps a button on a fresh row from
 * row(), and checks the toast, the screen that starts, or the state the server now holds. The same
 * button id does different things by state: btn2 pays, reminds, confirms or reviews, and btn_1
 * cancels, tracks or deletes.
 */
package com.renvora.yuyue.mall.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.controller.mall.PayTypeActivity;
import com.renvora.yuyue.controller.mall.order.SeeStreamActivity;
import com.renvora.yuyue.controller.myyuyue.UserNewsActivity;
import com.renvora.yuyue.server.YuYueServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest extends OrderTestBase {

    @Test
    public void unpaidTabListsOrderAndCancelClosesIt() throws Exception {
        String id = order();
        Activity a = orders("0");
        // row() builds a fresh adapter view, so its texts and buttons follow the order as the list
        // loaded it.
        View row = row(a, 0);
        assertTrue(LaunchRun.visibleTexts(row).toString(), LaunchRun.visibleTexts(row).containsAll(java.util.Arrays.asList("简居家居", "等待买家付款", "¥ 299.00", "取消订单", "立即付款")));
        // The row nests a ListView of its goods, and the first item is the lamp.
        ListView goods = (ListView) row.findViewById(R.id.all_order_item_waterfall_listview);
        assertTrue(LaunchRun.visibleTexts(goods.getAdapter().getView(0, null, goods)).contains("北欧落地灯"));
        // On an unpaid row btn_1 is 取消订单, confirmed through ok().
        row.findViewById(R.id.all_order_item_order_btn_1).performClick();
        ok();
        assertEquals("取消订单成功", toast());
        assertEquals("5", YuYueServer.orderState(id, null));
    }

    /** An order with both shipping and tax shows their sum in yuan with two decimals. */
    @Test
    public void shippingAndTaxSumShowsTwoDecimals() throws Exception {
        address();
        // Orders goods 2 and 3 together through getOrderCreate with the same address fields; the
        // order id comes back in the response data.
        String id = api.getOrderCreate("王小美", "文三路1号", "13800000002", "1", "12", "121", "1211", "330106199001011234",
                "[{\"goodsid\":\"2\",\"skuid\":\"21\",\"num\":\"1\"},{\"goodsid\":\"3\",\"skuid\":\"31\",\"num\":\"1\"}]").getResponse().getData().getOrderId();
        // Puts the stock back right away so other tests can still order these skus.
        YuYueServer.restock(id);
        View row = row(orders("0"), 0);
        // The row adds the shipping and tax of both goods into one amount shown with two decimals.
        assertTrue(LaunchRun.visibleTexts(row).toString(), LaunchRun.visibleTexts(row).contains("(运,税费:¥13.00)"));
    }

    /** A pull the server refuses (the session ended elsewhere) ends, so after logging in again a pull loads the list. */
    @Test
    public void refusedPullEndsAndNextPullLoads() throws Exception {
        String me = registerNew();
        order();
        Activity a = orders("4");
        api.doLogout("2");
        // shownList finds the current page's fragment by the ViewPager's switcher tag, so the pull
        // reaches the list on screen.
        pull(shownList(a), 10, 100, 900);
        settle();
        login(me);
        order();
        pull(shownList(a), 10, 100, 900);
        settle();
        // One order made before the logout and one made after it, so both show.
        assertEquals(2, ((ListView) shownList(a).getPullableView()).getAdapter().getCount());
    }

    @Test
    public void backOnTitleBarClosesMyOrders() throws Exception {
        Activity a = orders("0");
        a.findViewById(R.id.ll_left).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void payButtonOpensPayScreenForThatOrder() throws Exception {
        String id = order();
        Activity a = orders("4");
        // On the "4" tab, btn2 on the unpaid row opens the pay screen with that order's id.
        row(a, 0).findViewById(R.id.all_order_item_order_btn2).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(id, pay.getStringExtra("order_id"));
    }

    @Test
    public void remindShippingOnceThenServerSaysAlreadyReminded() throws Exception {
        order("1");
        Activity a = orders("1");
        // On a state "1" row, btn2 asks the seller to ship.
        row(a, 0).findViewById(R.id.all_order_item_order_btn2).performClick();
        settle();
        assertEquals("成功提醒卖家发货!", toast());
        // The server refuses the second press with its own message.
        row(a, 0).findViewById(R.id.all_order_item_order_btn2).performClick();
        settle();
        assertEquals("已提醒过卖家发货", toast());
    }

    @Test
    public void confirmReceiptMovesOrderToFinished() throws Exception {
        String id = order("2");
        Activity a = orders("2");
        // On a state "2" row btn2 confirms receipt, and the order moves to "3".
        row(a, 0).findViewById(R.id.all_order_item_order_btn2).performClick();
        settle();
        assertEquals("确认收货成功", toast());
        assertEquals("3", YuYueServer.orderState(id, null));
    }

    @Test
    public void trackShipmentShowsCarrierAndTimeline() throws Exception {
        String id = order("2");
        Activity a = orders("2");
        // On a shipped row btn_1 opens the shipment screen.
        row(a, 0).findViewById(R.id.all_order_item_order_btn_1).performClick();
        Activity s = LaunchRun.start(shadowOf(a).getNextStartedActivity());
        settle();
        assertEquals(SeeStreamActivity.class, s.getClass());
        // The tracking number is "SF" followed by the order id.
        assertTrue(texts(s).toString(), texts(s).containsAll(java.util.Arrays.asList("在途", "顺丰速运", "SF" + id, "已发货", "￥299.00")));
    }

    /** The message centre names an order's state in the app's words. */
    @Test
    public void orderMessageNamesItsState() throws Exception {
        String id = order("2");
        Activity news = open(UserNewsActivity.class);
        // The message shows state "2" as 待收货.
        assertTrue(texts(news).toString(), texts(news).contains("订单" + id + "待收货"));
    }

    /** The mine tab's 待评价 badge counts my finished orders not yet reviewed. */
    @Test
    public void toReviewBadgeCountsFinishedOrders() throws Exception {
        order("3");
        order("3");
        // Two orders in state "3" and one in "2": only the two finished ones count, so the badge
        // reads "2".
        order("2");
        Activity main = open(MainActivity.class, new Intent());
        // Switching to the mine tab loads the counts, and settle lets the reply land.
        main.findViewById(R.id.home_footer_myinfo_framelayout).performClick();
        settle();
        TextView badge = (TextView) main.findViewById(R.id.tv_mine_daipingjia_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void deleteFinishedOrderRemovesIt() throws Exception {
        String id = order("3");
        Activity a = orders("4");
        // On a finished row btn_1 deletes the order once the dialog is confirmed.
        row(a, 0).findViewById(R.id.all_order_item_order_btn_1).performClick();
        ok();
        assertEquals("该订单已删除成功!", toast());
        // Reading the state of a deleted order returns null.
        assertNull(YuYueServer.orderState(id, null));
    }
}
