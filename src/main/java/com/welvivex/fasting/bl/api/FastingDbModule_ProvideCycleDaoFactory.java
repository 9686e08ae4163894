/*
 * Adapts FastingDbModule.provideCycleDao into a Dagger factory for CycleDao. Each get() fetches a
 * FastingDbService and passes it, together with the stored module, to the static provideCycleDao
 * helper.
 */
package com.welvivex.fasting.bl.api;

import com.welvivex.fasting.bl.db.api.CycleDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FastingDbModule_ProvideCycleDaoFactory implements Factory<CycleDao> {
  private final FastingDbModule module;

  private final Provider<FastingDbService> fastingDbServiceProvider;

  public FastingDbModule_ProvideCycleDaoFactory(FastingDbModule module,
      Provider<FastingDbService> fastingDbServiceProvider) {
    this.module = module;
    this.fastingDbServiceProvider = fastingDbServiceProvider;
  }

  @Override
  public CycleDao get() {
    return provideCycleDao(module, fastingDbServiceProvider.get());
  }

  public static FastingDbModule_ProvideCycleDaoFactory create(FastingDbModule module,
      Provider<FastingDbService> fastingDbServiceProvider) {
    return new FastingDbModule_ProvideCycleDaoFactory(module, fastingDbServiceProvider);
  }

  public static CycleDao provideCycleDao(FastingDbModule instance,
      FastingDbService fastingDbService) {
    // The module method is declared non-null, so a null return throws a NullPointerException with
    // this message rather than reaching FastingCacheImpl or any other consumer.
    return Preconditions.checkNotNull(instance.provideCycleDao(fastingDbService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
