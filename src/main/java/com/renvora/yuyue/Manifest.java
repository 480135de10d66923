/*
 * Exposes the app's custom permission names as string constants for use in code.
 */
package com.renvora.yuyue;

public final class Manifest {
  public static final class permission {
    /**
     * 极光推送权限
     */
    public static final String JPUSH_MESSAGE = "com.renvora.yuyue.permission.JPUSH_MESSAGE";
  }
}
