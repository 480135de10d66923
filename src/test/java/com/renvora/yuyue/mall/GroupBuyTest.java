/*
 * Tests the group-buy path from the group-buy list to the order. Tapping the first grid cell
 * starts the detail with type "1001". The detail screen is started from that intent, shows how
 * many pieces the group still needs, and then hands over to joinGroupOrders, which checks the
 * order screen's extras.
 */
package com.renvora.yuyue.mall;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mall.groupbuy.GroupBuyListActivity;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Join a group buy: the list, the detail as a group buy, and its buy button. */
public class GroupBuyTest extends MallTestBase {

    @Test
    public void groupGoodsOpensAsGroupBuyAndOrders() throws Exception {
        newUser();
        Activity list = open(GroupBuyListActivity.class);
        assertTrue(texts(list).contains("原木收纳盒(团购)"));
        // The grid is the pullable view inside the pull-to-refresh layout; its first child is the
        // first listed goods.
        GridView grid = (GridView) ((PullToRefreshLayout) list.findViewById(R.id.ptr)).getPullableView();
        grid.getChildAt(0).findViewById(R.id.framelaout_parent).performClick();
        Intent detail = next(list);
        assertEquals("1001", detail.getStringExtra("goods_detail_type "));
        Activity a = LaunchRun.start(detail);
        loop();
        // The seeded group of goods 3 still lacks five pieces, and the detail shows that count.
        assertTrue(texts(a).contains("距开团还差5件"));
        joinGroupOrders(a);
    }
}
