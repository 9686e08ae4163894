package com.welvivex.promocodes.bl;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.welvivex.promocodes.bl";
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_SUFFIX = "";
  public static final int VERSION_CODE = 60005000;
  public static final String VERSION_NAME = "6.5.0";
  public static final String CLOUD_PAYMENTS_PUBLIC_ID = "YOUR_CLOUD_PAYMENTS_PUBLIC_ID";
}
