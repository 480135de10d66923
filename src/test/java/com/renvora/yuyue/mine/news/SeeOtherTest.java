/*
 * Robolectric tests of another user's profile screen: its header, its topic list and its ideabook
 * page, plus the follow button and the chat entry. They also cover what happens when the profile
 * never loads because the network is off. Follow state is checked against the service through
 * isFocus rather than on screen. Tests that need known books register a fresh account with
 * registerNew and add the books while logged in as it, then view them as 13800000002.
 */
package com.renvora.yuyue.mine.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvora.frame.base.UserCenter;
import com.renvora.yuyue.R;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.myyuyue.PrivateMessageActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.renvora.yuyue.LaunchRun.runLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SeeOtherTest extends NewsBase {

    /**
     * Reads the logged-in account's is_focus flag for uid from the user_info of the
     * getSettingStyle response, using the query "?uid=<uid>&page=1".
     */
    static int isFocus(String uid) {
        return YuYueServiceMediator.sharedInstance().getSettingStyle("?uid=" + uid + "&page=1", "1").getResponse().getData().getUser_info().getIs_focus();
    }

    @Test
    public void showsHomepageFollowsAndOpensChat() throws Exception {
        login("13800000002");
        Activity a = open(SeeOtherActivity.class, "uid", "1");
        assertTrue(texts(a).contains("林设计"));
        assertNotNull(row(list(a, R.id.pull_list_see_other), "小户型客厅怎么显大"));
        // The ideabook list must still show the book's row, but its delete icon must stay hidden.
        assertFalse("no delete icon on another user's ideabook", row(list(a, R.id.pull_layout_see_other), "北欧灵感").findViewById(R.id.iv_del).isShown());
        TextView follow = a.findViewById(R.id.title_header_right1_iv);
        // The starting state is read first because follow state on the server outlives a test run.
        // For example, if before is 0, one click must give 1 and the button must read 已关注.
        int before = isFocus("1");
        follow.performClick();
        runLooper();
        assertEquals(1 - before, isFocus("1"));
        assertEquals(before == 1 ? "加关注" : "已关注", follow.getText().toString());
        follow.performClick();
        runLooper();
        // A second click must restore the starting state, so later runs begin from the same state.
        assertEquals(before, isFocus("1"));
        a.findViewById(R.id.v_see_other_sixin).performClick();
        // getNextStartedActivity takes the intent that the chat button started.
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(PrivateMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra("touid"));
    }

    /** Without network the profile never loads: a logged-in user's tap on follow does nothing. */
    @Test
    public void followBeforeProfileLoadsDoesNothing() throws Exception {
        login("13800000002");
        network(false);
        Activity a = open(SeeOtherActivity.class, "uid", "1");
        click(a.findViewById(R.id.title_header_right1_iv));
        network(true);
        // A null next intent means the click started no screen.
        assertNull(nextIntent(a));
    }

    /** Without network the profile never loads: a logged-in user's taps on the avatar, fans, follows and message do nothing. */
    @Test
    public void profileTapsBeforeProfileLoadsDoNothing() throws Exception {
        login("13800000002");
        network(false);
        Activity a = open(SeeOtherActivity.class, "uid", "1");
        // Each of the four views is tapped while the profile is still unloaded.
        for (int id : new int[]{R.id.head_portrait_img, R.id.tv_title_bar_fans, R.id.tv_title_bar_fouces, R.id.v_see_other_sixin}) {
            click(a.findViewById(id));
        }
        network(true);
        assertNull(nextIntent(a));
    }

    /** A book the owner adds while the profile is open shows once the user swipes over to the ideas page. */
    @Test
    public void swipeToIdeasLoadsIdeas() throws Exception {
        String owner = registerNew();
        // The uid is read right after registerNew, so the member read here is the newly registered
        // owner.
        String uid = UserCenter.getInstance().getMember().getData().getId();
        login("13800000002");
        // The profile is opened before the book exists, so the book can only show if swiping to
        // the ideas page loads it anew.
        Activity a = open(SeeOtherActivity.class, "uid", uid);
        login(owner);
        YuYueServiceMediator.sharedInstance().getIdeasAddidea("新书" + owner);
        login("13800000002");
        ViewPager pager = a.findViewById(R.id.vp_see_other);
        // Drags from 10 px inside the right edge to x = 10 at mid height, which must land the
        // pager on page 1.
        drag(pager, pager.getWidth() - 10, pager.getHeight() / 2, 10, pager.getHeight() / 2);
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(row(list(a, R.id.pull_layout_see_other), "新书" + owner));
    }

    /** A load-more without network ends on both pages: neither footer keeps reading 正在加载. */
    @Test
    public void loadMoreWithoutNetworkEnds() throws Exception {
        login("13800000002");
        Activity a = open(SeeOtherActivity.class, "uid", "1");
        network(false);
        View topics = a.findViewById(R.id.pull_list_see_other);
        // Drags up 300 px from the middle of the topic list while offline.
        pull(topics, 10, topics.getHeight() / 2, topics.getHeight() / 2 - 300);
        settle();
        // Switches to the ideas page so its list can be pulled the same way.
        click(a.findViewById(R.id.v_ideas));
        View ideas = a.findViewById(R.id.pull_layout_see_other);
        pull(ideas, 10, ideas.getHeight() / 2, ideas.getHeight() / 2 - 300);
        settle();
        network(true);
        assertFalse(texts(topics).contains("正在加载..."));
        assertFalse(texts(ideas).contains("正在加载..."));
    }

    /** Logging in from the profile's follow reloads the topics in place: each shows once, not again below the list. */
    @Test
    public void loginFromFollowKeepsTopicsOnce() throws Exception {
        // Logged out, a tap on follow must start a login screen for a result instead of following.
        YuYueGlobalVariable.isLogin = false;
        Activity a = open(SeeOtherActivity.class, "uid", "1");
        AbsListView topics = list(a, R.id.pull_list_see_other);
        int shown = topics.getAdapter().getCount();
        a.findViewById(R.id.title_header_right1_iv).performClick();
        Intent toLogin = shadowOf(a).getNextStartedActivityForResult().intent;
        login("13800000002");
        // Feeds RESULT_OK back as if the login screen had succeeded. The topic count must not
        // change: for example, 10 rows must stay 10 and not become 20.
        shadowOf(a).receiveResult(toLogin, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals(shown, topics.getAdapter().getCount());
    }

    /** Another user's ideabook shows its picture as the cover: the one the user sees on opening the book. */
    @Test
    public void ideabookCoverShowsItsPicture() throws Exception {
        String owner = registerNew();
        String uid = UserCenter.getInstance().getMember().getData().getId();
        YuYueServiceMediator m = YuYueServiceMediator.sharedInstance();
        // Adds a book named 封面<owner>, then adds picture cover<owner> to it, passing the first
        // element of the add-idea response as the book argument.
        m.getPictureAddPics("cover" + owner, m.getIdeasAddidea("封面" + owner).getResponse().getData().get(0), "2");
        login("13800000002");
        Activity a = open(SeeOtherActivity.class, "uid", uid);
        AbsListView books = list(a, R.id.pull_layout_see_other);
        View book = row(books, "封面" + owner);
        // Opens the book by a list item click, and the started intent is then launched as a new
        // activity.
        books.performItemClick(book, books.indexOfChild(book), 0);
        Activity opened = open(nextIntent(a));
        AbsListView pictures = list(opened, R.id.pull_layout_ideas);
        ImageView cover = book.findViewById(R.id.iv_book), picture = pictures.getChildAt(0).findViewById(R.id.iv_book);
        // The cover must request the same image as the first picture inside the opened book.
        assertEquals(requested(picture), requested(cover));
    }

    /** The image address that Glide was asked to load into the view. */
    static Object requested(ImageView view) throws Exception {
        // This relies on the view's tag being non-null and on its class declaring a field named
        // "model". Otherwise the call throws NullPointerException or NoSuchFieldException.
        java.lang.reflect.Field model = view.getTag().getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(view.getTag());
    }
}
