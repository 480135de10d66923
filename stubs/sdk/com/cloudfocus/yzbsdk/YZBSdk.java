package com.cloudfocus.yzbsdk;

import java.util.UUID;

/**
 * Stands in for the YiZhiBo live-video SDK: no stream is sent or played and no error is reported.
 * A login hands back a session id, a live start makes a video id and reports it (info 106), a stop
 * ends it, and a watch start reports the player ready (info 201).
 */
public class YZBSdk implements IYZBSdk {
    public interface ApiRequestCallBack<T> {
        void onSuccess(T result);

        void onError(String errorInfo);

        void onFailure(String msg);
    }

    private OnInfoListener infoListener;
    private String vid;

    public void initStreamer() {
    }

    public void initPlayer() {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setCameraPreview(YZBCameraPreview preview) {
    }

    public void setVideoView(YZBVideoView videoView) {
    }

    public void userLogin(String name, String id, ApiRequestCallBack<String> callBack) {
        callBack.onSuccess("session-" + id);
    }

    public void liveStart(String sessionId) {
        vid = UUID.randomUUID().toString();
        if (infoListener != null)
            infoListener.onInfo(106);
    }

    public void liveStop(String sessionId, String videoId) {
        vid = null;
    }

    public String getVid() {
        return vid;
    }

    public void switchCamera() {
    }

    public void watchStart(String appId, String videoId) {
        if (infoListener != null)
            infoListener.onInfo(201);
    }

    public void watchStop(String appId, String videoId) {
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
