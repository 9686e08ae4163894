/*
 * Supplies AppIconView objects that need no dependencies: one shared factory, and a new view on
 * each get.
 */
package com.welvivex.settings.ui.appicon;

import dagger.internal.Factory;

public final class AppIconView_Factory implements Factory<AppIconView> {
  @Override
  public AppIconView get() {
    return newInstance();
  }

  public static AppIconView_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppIconView newInstance() {
    return new AppIconView();
  }

  /**
   * Lazy holder: INSTANCE is built only when create first runs.
   */
  private static final class InstanceHolder {
    private static final AppIconView_Factory INSTANCE = new AppIconView_Factory();
  }
}
