/*
 * Provides PushDao to Dagger by delegating to FastingDbModule.providePushDao with a
 * FastingDbService taken from the stored provider, and requires a non-null result.
 */
package com.welvivex.fasting.bl.api;

import com.welvivex.fasting.bl.db.api.PushDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FastingDbModule_ProvidePushDaoFactory implements Factory<PushDao> {
  private final FastingDbModule module;

  private final Provider<FastingDbService> fastingDbServiceProvider;

  public FastingDbModule_ProvidePushDaoFactory(FastingDbModule module,
      Provider<FastingDbService> fastingDbServiceProvider) {
    this.module = module;
    this.fastingDbServiceProvider = fastingDbServiceProvider;
  }

  @Override
  public PushDao get() {
    // The module field is final and set once, so every call goes to the same module instance. The
    // service, by contrast, is fetched from its provider anew each time before the null-checked
    // delegate runs.
    return providePushDao(module, fastingDbServiceProvider.get());
  }

  public static FastingDbModule_ProvidePushDaoFactory create(FastingDbModule module,
      Provider<FastingDbService> fastingDbServiceProvider) {
    return new FastingDbModule_ProvidePushDaoFactory(module, fastingDbServiceProvider);
  }

  public static PushDao providePushDao(FastingDbModule instance,
      FastingDbService fastingDbService) {
    return Preconditions.checkNotNull(instance.providePushDao(fastingDbService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
