package com.renvora.yuyue.constacts;

/**
 * 全局状态
 */
public class YuYueGlobalVariable {

    /** 是否已登录 */
    public static boolean isLogin = false;
}
