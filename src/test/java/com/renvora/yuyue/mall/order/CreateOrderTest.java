/*
 * Tests the confirm-order screen from both of its entries, straight from goods detail and from the
 * cart, each ending on the pay screen for a new order, and tests the refusal when the user has no
 * address. The goodsInfo extra is a JSON array of goods id, sku id and count, and each test here
 * passes one sku 21 item.
 */
package com.renvora.yuyue.mall.order;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mall.PayTypeActivity;
import com.renvora.yuyue.controller.mall.cart.CreateOrderActivity;
import com.renvora.yuyue.controller.mall.order.OrderDetailActivity;

import com.renvora.yuyue.server.YuYueServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest extends OrderTestBase {

    static Intent buyNow() {
        return new Intent().putExtra("goods_buy_type", "goods_detail").putExtra("goodsInfo", "[{\"goodsid\":\"2\",\"skuid\":\"21\",\"num\":1}]");
    }

    @Test
    public void confirmShowsReceiverAndCreatesOrderWithMessageThenOpensPay() throws Exception {
        // The address must exist before the screen loads so the receiver line shows; the last test
        // leaves it out on purpose.
        address();
        Activity a = open(CreateOrderActivity.class, buyNow());
        assertTrue(texts(a).toString(), texts(a).contains("收货人 : 王小美"));
        assertTrue(texts(a).contains("总金额:￥2609.00"));
        ((EditText) a.findViewById(R.id.et_liuyan)).setText("请周末送货");
        a.findViewById(R.id.tv_confirm).performClick();
        settle();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        // The screen sets result code 110 before it finishes.
        assertEquals(110, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // orderState with a null state only reads, and a new order reads "0".
        assertEquals("0", YuYueServer.orderState(pay.getStringExtra("order_id"), null));
        // Puts the stock back right after creating the order, as OrderTestBase.order does, so
        // later tests can still buy the same sku.
        YuYueServer.restock(pay.getStringExtra("order_id"));
        Activity detail = open(OrderDetailActivity.class, new Intent().putExtra("order_id", pay.getStringExtra("order_id")));
        assertTrue(texts(detail).contains("请周末送货"));
    }

    @Test
    public void orderFromCartTakesTheGoodsOutOfTheCart() throws Exception {
        address();
        String goods = "[{\"goodsid\":\"2\",\"skuid\":\"21\",\"num\":1}]";
        // Puts the item in the cart first; the empty cart list at the end shows that ordering from
        // goods_cart removed it.
        api.getOrderAddCart(goods);
        Activity a = open(CreateOrderActivity.class, new Intent().putExtra("goods_buy_type", "goods_cart").putExtra("goodsInfo", goods));
        a.findViewById(R.id.tv_confirm).performClick();
        settle();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        YuYueServer.restock(pay.getStringExtra("order_id"));
        assertEquals(0, api.getOrderCartListPage("1").getResponse().getData().size());
    }

    @Test
    public void confirmWithoutAddressAsksForOne() throws Exception {
        Activity a = open(CreateOrderActivity.class, buyNow());
        a.findViewById(R.id.tv_confirm).performClick();
        // The toast asks for an address and no screen is started.
        assertEquals("请先增加收货地址", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
