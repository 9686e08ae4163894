/*
 * Supplies FastingSettingsRepositoryImpl instances, each wrapping a CacheManager taken from the
 * stored provider. get() resolves the CacheManager, and newInstance runs the constructor.
 */
package com.welvivex.fasting.bl;

import com.welvivex.base.common.cache.CacheManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FastingSettingsRepositoryImpl_Factory implements Factory<FastingSettingsRepositoryImpl> {
  private final Provider<CacheManager> cacheManagerProvider;

  public FastingSettingsRepositoryImpl_Factory(Provider<CacheManager> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public FastingSettingsRepositoryImpl get() {
    // A new repository object is made on each call, but each one may receive the same CacheManager
    // if its provider returns a shared instance.
    return newInstance(cacheManagerProvider.get());
  }

  public static FastingSettingsRepositoryImpl_Factory create(
      Provider<CacheManager> cacheManagerProvider) {
    return new FastingSettingsRepositoryImpl_Factory(cacheManagerProvider);
  }

  public static FastingSettingsRepositoryImpl newInstance(CacheManager cacheManager) {
    return new FastingSettingsRepositoryImpl(cacheManager);
  }
}
