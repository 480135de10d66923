/*
 * Exercises MainActivity's home tab through main(), which waits until the feed has cards. The
 * tests cover the banner indicator, menu grid and feed cards, paging at the feed's end,
 * pull-to-refresh, the floating button, menu links, picture and share intents, collect with and
 * without login, and the update prompt. Each test reads the intents a click started from the
 * activity's shadow and waits for async answers with await() or by running the looper. The base
 * class clears the login first, so the first collect goes to the login screen.
 */
package com.renvora.yuyue.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import com.renvora.yuyue.LaunchRun;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.LayoutAdapter;
import com.renvora.yuyue.app.YuYueApplication;
import com.renvora.yuyue.controller.gallery.GalleryResultActivity;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.controller.myyuyue.IdeabookActivity;
import com.renvora.yuyue.fragment.MallHomeFragment;
import com.renvora.yuyue.networkservice.model.MainAdsInfo;
import com.renvora.yuyue.server.YuYueServer;
import com.renvora.yuyue.widget.ColectPicDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static com.renvora.yuyue.LaunchRun.runLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: the feed and its paging, its entries, collect, share and the update prompt. */
public class HomeFeedTest extends HomeTestBase {

    @Test
    public void feedShowsBannersMenusPicturesAndPages() throws Exception {
        final MainActivity main = main();
        // The server's home data has two banners and two menu entries.
        assertEquals(2, ((LinearLayout) main.findViewById(R.id.index_product_images_indicator)).getChildCount());
        assertEquals(2, ((GridView) main.findViewById(R.id.mGridView)).getAdapter().getCount());
        final int count = feed(main).getAdapter().getItemCount();
        // Scrolling to the last card asks for the next page; the toast says none is left, and the
        // count must not change.
        feed(main).smoothScrollToPosition(count - 1);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "没有更多数据了".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(count, feed(main).getAdapter().getItemCount());
    }

    @Test
    public void pullDownClearsAndReloadsTheFeedWhenTheListLaysOutFirst() throws Exception {
        final MainActivity main = main();
        final int count = feed(main).getAdapter().getItemCount();
        // the server answers only after the list has laid out again, as when a card's picture arrives first
        synchronized (YuYueServer.class) {
            // Drags down 600 pixels (y 100 to 700) at x 10 on the drag layout, a pull-down refresh
            // that empties the feed before its reload.
            pull(main.findViewById(R.id.drag_layout), 10, 100, 700);
            feed(main).requestLayout();
            // 100 ms of main-looper time lets the requested layout run while the adapter is empty.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(0, feed(main).getAdapter().getItemCount());
        }
        // After the block releases the lock, the reload must bring back the same number of cards.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return feed(main).getAdapter().getItemCount() == count;
            }
        });
    }

    @Test
    public void floatingButtonOpensTheTopViewKeepingTheCards() throws Exception {
        MainActivity main = main();
        int count = feed(main).getAdapter().getItemCount();
        main.findViewById(R.id.actionButton).performClick();
        runLooper();
        // Opening the top view must leave the cards in place.
        assertEquals(count, feed(main).getAdapter().getItemCount());
    }

    @Test
    public void menuEntryFollowsItsLink() throws Exception {
        MainActivity main = main();
        GridView menu = (GridView) main.findViewById(R.id.mGridView);
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The second menu entry reopens MainActivity with tab "3", which shows the mall fragment.
        assertEquals("3", next.getStringExtra(MainActivity.CHOOSE_TAB));
        MainActivity mall = (MainActivity) LaunchRun.start(next);
        runLooper();
        assertTrue(shown(mall) instanceof MallHomeFragment);
    }

    @Test
    public void pictureOpensItsDetailAndShareCarriesItsLink() throws Exception {
        MainActivity main = main();
        // The first card's picture has buy guides, so its guide icon is visible.
        assertEquals(android.view.View.VISIBLE, card(main, 0, R.id.icon_shopping_guide).getVisibility()); // the picture has buy guides
        card(main, 0, R.id.iv_item_listhome).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryResultActivity.class.getName(), detail.getComponent().getClassName());
        String imgid = detail.getStringExtra("imgid");
        assertTrue(imgid.length() > 0);

        card(main, 0, R.id.icon_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends in the /housepic/ path with the same imgid the detail intent
        // carried.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/housepic/" + imgid));
    }

    /** After a card is taken out, a tap on the card that moved up into its place opens that card's picture. */
    @Test
    public void cardMovedUpByARemovalOpensItsOwnPicture() throws Exception {
        MainActivity main = main();
        // Scrolling binds the card at position 1; findViewHolderForAdapterPosition finds only
        // bound holders.
        feed(main).scrollToPosition(1);
        runLooper();
        card(main, 1, R.id.iv_item_listhome).performClick();
        // toUri(0) turns the intent, extras included, into a string so the two clicks can be
        // compared.
        String second = nextIntent(main).toUri(0);
        ((LayoutAdapter) feed(main).getAdapter()).removeItem(0);
        runLooper();
        // After removeItem(0) the old second card sits at position 0; its click must start the
        // same intent it started before.
        card(main, 0, R.id.iv_item_listhome).performClick();
        assertEquals(second, nextIntent(main).toUri(0));
    }

    @Test
    public void collectAsksLoginThenSavesIntoIdeabook() throws Exception {
        MainActivity main = main();
        card(main, 0, R.id.icon_collect_pic).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // registerNew logs a new user in, and a fresh main screen then sees that login.
        registerNew();
        final MainActivity first = main();
        card(first, 0, R.id.icon_collect_pic).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof ColectPicDialog && d.isShowing();
            }
        });
        // The dialog's go button opens the ideabook list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_colect_go).performClick();
        assertEquals(IdeabookActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // the server now holds a saved picture, so a second collect only says it is collected
        MainActivity again = main();
        card(again, 0, R.id.icon_collect_pic).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "收藏成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void newerServerVersionPromptsUntilPostponed() throws Exception {
        // A server version code of 99 counts as newer than the app, so the prompt shows.
        YuYueApplication.getInstance().setAdsVersionInfo(new Gson().fromJson(
                "{data:{version:{versionCode:99,versionName:'9.9'}}}", MainAdsInfo.class));
        main();
        AlertDialog prompt = updatePrompt();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        runLooper();
        // reset clears the shown-dialog list, so the next check sees only dialogs from the second
        // start.
        ShadowDialog.reset();
        main();
        assertNull(updatePrompt());
    }

    /**
     * ProgressDialog is a subclass of AlertDialog, so it is skipped; the first other AlertDialog
     * shown counts as the prompt, and null means none was shown.
     */
    private static AlertDialog updatePrompt() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) return (AlertDialog) d;
        return null;
    }
}
