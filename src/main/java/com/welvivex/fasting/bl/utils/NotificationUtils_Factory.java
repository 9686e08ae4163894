/*
 * Supplies NotificationUtils through one shared factory that needs no dependencies; get returns a
 * new NotificationUtils on every call.
 */
package com.welvivex.fasting.bl.utils;

import dagger.internal.Factory;

public final class NotificationUtils_Factory implements Factory<NotificationUtils> {
  private static final NotificationUtils_Factory INSTANCE = new NotificationUtils_Factory();

  @Override
  public NotificationUtils get() {
    return newInstance();
  }

  public static NotificationUtils_Factory create() {
    return INSTANCE;
  }

  public static NotificationUtils newInstance() {
    return new NotificationUtils();
  }
}
