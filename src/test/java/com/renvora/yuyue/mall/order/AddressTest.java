/*
 * Tests the receiving address screen and how the order screen shows the address. Fields are filled
 * through each ItemView's text field. The region is picked on the location screen, and its result
 * is handed back by hand as the system would. Saving finishes the screen. Checks then read the
 * confirm-order screen or the confirm-order reply from the api.
 */
package com.renvora.yuyue.mall.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mall.LocationActivity;
import com.renvora.yuyue.controller.mall.cart.CreateOrderActivity;
import com.renvora.yuyue.controller.mall.cart.ReceivAddressActivity;
import com.renvora.yuyue.widget.ItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends OrderTestBase {

    /**
     * Writes straight into the row's etRight1 field, with no typing events.
     */
    static void type(Activity a, int item, String text) {
        ((ItemView) a.findViewById(item)).etRight1.setText(text);
    }

    /** Picks the region through the location screen, as the 省市区 row does, and hands the result back. */
    static void pickRegion(Activity a) throws Exception {
        ((ItemView) a.findViewById(R.id.item_shengshiqu)).llItem.performClick();
        // The 省市区 row starts the location screen; its intent is needed again below to hand the
        // result back.
        Intent req = shadowOf(a).getNextStartedActivity();
        Activity loc = LaunchRun.start(req);
        settle();
        ListView lv = (ListView) loc.findViewById(R.id.lv_location);
        // After four item taps the location screen has finished with its result.
        for (int pos : new int[]{0, 1, 0, 0}) {
            shadowOf(lv).performItemClick(pos);
        }
        assertTrue(loc.isFinishing());
        // Passes the location screen's result code and intent back to the address screen, as the
        // system would on return.
        shadowOf(a).receiveResult(req, shadowOf(loc).getResultCode(), shadowOf(loc).getResultIntent());
    }

    @Test
    public void addAddressWithRegionThenOrderScreenShowsIt() throws Exception {
        Activity a = open(ReceivAddressActivity.class, new Intent());
        type(a, R.id.item_name, "王小美");
        type(a, R.id.item_phone, "13800000002");
        type(a, R.id.item_cardnum, "330106199001011234");
        pickRegion(a);
        type(a, R.id.item_detailadd, "文三路1号");
        a.findViewById(R.id.tv_save).performClick();
        settle();
        assertTrue(a.isFinishing());
        // The order screen for buying now shows the new address as one line built from region and
        // street.
        Activity order = open(CreateOrderActivity.class, CreateOrderTest.buyNow());
        assertTrue(texts(order).toString(), texts(order).contains("收货地址 : 浙江杭州市西湖区文三路1号"));
    }

    @Test
    public void editChangesTheSavedAddress() throws Exception {
        address();
        Activity order = open(CreateOrderActivity.class, CreateOrderTest.buyNow());
        // ll_add_edit opens the address screen to edit the saved address, and only the name is
        // changed.
        order.findViewById(R.id.ll_add_edit).performClick();
        Activity a = LaunchRun.start(shadowOf(order).getNextStartedActivity());
        type(a, R.id.item_name, "王大美");
        a.findViewById(R.id.tv_save).performClick();
        settle();
        assertTrue(a.isFinishing());
        // Reads the confirm-order reply for goods 2, SKU 21 from the api, so the new name is
        // checked where the server stored it.
        assertEquals("王大美", api.getOrderConfirmOrder("[{\"goodsid\":\"2\",\"skuid\":\"21\",\"num\":1}]", "0").getResponse().getData().getReceiverInfo().getReceiver_name());
    }

    @Test
    public void badIdCardIsRefused() throws Exception {
        Activity a = open(ReceivAddressActivity.class, new Intent());
        type(a, R.id.item_name, "王小美");
        type(a, R.id.item_phone, "13800000002");
        // "12345" is too short for an id number: the save is refused with a toast and the screen
        // stays open.
        type(a, R.id.item_cardnum, "12345");
        a.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入正确的身份证号", toast());
        assertFalse(a.isFinishing());
    }
}
