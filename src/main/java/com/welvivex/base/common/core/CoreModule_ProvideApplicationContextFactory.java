/*
 * Supplies the application Context held by CoreModule to the injection graph, and asks the module
 * again on every get() call.
 */
package com.welvivex.base.common.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final CoreModule module;

  public CoreModule_ProvideApplicationContextFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module);
  }

  public static CoreModule_ProvideApplicationContextFactory create(CoreModule module) {
    return new CoreModule_ProvideApplicationContextFactory(module);
  }

  /**
   * If the module returns null, this throws NullPointerException, so dependents never receive a
   * null Context.
   */
  public static Context provideApplicationContext(CoreModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationContext());
  }
}
