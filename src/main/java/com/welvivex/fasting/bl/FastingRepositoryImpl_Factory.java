/*
 * Builds FastingRepositoryImpl objects for Dagger from a FastingService provider and a
 * FastingMapper provider.
 */
package com.welvivex.fasting.bl;

import com.welvivex.fasting.bl.api.FastingService;
import com.welvivex.fasting.bl.mapper.FastingMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FastingRepositoryImpl_Factory implements Factory<FastingRepositoryImpl> {
  private final Provider<FastingService> fastingServiceProvider;

  private final Provider<FastingMapper> fastingMapperProvider;

  public FastingRepositoryImpl_Factory(Provider<FastingService> fastingServiceProvider,
      Provider<FastingMapper> fastingMapperProvider) {
    this.fastingServiceProvider = fastingServiceProvider;
    this.fastingMapperProvider = fastingMapperProvider;
  }

  @Override
  public FastingRepositoryImpl get() {
    // Pulls one value from each provider at call time and passes them to newInstance(), so every
    // get() yields a new repository. Sharing comes only from a DoubleCheck wrapper, as the
    // component applies.
    return newInstance(fastingServiceProvider.get(), fastingMapperProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static FastingRepositoryImpl_Factory create(
      Provider<FastingService> fastingServiceProvider,
      Provider<FastingMapper> fastingMapperProvider) {
    return new FastingRepositoryImpl_Factory(fastingServiceProvider, fastingMapperProvider);
  }

  public static FastingRepositoryImpl newInstance(FastingService fastingService,
      FastingMapper fastingMapper) {
    return new FastingRepositoryImpl(fastingService, fastingMapper);
  }
}
