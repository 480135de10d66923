package com.renvora.frame.mvvm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the next screen, by class name, for a result unless the request code is
 * WITHOUT_RESULTCODE.
 */
public class Route {

    public static final int WITHOUT_RESULTCODE = -1;

    private static final Route route = new Route();

    public static Route route() {
        return route;
    }

    public void nextController(Context context, String className, int requestCode) {
        nextControllerWithIntent(context, className, requestCode, new Intent());
    }

    /** A request code other than WITHOUT_RESULTCODE needs an Activity to get the result. */
    public void nextControllerWithIntent(Context context, String className, int requestCode, Intent intent) {
        intent.setClassName(context, className);
        if (requestCode == WITHOUT_RESULTCODE) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }
}
