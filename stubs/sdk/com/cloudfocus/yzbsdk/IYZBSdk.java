package com.cloudfocus.yzbsdk;

/** Stands in for the YiZhiBo live-video SDK's IYZBSdk: its error and info listeners. */
public interface IYZBSdk {
    interface OnErrorListener {
        boolean onError(int what);
    }

    interface OnInfoListener {
        boolean onInfo(int what);
    }
}
