/*
 * Hands out new SchemeView objects, which need no dependencies, through get or newInstance. create
 * always returns the one factory stored in InstanceHolder.
 */
package com.welvivex.fasting.ui.screen.schemes;

import dagger.internal.Factory;

public final class SchemeView_Factory implements Factory<SchemeView> {
  @Override
  public SchemeView get() {
    return newInstance();
  }

  public static SchemeView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SchemeView newInstance() {
    return new SchemeView();
  }

  private static final class InstanceHolder {
    private static final SchemeView_Factory INSTANCE = new SchemeView_Factory();
  }
}
