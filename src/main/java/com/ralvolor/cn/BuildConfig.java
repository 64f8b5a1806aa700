package com.ralvolor.cn;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralvolor.cn";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qh360";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "1.8.4";
  public static final boolean IS_DEBUG = false;
}
