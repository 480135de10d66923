/*
 * Manages the user_cache preferences file for a User. saveUser opens the file and commits an
 * editor without putting any values. readUser opens the file and returns a newly constructed User.
 * clear removes every key in the file. With a null context, saveUser and clear do nothing and
 * readUser returns null.
 */
package com.renvora.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvora.yuyue.networkservice.model.User;

public class UserKeeper {

    private static final String PREFERENCES_NAME = "user_cache";

    public static void saveUser(Context context, User user) {
        if (context == null || user == null) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, 32768);
        SharedPreferences.Editor editor = pref.edit();

        editor.commit();
    }

    public static User readUser(Context context) {
        if (context == null) {
            return null;
        }

        context.getSharedPreferences(PREFERENCES_NAME, 32768);
        User user = new User();

        return user;
    }

    public static void clear(Context context) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, 32768);
            SharedPreferences.Editor editor = pref.edit();

            editor.clear();
            editor.commit();
        }
    }
}
