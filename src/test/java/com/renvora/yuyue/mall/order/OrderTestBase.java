package com.renvora.yuyue.mall.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.ScreenTestBase;
import com.renvora.yuyue.controller.mall.order.AllOrderActivity;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.server.YuYueServer;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps for the order tests: a new user of one's own, an address, orders in their states. */
public abstract class OrderTestBase extends ScreenTestBase {
    static YuYueServiceMediator api;

    /** Each test starts as a newly registered user, so no state of other tests shows. */
    @Before
    public void logIn() throws Exception {
        api = YuYueServiceMediator.sharedInstance();
        registerNew();
    }

    /** Logs in as a seed user, keeping the member as LoginActivity does. */
    static void logIn(String mobile) {
        login(mobile);
    }

    /** Saves a full delivery address for the logged-in user, as the address screen does. */
    static void address() {
        api.getOrderAddReceiverInfo("王小美", "文三路1号", "13800000002", "1", "12", "121", "1211", "330106199001011234");
    }

    /** Creates an unpaid direct order of one lamp (its stock put back for other tests) and returns its id. */
    static String order() {
        address();
        String id = api.getOrderCreateDirect("王小美", "文三路1号", "13800000002", "1", "12", "121", "1211", "330106199001011234",
                "[{\"goodsid\":\"1\",\"skuid\":\"11\",\"num\":\"1\"}]", "0").getResponse().getData().getOrderId();
        YuYueServer.restock(id);
        return id;
    }

    /** An order of one's own moved to the given state, as payment and the seller's shipping would. */
    static String order(String state) {
        String id = order();
        YuYueServer.orderState(id, state);
        return id;
    }

    /** Opens my orders on the tab of an order state, as the mine tab's tiles do. */
    static Activity orders(String state) throws Exception {
        return open(AllOrderActivity.class, new Intent().putExtra("order_state", state));
    }

    /** The pull layout of the order list that is showing. */
    static PullToRefreshLayout shownList(Activity a) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
        Fragment f = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + pager.getCurrentItem());
        return (PullToRefreshLayout) f.getView().findViewById(R.id.all_order_pull_list_refresh);
    }

    /** A fresh view of row i of the order list that is showing, with its buttons bound. */
    static View row(Activity a, int i) {
        ListView list = (ListView) shownList(a).getPullableView();
        return list.getAdapter().getView(i, null, list);
    }

    /** Presses OK on the confirm dialog that is showing. */
    static void ok() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_ok).performClick();
        settle();
    }
}
