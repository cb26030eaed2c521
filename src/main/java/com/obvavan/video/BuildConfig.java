package com.obvavan.video;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.jimiying.audio";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xbts";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.1.0";
  public static final String USER_AGREEMENT_URL = "https://app1.agreements.example/jmtsguser.html";
  public static final String PRIVACY_AGREEMENT_URL = "https://app1.agreements.example/jmtsgys.html";
}
