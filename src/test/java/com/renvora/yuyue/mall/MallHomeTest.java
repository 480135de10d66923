/*
 * Tests the mall tab of MainActivity, opened with CHOOSE_TAB "3". It checks that the goods grid
 * shows server goods and that its taps lead on: a goods cell opens the detail with its goods_id,
 * the group-buy image opens the group list, and the search bar opens the search screen.
 */
package com.renvora.yuyue.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.controller.mall.goods.GoodsDetailActivity;
import com.renvora.yuyue.controller.mall.goods.MallGoodsSearchActivity;
import com.renvora.yuyue.controller.mall.groupbuy.GroupBuyListActivity;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Browse the mall home: the goods grid from the server, and the taps that lead on from it. */
public class MallHomeTest extends MallTestBase {

    @Test
    public void mallTabShowsGoodsAndLeadsOn() throws Exception {
        Activity main = open(MainActivity.class, MainActivity.CHOOSE_TAB, "3");
        assertTrue(texts(main).contains("布艺三人沙发"));
        // 藤编吊椅 is a goods the grid must not list.
        assertFalse(texts(main).contains("藤编吊椅"));
        RecyclerView grid = (RecyclerView) ((PullToRefreshLayout) main.findViewById(R.id.refresh_view)).getPullableView();
        // The item at adapter position 2 is goods 2, whose image opens the detail with goods_id
        // "2".
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_good).performClick();
        Intent detail = next(main);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("goods_id"));
        main.findViewById(R.id.image_tuan).performClick();
        assertEquals(GroupBuyListActivity.class.getName(), next(main).getComponent().getClassName());
        main.findViewById(R.id.tv_search).performClick();
        assertEquals(MallGoodsSearchActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
