/*
 * Tests the goods tab of my collections: listing, opening a favourite by its kind, pull-to-refresh
 * after the session ended, and deleting by selection. goodsTab collects goods 1 and 2 through the
 * API, opens MyCollectionsActivity and moves the pager to page 1; grid takes the GridView out of
 * that tab's pull layout. Each delete is checked on the adapter or on the server's collection
 * list.
 */
package com.renvora.yuyue.mall.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mall.goods.GoodsDetailActivity;
import com.renvora.yuyue.controller.myyuyue.MyCollectionsActivity;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest extends OrderTestBase {

    /** Collects the lamp and the sofa, then opens the 商品 tab of my collections. */
    static Activity goodsTab() throws Exception {
        // Goods 1 and 2 are collected with "0"; favouriteOpensAsItsKind collects goods 3 with "1"
        // as a group buy.
        api.getMallGoodsCollect("1", "0", "2");
        api.getMallGoodsCollect("2", "0", "2");
        Activity a = open(MyCollectionsActivity.class, new Intent());
        ((ViewPager) a.findViewById(R.id.vp_my_collections)).setCurrentItem(1);
        // settle lets the tab load its list before callers read the grid.
        settle();
        return a;
    }

    static GridView grid(Activity a) {
        return (GridView) ((PullToRefreshLayout) a.findViewById(R.id.pull_layout_goods)).getPullableView();
    }

    @Test
    public void listsFavouritesAndTapOpensGoodsDetail() throws Exception {
        Activity a = goodsTab();
        GridView g = grid(a);
        // Exactly the two goods collected by goodsTab show, because the @Before user starts with
        // none.
        assertEquals(2, g.getAdapter().getCount());
        assertTrue(LaunchRun.visibleTexts(g).toString(), LaunchRun.visibleTexts(g).containsAll(Arrays.asList("北欧落地灯", "布艺三人沙发", "¥299.00")));
        // getView with a null convertView builds a fresh row, and a click on it starts the goods
        // detail.
        g.getAdapter().getView(0, null, g).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** An ordinary favourite opens as goods to buy; a group-buy favourite opens as a group buy. */
    @Test
    public void favouriteOpensAsItsKind() throws Exception {
        // Collected before goodsTab runs; the test expects this group-buy favourite at grid index
        // 2.
        api.getMallGoodsCollect("3", "1", "2");
        Activity a = goodsTab();
        grid(a).getAdapter().getView(0, null, grid(a)).performClick();
        // Opens the intent started by row 0 and reads its texts: the lamp offers the cart button
        // but no group-buy button.
        List<String> lamp = texts(open(nextIntent(a)));
        assertTrue(lamp.toString(), lamp.contains("加入购物车") && !lamp.contains("立即团购"));
        grid(a).getAdapter().getView(2, null, grid(a)).performClick();
        // The group-buy row's intent carries "1001" under this extra key, written here exactly as
        // the screen reads it.
        assertEquals("1001", nextIntent(a).getStringExtra("goods_detail_type "));
    }

    /** A pull the server refuses (the session ended elsewhere) ends, so after logging in again a pull loads the list. */
    @Test
    public void refusedPullEndsAndNextPullLoads() throws Exception {
        // Keeps the new user's mobile so the test can log back in after doLogout ends the session.
        String me = registerNew();
        Activity a = goodsTab();
        api.doLogout("2");
        // This pull runs while logged out, so the server refuses it and the refresh has to end
        // instead of hanging.
        pull(a.findViewById(R.id.pull_layout_goods), 10, 100, 900);
        settle();
        login(me);
        api.getMallGoodsCollect("3", "1", "2");
        pull(a.findViewById(R.id.pull_layout_goods), 10, 100, 900);
        settle();
        // After logging in again and collecting a third goods, a second pull loads all three.
        assertEquals(3, grid(a).getAdapter().getCount());
    }

    @Test
    public void selectAllAndDeleteEmptiesFavourites() throws Exception {
        Activity a = goodsTab();
        // The title's right button puts the grid into edit mode with select boxes.
        a.findViewById(R.id.title_header_right1_iv).performClick();
        a.findViewById(R.id.my_favorites_all_check_layout).performClick();
        settle();
        a.findViewById(R.id.my_favorites_delete).performClick();
        ok();
        assertEquals("已取消收藏", toast());
        // 全选 and then delete, confirmed with ok(), leave the server's collection list empty.
        assertEquals(0, api.getMallGoodsCollectList("?page=1", "1").getResponse().getData().size());
    }

    /** 全选 after one goods was selected sends each goods once, so the delete empties the list. */
    @Test
    public void selectOneThenAllDeletesAll() throws Exception {
        Activity a = goodsTab();
        a.findViewById(R.id.title_header_right1_iv).performClick();
        settle();
        // getChildAt(0) is the row the grid laid out rather than a new adapter view, so the tap
        // changes the grid's own selection.
        grid(a).getChildAt(0).findViewById(R.id.my_favorites_list_item_selected_iv).performClick();
        a.findViewById(R.id.my_favorites_all_check_layout).performClick();
        a.findViewById(R.id.my_favorites_delete).performClick();
        ok();
        assertEquals("已取消收藏", toast());
        assertEquals(0, api.getMallGoodsCollectList("?page=1", "1").getResponse().getData().size());
    }

    @Test
    public void deletingOneOfThreeKeepsTheOtherTwo() throws Exception {
        // A third favourite, so that deleting one leaves two.
        api.getMallGoodsCollect("4", "0", "2");
        Activity a = goodsTab();
        a.findViewById(R.id.title_header_right1_iv).performClick();
        settle();
        grid(a).getChildAt(0).findViewById(R.id.my_favorites_list_item_selected_iv).performClick();
        a.findViewById(R.id.my_favorites_delete).performClick();
        ok();
        // Both the grid and the server list drop to two.
        assertEquals(2, grid(a).getAdapter().getCount());
        assertEquals(2, api.getMallGoodsCollectList("?page=1", "1").getResponse().getData().size());
    }
}
