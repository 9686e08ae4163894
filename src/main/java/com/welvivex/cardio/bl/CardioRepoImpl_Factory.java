/*
 * Assembles a CardioRepoImpl from seven collaborators: the network CardioService, a CardioMapper,
 * an Android Context, a Serializer, a CacheManager, CalendarUtils and AlarmPermissionUtils. Each
 * comes from its own Provider, which is stored at construction and left unresolved until get runs.
 * get then resolves all seven and passes them to newInstance, the only place that calls the
 * repository constructor. create and the constructor take the providers in the same order in which
 * newInstance takes the resolved values.
 */
package com.welvivex.cardio.bl;

import android.content.Context;

import com.welvivex.base.common.AlarmPermissionUtils;
import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.cache.CacheManager;
import com.welvivex.base.common.cache.Serializer;
import com.welvivex.cardio.bl.api.CardioService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardioRepoImpl_Factory implements Factory<CardioRepoImpl> {
  private final Provider<CardioService> serviceProvider;

  private final Provider<CardioMapper> mapperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Serializer> serializerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<CalendarUtils> calendarUtilsProvider;

  private final Provider<AlarmPermissionUtils> alarmPermissionUtilsProvider;

  /**
   * Only stores references; no provider is called here, so constructing the factory does not build
   * any dependency.
   */
  public CardioRepoImpl_Factory(Provider<CardioService> serviceProvider,
      Provider<CardioMapper> mapperProvider, Provider<Context> contextProvider,
      Provider<Serializer> serializerProvider, Provider<CacheManager> cacheManagerProvider,
      Provider<CalendarUtils> calendarUtilsProvider,
      Provider<AlarmPermissionUtils> alarmPermissionUtilsProvider) {
    this.serviceProvider = serviceProvider;
    this.mapperProvider = mapperProvider;
    this.contextProvider = contextProvider;
    this.serializerProvider = serializerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.calendarUtilsProvider = calendarUtilsProvider;
    this.alarmPermissionUtilsProvider = alarmPermissionUtilsProvider;
  }

  @Override
  public CardioRepoImpl get() {
    // Resolves every provider on each call and builds a fresh repository; sharing one repository
    // across callers comes from wrapping this factory, as DaggerCardioBlComponent does with
    // DoubleCheck.
    return newInstance(serviceProvider.get(), mapperProvider.get(), contextProvider.get(), serializerProvider.get(), cacheManagerProvider.get(), calendarUtilsProvider.get(), alarmPermissionUtilsProvider.get());
  }

  public static CardioRepoImpl_Factory create(Provider<CardioService> serviceProvider,
      Provider<CardioMapper> mapperProvider, Provider<Context> contextProvider,
      Provider<Serializer> serializerProvider, Provider<CacheManager> cacheManagerProvider,
      Provider<CalendarUtils> calendarUtilsProvider,
      Provider<AlarmPermissionUtils> alarmPermissionUtilsProvider) {
    return new CardioRepoImpl_Factory(serviceProvider, mapperProvider, contextProvider, serializerProvider, cacheManagerProvider, calendarUtilsProvider, alarmPermissionUtilsProvider);
  }

  public static CardioRepoImpl newInstance(CardioService service, CardioMapper mapper,
      Context context, Serializer serializer, CacheManager cacheManager,
      CalendarUtils calendarUtils, AlarmPermissionUtils alarmPermissionUtils) {
    return new CardioRepoImpl(service, mapper, context, serializer, cacheManager, calendarUtils, alarmPermissionUtils);
  }
}
