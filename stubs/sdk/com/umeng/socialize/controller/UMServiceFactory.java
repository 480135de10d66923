/*
 * Share service whose openShare sends only the text to Android's system chooser and ignores the
 * picture, unlike Umeng's own share panel.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMImage;

/**
 * Stands in for the Umeng share SDK's UMServiceFactory. Its share service hands the share text to
 * the system share chooser; the picture is not sent.
 */
public class UMServiceFactory {
    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService() {
            private SocializeConfig config = SocializeConfig.getSocializeConfig();
            private String content;

            @Override
            public SocializeConfig getConfig() {
                return config;
            }

            @Override
            public void setGlobalConfig(SocializeConfig socializeConfig) {
                config = socializeConfig;
            }

            @Override
            public void setShareContent(String shareContent) {
                content = shareContent;
            }

            @Override
            public void setShareMedia(UMImage media) {
            }

            @Override
            public void openShare(Activity activity, boolean forceLogin) {
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content);
                activity.startActivity(Intent.createChooser(send, null));
            }
        };
    }
}
