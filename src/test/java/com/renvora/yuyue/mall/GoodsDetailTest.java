/*
 * Tests the goods detail screen against seeded goods 1, 2 and 3 and an unknown id 999. Most tests
 * open the screen with a goods_id extra and tap its footer or title buttons. They then read the
 * toast, the latest dialog or the next started intent. Some also check server state through
 * YuYueServiceMediator. Group-buy goods are opened with the key "goods_detail_type " (with its
 * trailing space) set to "1001", the same key the group-buy list puts on its intent.
 */
package com.renvora.yuyue.mall;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.renvora.yuyue.R;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.controller.mall.cart.CreateOrderActivity;
import com.renvora.yuyue.controller.mall.cart.MallCartActivity;
import com.renvora.yuyue.controller.mall.goods.GoodsDetailActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.networkservice.model.GoodsCollect;
import com.renvora.yuyue.networkservice.model.mallbean.CartBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The goods detail jobs: view, parameters, collect, add to cart, buy now, call, share. */
public class GoodsDetailTest extends MallTestBase {

    @Test
    public void detailShowsGoodsWithCommentAndWebTabs() throws Exception {
        // Goods 1 shows its price range, shows its review text on the detail itself, and names
        // 商品详情 and 售后服务 among the bottom tabs.
        Activity a = open(GoodsDetailActivity.class, "goods_id", "1");
        assertTrue(texts(a).contains("¥299.00~319.00"));
        assertTrue(texts(a).contains("灯光很柔和"));
        assertTrue(texts(a.findViewById(R.id.goods_detail_bottom_layout)).containsAll(Arrays.asList("商品详情", "售后服务")));
    }

    /** Turning the phone re-creates the page; it shows the goods again. */
    @Test
    public void turningThePhoneShowsGoodsAgain() throws Exception {
        // Builds the activity through a controller so recreate() can be called. The two settle()
        // calls let the loads finish before and after the page is recreated.
        ActivityController<GoodsDetailActivity> page = Robolectric.buildActivity(GoodsDetailActivity.class, intent(GoodsDetailActivity.class, "goods_id", "1")).setup();
        settle();
        page.recreate();
        settle();
        assertTrue(texts(page.get()).contains("¥299.00~319.00"));
    }

    @Test
    public void unknownGoodsShowsNotFound() throws Exception {
        // Id 999 is not among the seeded goods, so the screen answers with a not-found toast.
        open(GoodsDetailActivity.class, "goods_id", "999");
        assertEquals("商品信息不存在", toast());
    }

    @Test
    public void parametersShowWebOrNoData() throws Exception {
        Activity a = open(GoodsDetailActivity.class, "goods_id", "1");
        // Goods 1 has parameters, so its dialog shows no 暂无数据. Goods 2 has none, so its dialog
        // shows that text.
        click(a.getWindow().getDecorView(), "产品参数");
        assertFalse(texts(dialog()).contains("暂无数据"));
        a = open(GoodsDetailActivity.class, "goods_id", "2");
        click(a.getWindow().getDecorView(), "产品参数");
        assertTrue(texts(dialog()).contains("暂无数据"));
    }

    /** The shipping line reads the seller-pays code as 卖家承担, the buyer-pays one as 买家承担. */
    @Test
    public void shippingLineShowsWhoPays() throws Exception {
        assertTrue(texts(open(GoodsDetailActivity.class, "goods_id", "1")).toString().contains("运费:卖家承担"));
        assertTrue(texts(open(GoodsDetailActivity.class, "goods_id", "2")).toString().contains("运费:买家承担"));
    }

    @Test
    public void collectThenUncollect() throws Exception {
        // A fresh user starts with no favourites, so the list of ids can be compared exactly.
        newUser();
        Activity a = open(GoodsDetailActivity.class, "goods_id", "2");
        a.findViewById(R.id.goods_footer_favorites_layout).performClick();
        loop();
        assertEquals("收藏成功", toast());
        assertEquals(Arrays.asList("2"), collected());
        a.findViewById(R.id.goods_footer_favorites_layout).performClick();
        loop();
        assertEquals("取消收藏成功", toast());
        assertEquals(Arrays.asList(), collected());
        // Goods 2 was uncollected above, so after collecting the group-buy goods 3 the list holds
        // only "3".
        Activity group = open(GoodsDetailActivity.class, "goods_id", "3", "goods_detail_type ", "1001");
        group.findViewById(R.id.goods_footer_favorites_layout).performClick();
        loop();
        assertEquals("收藏成功", toast());
        assertEquals(Arrays.asList("3"), collected());
    }

    /** The goods ids in my favourites, as the server holds them. */
    private static List<String> collected() {
        List<String> ids = new ArrayList<>();
        // Reads page 1 of favourites straight from the mediator, so the check sees what the server
        // stored, not what the screen shows.
        for (GoodsCollect g : YuYueServiceMediator.sharedInstance().getMallGoodsCollectList("?page=1", "1").getResponse().getData())
            ids.add(g.getId());
        return ids;
    }

    @Test
    public void addToCart() throws Exception {
        newUser();
        Activity a = open(GoodsDetailActivity.class, "goods_id", "1");
        a.findViewById(R.id.goods_footer_add_cart_layout).performClick();
        // The size and colour chosen here make SKU "12", as the cart read below confirms.
        click(dialog(), "大号");
        click(dialog(), "黑色");
        click(dialog(), "确定");
        assertEquals("已加入购物车", toast());
        CartBean cart = YuYueServiceMediator.sharedInstance().getOrderCartListPage("1").getResponse();
        assertEquals("12", cart.getData().get(0).getList().get(0).getSkuid());
        loop();
        // After the looper runs, the cart count "1" shows in the title.
        assertTrue(texts(a).contains("1"));
        a.findViewById(R.id.titile_header_right_layout).performClick();
        assertEquals(MallCartActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void addToCartLoggedOutOpensLogin() throws Exception {
        // Only the global flag is cleared; the add-to-cart button then opens LoginActivity instead
        // of the SKU dialog.
        YuYueGlobalVariable.isLogin = false;
        Activity a = open(GoodsDetailActivity.class, "goods_id", "1");
        a.findViewById(R.id.goods_footer_add_cart_layout).performClick();
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void addMoreThanStockIsRefused() throws Exception {
        newUser();
        Activity a = open(GoodsDetailActivity.class, "goods_id", "1");
        a.findViewById(R.id.goods_footer_add_cart_layout).performClick();
        click(dialog(), "大号");
        click(dialog(), "黑色");
        ((EditText) dialog().findViewById(R.id.immediately_buy_goods_buy_sku_num_ccv).findViewById(R.id.goods_count_num)).setText("3");
        click(dialog(), "确定");
        assertEquals("您购买的数量已超过最大库存", toast());
    }

    @Test
    public void buyNowOpensOrderWithGoodsInfo() throws Exception {
        newUser();
        Activity a = open(GoodsDetailActivity.class, "goods_id", "2");
        a.findViewById(R.id.goods_footer_buy_now_layout).performClick();
        click(dialog(), "三人位");
        click(dialog(), "灰色");
        click(dialog(), "确定");
        Intent next = next(a);
        assertEquals(CreateOrderActivity.class.getName(), next.getComponent().getClassName());
        // Buying from the detail marks the order "goods_detail", while buying from the cart marks
        // it "goods_cart". goodsInfo is JSON naming the chosen SKU 21.
        assertEquals("goods_detail", next.getStringExtra("goods_buy_type"));
        assertTrue(next.getStringExtra("goodsInfo").contains("\"skuid\":\"21\""));
    }

    @Test
    public void callCustomerServiceDialsShopTel() throws Exception {
        // Registers a dialer for ACTION_DIAL so the intent resolves, as it does on a device.
        canDial();
        Activity a = open(GoodsDetailActivity.class, "goods_id", "3");
        a.findViewById(R.id.goods_footer_customer_service_layout).performClick();
        Intent next = next(a);
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        // The dial intent carries the phone number of the shop of goods 3.
        assertEquals("tel:010-87654321", next.getDataString());
    }

    @Test
    public void shareFromMoreMenu() throws Exception {
        Activity a = open(GoodsDetailActivity.class, "goods_id", "1");
        // The title's more button opens a menu, and its 分享 item starts a chooser. The chooser's
        // EXTRA_INTENT holds the shared text with the goods path /goods/1.
        a.findViewById(R.id.title_header_right1_iv).performClick();
        click(a.findViewById(R.id.goods_detail_titleBar_view), "分享");
        Intent shared = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("/goods/1"));
    }
}
