package com.renvora.yuyue.community;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.ScreenTestBase;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.networkservice.YuYueServiceMediator;
import com.renvora.yuyue.networkservice.model.MainTopicDetail;

import org.junit.Before;
import org.robolectric.annotation.Config;

/** Shared steps of the community tests (the square's too): logged out at the start, topics, rows. */
@Config(qualifiers = "w400dp-h3000dp")
public abstract class CommunityBase extends ScreenTestBase {

    @Before
    public void startLoggedOut() {
        YuYueServiceMediator.sharedInstance().doLogout("2");
        YuYueGlobalVariable.isLogin = false;
    }

    /** Posts a topic as the logged-in user through the app's service call; returns its id. */
    static String newTopic(String title) {
        return newTopic(title, "[{\"type\":\"text\",\"data\":\"正文" + title + "\"}]", "0");
    }

    /** Posts a topic with this content in the category as the logged-in user; returns its id. */
    protected static String newTopic(String title, String content, String category) {
        YuYueServiceMediator m = YuYueServiceMediator.sharedInstance();
        m.getCommuNewTopic(title, content, "", category, "3", "2");
        return m.getCommuTopicResult(title, "1").getResponse().getData().getNormal().get(0).getId();
    }

    /** Replies to the topic with a floor, then these replies under it, as the logged-in user; returns the floor. */
    static MainTopicDetail.ReplytopicInfo floorWithReplies(String topicId, String floorText, String... replies) {
        YuYueServiceMediator m = YuYueServiceMediator.sharedInstance();
        m.getCommuReplyMainTopic(topicId, "[{\"type\":\"text\",\"data\":\"" + floorText + "\"}]", "2");
        MainTopicDetail.ReplytopicInfo floor = m.getCommuMainTopicDetail(topicId, "1", "1").getResponse().getData().getReplytopic().get(0);
        for (String reply : replies) m.getCommuReplyTopic(floor.getId(), reply, floor.getUid(), "2");
        return floor;
    }

    /** The main screen with the community tab shown. */
    static MainActivity communityTab() throws Exception {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.home_footer_community_framelayout).performClick();
        runLooper();
        return main;
    }

    /** Each text shows (waiting for replies as needed). */
    static void shows(Activity a, String... texts) throws InterruptedException {
        for (String t : texts) find(a, t);
    }

    /** The shown list row whose tv_title reads title. */
    static View row(Activity a, String title) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            View r = row(a.getWindow().getDecorView(), title);
            if (r != null) return r;
            runLooper();
        }
        throw new AssertionError("no row " + title + " in " + texts(a));
    }

    private static View row(View v, String title) {
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView t = (TextView) rv.getChildAt(i).findViewById(R.id.tv_title);
                if (t != null && title.contentEquals(t.getText())) return rv.getChildAt(i);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), title);
                if (r != null) return r;
            }
        }
        return null;
    }
}
