package com.tencent.mm.sdk.modelbase;

/** Stands in for the WeChat SDK's BaseReq: the base of requests sent through IWXAPI.sendReq. */
public abstract class BaseReq {
}
