/*
 * Turns FastingDbModule.provideFastingDao into a Dagger factory for FastingDao. create only
 * records the module and the service provider, and the service is first resolved when get() runs.
 */
package com.welvivex.fasting.bl.api;

import com.welvivex.fasting.bl.db.api.FastingDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FastingDbModule_ProvideFastingDaoFactory implements Factory<FastingDao> {
  private final FastingDbModule module;

  private final Provider<FastingDbService> fastingDbServiceProvider;

  public FastingDbModule_ProvideFastingDaoFactory(FastingDbModule module,
      Provider<FastingDbService> fastingDbServiceProvider) {
    this.module = module;
    this.fastingDbServiceProvider = fastingDbServiceProvider;
  }

  @Override
  public FastingDao get() {
    // Each call re-reads the service provider and re-invokes the module method, so whether the
    // same DAO comes back depends on that method and not on this factory.
    return provideFastingDao(module, fastingDbServiceProvider.get());
  }

  public static FastingDbModule_ProvideFastingDaoFactory create(FastingDbModule module,
      Provider<FastingDbService> fastingDbServiceProvider) {
    return new FastingDbModule_ProvideFastingDaoFactory(module, fastingDbServiceProvider);
  }

  public static FastingDao provideFastingDao(FastingDbModule instance,
      FastingDbService fastingDbService) {
    return Preconditions.checkNotNull(instance.provideFastingDao(fastingDbService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
