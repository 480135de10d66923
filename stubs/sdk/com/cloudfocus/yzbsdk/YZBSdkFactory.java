package com.cloudfocus.yzbsdk;

import android.content.Context;

/** Stands in for the YiZhiBo live-video SDK's factory: hands out an SDK instance per call. */
public class YZBSdkFactory {
    private static final YZBSdkFactory INSTANCE = new YZBSdkFactory();

    public static YZBSdkFactory getInstance() {
        return INSTANCE;
    }

    public YZBSdk getYZBSdkInstance(Context context, String appKey) {
        return new YZBSdk();
    }
}
