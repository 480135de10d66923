package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMImage;

/** Stands in for the Umeng share SDK's UMSocialService: the share controller. */
public interface UMSocialService {
    SocializeConfig getConfig();

    void setGlobalConfig(SocializeConfig config);

    void setShareContent(String content);

    void setShareMedia(UMImage media);

    void openShare(Activity activity, boolean forceLogin);
}
