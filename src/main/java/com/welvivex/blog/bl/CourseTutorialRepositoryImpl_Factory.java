/*
 * Supplies CourseTutorialRepositoryImpl objects to Dagger by taking a CacheManager from its
 * provider on each get() and passing it to newInstance. The factory keeps no instance itself, and
 * DaggerBlogBlComponent wraps it in DoubleCheck so that one repository is kept per component.
 */
package com.welvivex.blog.bl;

import com.welvivex.base.common.cache.CacheManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseTutorialRepositoryImpl_Factory implements Factory<CourseTutorialRepositoryImpl> {
  private final Provider<CacheManager> cacheManagerProvider;

  public CourseTutorialRepositoryImpl_Factory(Provider<CacheManager> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public CourseTutorialRepositoryImpl get() {
    return newInstance(cacheManagerProvider.get());
  }

  public static CourseTutorialRepositoryImpl_Factory create(
      Provider<CacheManager> cacheManagerProvider) {
    return new CourseTutorialRepositoryImpl_Factory(cacheManagerProvider);
  }

  public static CourseTutorialRepositoryImpl newInstance(CacheManager cacheManager) {
    return new CourseTutorialRepositoryImpl(cacheManager);
  }
}
