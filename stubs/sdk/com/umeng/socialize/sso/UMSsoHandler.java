package com.umeng.socialize.sso;

import android.content.Intent;

/** Stands in for the Umeng share SDK's UMSsoHandler: finishes a platform login from onActivityResult. */
public abstract class UMSsoHandler {
    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
