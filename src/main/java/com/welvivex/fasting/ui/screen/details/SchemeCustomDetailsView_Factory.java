/*
 * Supplies new SchemeCustomDetailsView objects through a no-argument constructor, while create
 * hands out one shared factory kept in a nested holder class.
 */
package com.welvivex.fasting.ui.screen.details;

import dagger.internal.Factory;

@SuppressWarnings("KotlinInternalInJava")
public final class SchemeCustomDetailsView_Factory implements Factory<SchemeCustomDetailsView> {
  @Override
  public SchemeCustomDetailsView get() {
    return newInstance();
  }

  public static SchemeCustomDetailsView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SchemeCustomDetailsView newInstance() {
    return new SchemeCustomDetailsView();
  }

  /**
   * The JVM initialises this class on first access, so INSTANCE is built once, lazily, when create
   * is first called.
   */
  private static final class InstanceHolder {
    private static final SchemeCustomDetailsView_Factory INSTANCE = new SchemeCustomDetailsView_Factory();
  }
}
