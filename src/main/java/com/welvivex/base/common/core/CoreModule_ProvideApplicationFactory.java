/*
 * Supplies the Application held by CoreModule on each get() call and turns a null result into a
 * NullPointerException.
 */
package com.welvivex.base.common.core;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideApplicationFactory implements Factory<Application> {
  private final CoreModule module;

  public CoreModule_ProvideApplicationFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static CoreModule_ProvideApplicationFactory create(CoreModule module) {
    return new CoreModule_ProvideApplicationFactory(module);
  }

  /**
   * Can be called without a factory instance when a CoreModule is already at hand, and performs
   * the same null check as get().
   */
  public static Application provideApplication(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
