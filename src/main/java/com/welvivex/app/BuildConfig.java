package com.welvivex.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welvivex.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "paid";
  public static final int VERSION_CODE = 60005000;
  public static final String VERSION_NAME = "6.5.0";
  public static final String baseUrl = "https://api.backend-service.example/api/{API_VERSION}/";
  public static final String freshChatId = "YOUR_FRESHCHAT_APP_ID";
  public static final String freshChatKey = "YOUR_FRESHCHAT_APP_KEY";
  public static final String okKey = "YOUR_OK_APP_KEY";
  public static final String revenueKey = "YOUR_REVENUE_API_KEY";
}
