/*
 * Constructs StoriesRepositoryImpl from four providers: a StoriesMapper, a StoriesService, a
 * SubscriptionsInfoUseCase and an Android Context. create stores the providers and get resolves
 * all four on each call. newInstance calls the constructor directly, for callers that already hold
 * the values.
 */
package com.welvivex.stories.bl;

import android.content.Context;

import com.welvivex.stories.bl.api.StoriesService;
import com.welvivex.stories.bl.mapper.StoriesMapper;
import com.welvivex.subscription.api.SubscriptionsInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoriesRepositoryImpl_Factory implements Factory<StoriesRepositoryImpl> {
  private final Provider<StoriesMapper> mapperProvider;

  private final Provider<StoriesService> serviceProvider;

  private final Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider;

  private final Provider<Context> contextProvider;

  public StoriesRepositoryImpl_Factory(Provider<StoriesMapper> mapperProvider,
      Provider<StoriesService> serviceProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider,
      Provider<Context> contextProvider) {
    this.mapperProvider = mapperProvider;
    this.serviceProvider = serviceProvider;
    this.subscriptionsInfoUseCaseProvider = subscriptionsInfoUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StoriesRepositoryImpl get() {
    // The providers are resolved in constructor-parameter order and again on every call, so each
    // get returns a new repository whose dependencies are shared only as far as their providers
    // are scoped.
    return newInstance(mapperProvider.get(), serviceProvider.get(), subscriptionsInfoUseCaseProvider.get(), contextProvider.get());
  }

  public static StoriesRepositoryImpl_Factory create(Provider<StoriesMapper> mapperProvider,
      Provider<StoriesService> serviceProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider,
      Provider<Context> contextProvider) {
    return new StoriesRepositoryImpl_Factory(mapperProvider, serviceProvider, subscriptionsInfoUseCaseProvider, contextProvider);
  }

  /**
   * This method is static and uses no providers, so it works without a factory instance. The
   * arguments pass straight to the constructor with no null checks here.
   */
  public static StoriesRepositoryImpl newInstance(StoriesMapper mapper, StoriesService service,
      SubscriptionsInfoUseCase subscriptionsInfoUseCase, Context context) {
    return new StoriesRepositoryImpl(mapper, service, subscriptionsInfoUseCase, context);
  }
}
