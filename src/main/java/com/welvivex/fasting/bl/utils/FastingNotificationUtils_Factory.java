/*
 * Supplies FastingNotificationUtils objects for Dagger, and get() builds a new object with no
 * dependencies on each call.
 */
package com.welvivex.fasting.bl.utils;

import dagger.internal.Factory;

public final class FastingNotificationUtils_Factory implements Factory<FastingNotificationUtils> {
  @Override
  public FastingNotificationUtils get() {
    return newInstance();
  }

  public static FastingNotificationUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FastingNotificationUtils newInstance() {
    return new FastingNotificationUtils();
  }

  /**
   * The JVM initializes this holder, and with it INSTANCE, once, on the first create() call, so
   * every caller shares one factory.
   */
  private static final class InstanceHolder {
    private static final FastingNotificationUtils_Factory INSTANCE = new FastingNotificationUtils_Factory();
  }
}
