package com.renvora.yuyue.mall.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.renvora.frame.base.UserCenter;
import com.renvora.yuyue.mine.MineTestBase;
import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mall.order.AllOrderActivity;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.networkservice.model.Member;
import com.renvora.yuyue.server.YuYueServer;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Shared steps for the order tests: server, login as a seed user, an order of one's own. */
public abstract class OrderTestBase {
    static YuYueServiceMediator api;
    static long seq = System.currentTimeMillis() % 100000000;

    /** Each test starts as a newly registered user, so no state of other tests shows. */
    @Before
    public void logIn() throws Exception {
        YuYueServer.start();
        api = YuYueServiceMediator.sharedInstance();
        String mobile = "139" + String.format("%08d", seq++ % 100000000);
        api.getAuthCode(mobile, "2");
        keep(api.doRegister(mobile, "123456", "123456", YuYueServer.postcode(mobile), "2").getResponse());
    }

    /** Logs in as a seed user, keeping the member as LoginActivity does. */
    static void logIn(String mobile) {
        MineTestBase.login(mobile);
    }

    static void keep(Member member) {
        UserCenter.getInstance().setMember(member);
        YuYueGlobalVariable.isLogin = true;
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

    /** A fresh view of row i of the order list that is showing, with its buttons bound. */
    static View row(Activity a, int i) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
        Fragment f = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + pager.getCurrentItem());
        ListView list = (ListView) ((PullToRefreshLayout) f.getView().findViewById(R.id.all_order_pull_list_refresh)).getPullableView();
        return list.getAdapter().getView(i, null, list);
    }

    /** Presses OK on the confirm dialog that is showing. */
    static void ok() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_ok).performClick();
        settle();
    }

    /** Lets a request's reply arrive even when the worker thread is slow. */
    static void settle() throws Exception {
        for (int i = 0; i < 3; i++) LaunchRun.runLooper();
    }

    static Activity open(Class<? extends Activity> cls, Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        Activity a = LaunchRun.start(intent);
        settle();
        return a;
    }

    static List<String> texts(Activity a) {
        return LaunchRun.visibleTexts(a.getWindow().getDecorView());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
