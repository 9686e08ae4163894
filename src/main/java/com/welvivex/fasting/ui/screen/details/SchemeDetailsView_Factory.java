/*
 * Produces SchemeDetailsView objects through the no-argument constructor, with create handing out
 * a single shared factory.
 */
package com.welvivex.fasting.ui.screen.details;

import dagger.internal.Factory;

@SuppressWarnings("KotlinInternalInJava")
public final class SchemeDetailsView_Factory implements Factory<SchemeDetailsView> {
  @Override
  public SchemeDetailsView get() {
    return newInstance();
  }

  public static SchemeDetailsView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SchemeDetailsView newInstance() {
    return new SchemeDetailsView();
  }

  /**
   * Lazily holds the only factory instance; the JVM builds INSTANCE on first access to this class.
   */
  private static final class InstanceHolder {
    private static final SchemeDetailsView_Factory INSTANCE = new SchemeDetailsView_Factory();
  }
}
