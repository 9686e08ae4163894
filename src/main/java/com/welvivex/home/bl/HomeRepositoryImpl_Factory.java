/*
 * Creates HomeRepositoryImpl objects from eight providers for Dagger. The component builds this
 * factory through create and wraps it in DoubleCheck, so caching happens there, not here. Each
 * get() pulls one value from every provider and passes them to newInstance, which calls the
 * constructor with the same argument order.
 */
package com.welvivex.home.bl;

import android.content.Context;

import com.welvivex.analytics.common.api.AnalyticsUseCase;
import com.welvivex.analytics.common.api.PurchaseTrackerUseCase;
import com.welvivex.home.bl.api.HomeService;
import com.welvivex.home.bl.mapper.HomeMapper;
import com.welvivex.profile.api.UserSaveUseCase;
import com.welvivex.settings.api.gym.TrainingSettingsCacheUseCase;
import com.welvivex.subscription.api.SubscriptionsInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only providers, never values, so no dependency is fetched until get() is called.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeRepositoryImpl_Factory implements Factory<HomeRepositoryImpl> {
  private final Provider<HomeService> homeServiceProvider;

  private final Provider<HomeMapper> homeMapperProvider;

  private final Provider<UserSaveUseCase> userSaveUseCaseProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<PurchaseTrackerUseCase> purchaseTrackerUseCaseProvider;

  private final Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider;

  private final Provider<TrainingSettingsCacheUseCase> settingsGymCacheUseCaseProvider;

  private final Provider<Context> contextProvider;

  // Stores the providers exactly as given, with no null checks; a null provider surfaces as a
  // NullPointerException only when get() runs.
  public HomeRepositoryImpl_Factory(Provider<HomeService> homeServiceProvider,
      Provider<HomeMapper> homeMapperProvider, Provider<UserSaveUseCase> userSaveUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<PurchaseTrackerUseCase> purchaseTrackerUseCaseProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider,
      Provider<TrainingSettingsCacheUseCase> settingsGymCacheUseCaseProvider,
      Provider<Context> contextProvider) {
    this.homeServiceProvider = homeServiceProvider;
    this.homeMapperProvider = homeMapperProvider;
    this.userSaveUseCaseProvider = userSaveUseCaseProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.purchaseTrackerUseCaseProvider = purchaseTrackerUseCaseProvider;
    this.subscriptionsInfoUseCaseProvider = subscriptionsInfoUseCaseProvider;
    this.settingsGymCacheUseCaseProvider = settingsGymCacheUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  // Builds a new repository on every call. Arguments are evaluated left to right, so if one
  // provider throws (for example, a component adapter whose dependency returned null), the
  // providers after it are never queried and no repository is created.
  @Override
  public HomeRepositoryImpl get() {
    return newInstance(homeServiceProvider.get(), homeMapperProvider.get(), userSaveUseCaseProvider.get(), analyticsUseCaseProvider.get(), purchaseTrackerUseCaseProvider.get(), subscriptionsInfoUseCaseProvider.get(), settingsGymCacheUseCaseProvider.get(), contextProvider.get());
  }

  // Static counterpart of the constructor, the form the component uses when wiring this factory.
  public static HomeRepositoryImpl_Factory create(Provider<HomeService> homeServiceProvider,
      Provider<HomeMapper> homeMapperProvider, Provider<UserSaveUseCase> userSaveUseCaseProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<PurchaseTrackerUseCase> purchaseTrackerUseCaseProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider,
      Provider<TrainingSettingsCacheUseCase> settingsGymCacheUseCaseProvider,
      Provider<Context> contextProvider) {
    return new HomeRepositoryImpl_Factory(homeServiceProvider, homeMapperProvider, userSaveUseCaseProvider, analyticsUseCaseProvider, purchaseTrackerUseCaseProvider, subscriptionsInfoUseCaseProvider, settingsGymCacheUseCaseProvider, contextProvider);
  }

  // Lets callers that already hold the values skip the providers entirely; the parameter order
  // matches the HomeRepositoryImpl constructor call below.
  public static HomeRepositoryImpl newInstance(HomeService homeService, HomeMapper homeMapper,
      UserSaveUseCase userSaveUseCase, AnalyticsUseCase analyticsUseCase,
      PurchaseTrackerUseCase purchaseTrackerUseCase,
      SubscriptionsInfoUseCase subscriptionsInfoUseCase,
      TrainingSettingsCacheUseCase settingsGymCacheUseCase, Context context) {
    return new HomeRepositoryImpl(homeService, homeMapper, userSaveUseCase, analyticsUseCase, purchaseTrackerUseCase, subscriptionsInfoUseCase, settingsGymCacheUseCase, context);
  }
}
