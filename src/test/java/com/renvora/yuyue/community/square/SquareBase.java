package com.renvora.yuyue.community.square;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvora.yuyue.community.CommunityBase;

/** Shared steps for the square, group and search tests. */
public abstract class SquareBase extends CommunityBase {

    /** Registers a new user (password 123456) and logs it in. */
    static void loginNew() throws Exception {
        registerNew();
    }

    /** Posts a topic in the category as the logged-in user through the app's service call; returns its id. */
    static String newTopic(String title, String category) {
        return newTopic(title, "[{\"type\":\"text\",\"data\":\"正文\"}]", category);
    }

    static String unique(String prefix) {
        return prefix + System.nanoTime() % 1000000;
    }

    /** The next activity the screen started. */
    static Intent next(Activity a) {
        return nextIntent(a);
    }

    /** The shown view whose text is text (with its parent rows reached by getParent). */
    static TextView text(View v, String text) {
        return find(v, text);
    }

    static TextView text(Activity a, String text) {
        TextView t = find(a.getWindow().getDecorView(), text);
        if (t == null) throw new AssertionError("no " + text + " in " + texts(a));
        return t;
    }

    /** The list row (a direct child of an adapter view) that holds the text. */
    static View row(Activity a, String text) {
        View v = text(a, text);
        while (!(v.getParent() instanceof android.widget.AdapterView || v.getParent() instanceof android.support.v7.widget.RecyclerView))
            v = (View) v.getParent();
        return v;
    }
}
