package com.tencent.mm.sdk.modelbase;

/** Stands in for the WeChat SDK's BaseResp: the base of WeChat's answers to a request. */
public abstract class BaseResp {
}
