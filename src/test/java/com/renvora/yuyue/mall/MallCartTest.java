/*
 * Tests the cart screen: listing by shop, selecting and settling, changing counts, and deleting.
 * cartWith registers a fresh user and adds the lines through the mediator before the cart is
 * opened, so the screen loads them from the server. serverCart reads page 1 back, so the edit and
 * delete checks compare against the stored cart, not only the screen.
 */
package com.renvora.yuyue.mall;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mall.cart.CreateOrderActivity;
import com.renvora.yuyue.controller.mall.cart.MallCartActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.networkservice.model.mallbean.CartBean;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Manage the cart: list, select and settle, edit a count, delete. */
public class MallCartTest extends MallTestBase {

    /**
     * goodsInfo is a JSON array of goodsid, skuid and num; a fresh user is made first so no
     * earlier test's lines remain.
     */
    private Activity cartWith(String goodsInfo) throws Exception {
        newUser();
        YuYueServiceMediator.sharedInstance().getOrderAddCart(goodsInfo);
        return open(MallCartActivity.class);
    }

    private static CartBean serverCart() {
        return YuYueServiceMediator.sharedInstance().getOrderCartListPage("1").getResponse();
    }

    @Test
    public void selectAllAndSettle() throws Exception {
        Activity cart = cartWith("[{\"goodsid\":\"1\",\"skuid\":\"11\",\"num\":\"1\"},{\"goodsid\":\"2\",\"skuid\":\"21\",\"num\":\"1\"},"
                + "{\"goodsid\":\"3\",\"skuid\":\"31\",\"num\":\"1\"}]");
        assertTrue(texts(cart).contains("北欧落地灯"));
        assertTrue(texts(cart).contains("老周木作"));
        assertEquals(1, java.util.Collections.frequency(texts(cart), "包邮")); // 老周木作's: 简居家居's sofa charges shipping
        click(cart.getWindow().getDecorView(), "结算");
        // Nothing is selected yet, so settling only shows the hint toast.
        assertEquals("亲,需要先选择商品哟", toast());
        // The select-all round lies inside rsc_selectall; one tap selects all three lines, and the
        // button then reads 结算(3).
        cart.findViewById(R.id.rsc_selectall).findViewById(R.id.ic_round).performClick();
        loop();
        assertTrue(texts(cart).contains("结算(3)"));
        click(cart.getWindow().getDecorView(), "结算(3)");
        Intent order = next(cart);
        assertEquals(CreateOrderActivity.class.getName(), order.getComponent().getClassName());
        // "goods_cart" marks an order from the cart, and goodsInfo includes SKU 31 of the group
        // goods.
        assertEquals("goods_cart", order.getStringExtra("goods_buy_type"));
        assertTrue(order.getStringExtra("goodsInfo").contains("\"skuid\":\"31\""));
    }

    @Test
    public void editCount() throws Exception {
        Activity cart = cartWith("[{\"goodsid\":\"2\",\"skuid\":\"21\",\"num\":\"1\"}]");
        // 编辑 switches to edit mode, ＋ raises the count from 1 to 2, and 完成 sends the change, which
        // the server read then shows.
        click(cart.getWindow().getDecorView(), "编辑");
        click(cart.findViewById(R.id.ccv_good_edit), "＋");
        click(cart.getWindow().getDecorView(), "完成");
        assertEquals("修改成功", toast());
        assertEquals("2", serverCart().getData().get(0).getList().get(0).getNum());
    }

    /** New counts of two SKUs of one goods both reach the server, also after a line before them was deleted. */
    @Test
    public void editTwoSkusAfterDeletingALineBefore() throws Exception {
        Activity cart = cartWith("[{\"goodsid\":\"2\",\"skuid\":\"21\",\"num\":\"1\"},{\"goodsid\":\"1\",\"skuid\":\"11\",\"num\":\"1\"},"
                + "{\"goodsid\":\"1\",\"skuid\":\"12\",\"num\":\"1\"}]");
        click(cart.getWindow().getDecorView(), "编辑");
        ExpandableListView lines = (ExpandableListView) ((PullToRefreshLayout) cart.findViewById(R.id.ptr)).getPullableView();
        // List children 2 and 3 are the two SKUs of goods 1, and child 1 is the line before them.
        // Both counts are raised before that line is selected and deleted.
        click(lines.getChildAt(2).findViewById(R.id.ccv_good_edit), "＋");
        click(lines.getChildAt(3).findViewById(R.id.ccv_good_edit), "＋");
        lines.getChildAt(1).findViewById(R.id.rsv_item_commodity).findViewById(R.id.ic_round).performClick();
        click(cart.getWindow().getDecorView(), "删除");
        click(dialog(), "确定");
        click(cart.getWindow().getDecorView(), "完成");
        assertEquals("修改成功", toast());
        // Every remaining line of the first shop must have count 2; the skuid is the failure
        // message, so a lost edit names its SKU.
        for (CartBean.Good line : serverCart().getData().get(0).getList()) assertEquals(line.getSkuid(), "2", line.getNum());
    }

    @Test
    public void lowerCount() throws Exception {
        // The line starts at 3, and one － lowers it to 2 on the server.
        Activity cart = cartWith("[{\"goodsid\":\"2\",\"skuid\":\"21\",\"num\":\"3\"}]");
        click(cart.getWindow().getDecorView(), "编辑");
        click(cart.findViewById(R.id.ccv_good_edit), "－");
        click(cart.getWindow().getDecorView(), "完成");
        assertEquals("2", serverCart().getData().get(0).getList().get(0).getNum());
    }

    @Test
    public void deleteSelected() throws Exception {
        Activity cart = cartWith("[{\"goodsid\":\"2\",\"skuid\":\"21\",\"num\":\"1\"}]");
        click(cart.getWindow().getDecorView(), "编辑");
        cart.findViewById(R.id.rsc_selectall).findViewById(R.id.ic_round).performClick();
        loop();
        click(cart.getWindow().getDecorView(), "删除");
        click(dialog(), "确定");
        assertEquals("删除成功", toast());
        // After deleting the only line, the server cart has no shops and the screen shows its
        // empty text.
        assertEquals(0, serverCart().getData().size());
        assertTrue(texts(cart).contains("购物车还是空的"));
    }
}
