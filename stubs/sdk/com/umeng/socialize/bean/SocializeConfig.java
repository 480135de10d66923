package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/** Stands in for the Umeng share SDK's SocializeConfig: share settings; no SSO handler is registered. */
public class SocializeConfig {
    private static final SocializeConfig CONFIG = new SocializeConfig();

    public static SocializeConfig getSocializeConfig() {
        return CONFIG;
    }

    public void closeToast() {
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
