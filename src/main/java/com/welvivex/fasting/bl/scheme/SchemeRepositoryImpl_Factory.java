/*
 * Builds SchemeRepositoryImpl objects for Dagger from four providers: the service, the mapper, the
 * DAO and the resource wrapper. The constructor only stores the providers. They are resolved in
 * get(), whose results pass through newInstance to the repository constructor in the same order.
 */
package com.welvivex.fasting.bl.scheme;

import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.fasting.bl.api.SchemeService;
import com.welvivex.fasting.bl.db.api.RhythmDao;
import com.welvivex.fasting.bl.mapper.SchemeMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchemeRepositoryImpl_Factory implements Factory<SchemeRepositoryImpl> {
  private final Provider<SchemeService> schemeServiceProvider;

  private final Provider<SchemeMapper> schemeMapperProvider;

  private final Provider<RhythmDao> rhythmDaoProvider;

  private final Provider<ResourceWrapper> resourceWrapperProvider;

  public SchemeRepositoryImpl_Factory(Provider<SchemeService> schemeServiceProvider,
      Provider<SchemeMapper> schemeMapperProvider, Provider<RhythmDao> rhythmDaoProvider,
      Provider<ResourceWrapper> resourceWrapperProvider) {
    this.schemeServiceProvider = schemeServiceProvider;
    this.schemeMapperProvider = schemeMapperProvider;
    this.rhythmDaoProvider = rhythmDaoProvider;
    this.resourceWrapperProvider = resourceWrapperProvider;
  }

  @Override
  public SchemeRepositoryImpl get() {
    // Each call resolves all four providers afresh and builds a new repository. The argument order
    // must match newInstance, which mirrors the constructor.
    return newInstance(schemeServiceProvider.get(), schemeMapperProvider.get(),
        rhythmDaoProvider.get(), resourceWrapperProvider.get());
  }

  /**
   * Allocates a new factory on every call, holding the four providers for later get() calls.
   */
  public static SchemeRepositoryImpl_Factory create(Provider<SchemeService> schemeServiceProvider,
      Provider<SchemeMapper> schemeMapperProvider, Provider<RhythmDao> rhythmDaoProvider,
      Provider<ResourceWrapper> resourceWrapperProvider) {
    return new SchemeRepositoryImpl_Factory(schemeServiceProvider, schemeMapperProvider, rhythmDaoProvider, resourceWrapperProvider);
  }

  /**
   * Skips the providers entirely, so callers can construct the repository from dependencies they
   * have already resolved.
   */
  public static SchemeRepositoryImpl newInstance(SchemeService schemeService,
      SchemeMapper schemeMapper, RhythmDao rhythmDao, ResourceWrapper resourceWrapper) {
    return new SchemeRepositoryImpl(schemeService, schemeMapper, rhythmDao, resourceWrapper);
  }
}
