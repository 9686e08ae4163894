/*
 * Creates a new LauncherIconController from a provided Context on each get() call; this class
 * keeps no instance between calls.
 */
package com.welvivex.base.presentation.launchericon;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LauncherIconController_Factory implements Factory<LauncherIconController> {
  private final Provider<Context> contextProvider;

  public LauncherIconController_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LauncherIconController get() {
    return newInstance(contextProvider.get());
  }

  public static LauncherIconController_Factory create(Provider<Context> contextProvider) {
    return new LauncherIconController_Factory(contextProvider);
  }

  /**
   * Calls the constructor directly, so a controller can be built from any Context without going
   * through a Provider.
   */
  public static LauncherIconController newInstance(Context context) {
    return new LauncherIconController(context);
  }
}
