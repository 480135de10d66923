package com.renvora.yuyue;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renvora.yuyue";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mumayi";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "2.2.1";
}
