/*
 * Exposes FastingDbModule's provideActiveFastingDao method as a Dagger factory. get() resolves a
 * FastingDbService and calls that method on the held module instance. The static helper rejects a
 * null result, so a null DAO fails at once with a NullPointerException carrying a fixed message
 * instead of being injected.
 */
package com.welvivex.fasting.bl.api;

import com.welvivex.fasting.bl.db.api.ActiveFastingDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FastingDbModule_ProvideActiveFastingDaoFactory implements Factory<ActiveFastingDao> {
  /**
   * The module object is held directly rather than through a provider, because its instance method
   * is what creates the DAO.
   */
  private final FastingDbModule module;

  private final Provider<FastingDbService> fastingDbServiceProvider;

  public FastingDbModule_ProvideActiveFastingDaoFactory(FastingDbModule module,
      Provider<FastingDbService> fastingDbServiceProvider) {
    this.module = module;
    this.fastingDbServiceProvider = fastingDbServiceProvider;
  }

  @Override
  public ActiveFastingDao get() {
    return provideActiveFastingDao(module, fastingDbServiceProvider.get());
  }

  public static FastingDbModule_ProvideActiveFastingDaoFactory create(FastingDbModule module,
      Provider<FastingDbService> fastingDbServiceProvider) {
    return new FastingDbModule_ProvideActiveFastingDaoFactory(module, fastingDbServiceProvider);
  }

  public static ActiveFastingDao provideActiveFastingDao(FastingDbModule instance,
      FastingDbService fastingDbService) {
    return Preconditions.checkNotNull(instance.provideActiveFastingDao(fastingDbService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
