/*
 * Supplies MarathonRunningRepositoryImpl objects to Dagger from six providers: a cache manager,
 * serializer, calendar utils, Android Context, network service and mapper. get() reads all six
 * providers in constructor order on every call and passes them to newInstance, so every call
 * yields a new repository. Whether the parts are shared between repositories depends on the
 * providers; for example, a provider that always returns the same Context gives every repository
 * that Context. create() builds the factory from providers, and newInstance() builds a repository
 * from ready values.
 */
package com.welvivex.marathon.bl;

import android.content.Context;

import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.cache.CacheManager;
import com.welvivex.base.common.cache.Serializer;
import com.welvivex.marathon.bl.api.MarathonService;
import com.welvivex.marathon.bl.mapper.MarathonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link MarathonRunningRepositoryImpl}.
 */
public final class MarathonRunningRepositoryImpl_Factory implements Factory<MarathonRunningRepositoryImpl> {
  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<Serializer> serializerProvider;

  private final Provider<CalendarUtils> calendarUtilsProvider;

  /**
   * The Android Context, supplied through a provider like the other arguments.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MarathonService> marathonServiceProvider;

  private final Provider<MarathonMapper> marathonMapperProvider;

  public MarathonRunningRepositoryImpl_Factory(Provider<CacheManager> cacheManagerProvider,
      Provider<Serializer> serializerProvider, Provider<CalendarUtils> calendarUtilsProvider,
      Provider<Context> contextProvider, Provider<MarathonService> marathonServiceProvider,
      Provider<MarathonMapper> marathonMapperProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
    this.serializerProvider = serializerProvider;
    this.calendarUtilsProvider = calendarUtilsProvider;
    this.contextProvider = contextProvider;
    this.marathonServiceProvider = marathonServiceProvider;
    this.marathonMapperProvider = marathonMapperProvider;
  }

  /**
   * Each call reads all six providers once and passes their results on with no null checks.
   */
  @Override
  public MarathonRunningRepositoryImpl get() {
    return newInstance(cacheManagerProvider.get(), serializerProvider.get(), calendarUtilsProvider.get(), contextProvider.get(), marathonServiceProvider.get(), marathonMapperProvider.get());
  }

  public static MarathonRunningRepositoryImpl_Factory create(
      Provider<CacheManager> cacheManagerProvider, Provider<Serializer> serializerProvider,
      Provider<CalendarUtils> calendarUtilsProvider, Provider<Context> contextProvider,
      Provider<MarathonService> marathonServiceProvider,
      Provider<MarathonMapper> marathonMapperProvider) {
    return new MarathonRunningRepositoryImpl_Factory(cacheManagerProvider, serializerProvider, calendarUtilsProvider, contextProvider, marathonServiceProvider, marathonMapperProvider);
  }

  /**
   * Argument order must match the repository constructor, since the four base helpers and the
   * service are all passed by position.
   */
  public static MarathonRunningRepositoryImpl newInstance(CacheManager cacheManager,
      Serializer serializer, CalendarUtils calendarUtils, Context context,
      MarathonService marathonService, MarathonMapper marathonMapper) {
    return new MarathonRunningRepositoryImpl(cacheManager, serializer, calendarUtils, context, marathonService, marathonMapper);
  }
}
