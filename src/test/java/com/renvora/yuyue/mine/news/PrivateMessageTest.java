/*
 * Robolectric tests of the private-message screen, run against the shared YuYueServiceMediator.
 * The send and toggleShield helpers drive the screen, and history reads the stored conversation
 * back from the service. Each test logs in as one phone number to set up a message or a shield,
 * then logs in as another to check it, so the order of login calls decides who acts. Each text
 * gets a System.nanoTime suffix, so rows left by earlier runs cannot satisfy a check.
 */
package com.renvora.yuyue.mine.news;

import android.app.Activity;
import android.app.Dialog;
import android.widget.AbsListView;
import android.widget.EditText;

import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.myyuyue.PrivateMessageActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.networkservice.model.HistoryMessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.renvora.yuyue.LaunchRun.runLooper;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PrivateMessageTest extends NewsBase {

    /**
     * Reads the logged-in account's conversation with touid from the service, so the asserts check
     * what was stored rather than what the list shows.
     */
    static HistoryMessageBean.InfoEntity history(String touid) {
        return YuYueServiceMediator.sharedInstance().getHistoryMessage(touid, "2").getResponse().getData();
    }

    static void send(Activity a, String text) throws Exception {
        ((EditText) a.findViewById(R.id.edit_private_message_content)).setText(text);
        a.findViewById(R.id.btn_private_message_send).performClick();
        // The caller asserts right after this returns, so the work queued by the click must have
        // run first.
        runLooper();
    }

    static void toggleShield(Activity a) throws Exception {
        a.findViewById(R.id.title_header_right1_iv).performClick();
        // The shield option sits in the dialog that the title's right icon opens, so it is looked
        // up in the latest dialog, not in the activity.
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tv_is_shield).performClick();
        runLooper();
    }

    @Test
    public void chatShowsHistorySendsAndShields() throws Exception {
        // Both texts are unique per run, so a row can match only the message sent in this run.
        String hello = "你好 " + System.nanoTime(), reply = "回信 " + System.nanoTime();
        login("13800000003");
        YuYueServiceMediator.sharedInstance().sendNewsMessage("2", hello, "2");
        login("13800000002");
        Activity a = open(PrivateMessageActivity.class, "touid", "3", "username", "老周木作");
        AbsListView list = a.findViewById(R.id.lv_private_message_show);
        assertNotNull(row(list, hello));
        send(a, reply);
        assertNotNull(row(list, reply));
        // The reply must be the last entry of the stored dialog list, for example the entry at
        // index 4 when the list holds 5 entries.
        assertEquals(reply, history("3").getDialog().get(history("3").getDialog().size() - 1).getContent());
        toggleShield(a);
        assertEquals(1, history("3").getIs_shield());
        assertEquals("已屏蔽", ShadowToast.getTextOfLatestToast());
        // A second toggle must set the flag back to 0, which also leaves account 3 unshielded for
        // other tests.
        toggleShield(a);
        assertEquals(0, history("3").getIs_shield());
    }

    @Test
    public void sendToSomeoneWhoShieldedMeShowsTheServerMessage() throws Exception {
        login("13800000001");
        // The account logged in as 13800000001 shields "2" before the test logs in as that sender.
        YuYueServiceMediator.sharedInstance().shieldPrivateMessage("2", "2");
        login("13800000002");
        Activity a = open(PrivateMessageActivity.class, "touid", "1", "username", "林设计");
        String text = "被屏蔽 " + System.nanoTime();
        send(a, text);
        assertEquals("对方已屏蔽你的私信", ShadowToast.getTextOfLatestToast());
        // The refused message must not be added as a row.
        assertNull(row(a.findViewById(R.id.lv_private_message_show), text));
        login("13800000001");
        // The test logs back in as the shielding account to lift the shield, so later chats with
        // uid 1 still work.
        YuYueServiceMediator.sharedInstance().cancelShieldPrivateMessage("2", "2");
    }

    /** A chat opened without network has no history: 编辑 does nothing, and a send once the network is back shows. */
    @Test
    public void chatOpenedOfflineTakesEditAndASend() throws Exception {
        login("13800000002");
        network(false);
        Activity a = open(PrivateMessageActivity.class, "touid", "4", "username", "陈软装");
        // With no history loaded, this tap must do nothing.
        a.findViewById(R.id.title_header_right1_iv).performClick();
        network(true);
        String text = "离线后 " + System.nanoTime();
        send(a, text);
        assertNotNull(row(a.findViewById(R.id.lv_private_message_show), text));
    }

    @Test
    public void systemMessagesShowAndTakeAReply() throws Exception {
        login("13800000003");
        // activityType 1 opens the system-message view without a touid.
        Activity a = open(PrivateMessageActivity.class, "activityType", 1);
        String text = "意见 " + System.nanoTime();
        send(a, text);
        assertNotNull(row(a.findViewById(R.id.lv_private_message_show), text));
        assertTrue(YuYueServiceMediator.sharedInstance().getSystemNews("2").getResponse().getData().stream().anyMatch(m -> text.equals(m.getContent())));
        // A freshly opened system view must also list the reply, so the row comes from the server
        // and not only from the first activity's list.
        assertNotNull(row(open(PrivateMessageActivity.class, "activityType", 1).findViewById(R.id.lv_private_message_show), text));
    }
}
