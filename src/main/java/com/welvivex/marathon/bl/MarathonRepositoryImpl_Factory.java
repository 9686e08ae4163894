/*
 * Supplies MarathonRepositoryImpl objects to Dagger from four providers of its constructor
 * arguments. get() reads each provider once, in constructor order, and hands the results to
 * newInstance, so each call creates a new repository unless the factory is wrapped in something
 * that memoizes, such as DoubleCheck. The static create() builds the factory from providers, while
 * the static newInstance() builds a repository straight from ready values, skipping providers
 * altogether. The marathon component shown here builds this repository directly with its
 * constructor.
 */
package com.welvivex.marathon.bl;

import com.welvivex.marathon.bl.api.MarathonService;
import com.welvivex.marathon.bl.mapper.MarathonMapper;
import com.welvivex.subscription.api.SubscriptionsInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link MarathonRepositoryImpl}.
 */
public final class MarathonRepositoryImpl_Factory implements Factory<MarathonRepositoryImpl> {
  /**
   * Providers are kept rather than their values, so each get() can receive fresh dependencies.
   */
  private final Provider<MarathonService> marathonServiceProvider;

  private final Provider<MarathonMapper> marathonMapperProvider;

  private final Provider<MarathonRunningRepository> marathonRunningRepositoryProvider;

  private final Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider;

  public MarathonRepositoryImpl_Factory(Provider<MarathonService> marathonServiceProvider,
      Provider<MarathonMapper> marathonMapperProvider,
      Provider<MarathonRunningRepository> marathonRunningRepositoryProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider) {
    this.marathonServiceProvider = marathonServiceProvider;
    this.marathonMapperProvider = marathonMapperProvider;
    this.marathonRunningRepositoryProvider = marathonRunningRepositoryProvider;
    this.subscriptionsInfoUseCaseProvider = subscriptionsInfoUseCaseProvider;
  }

  /**
   * Provider results go to the constructor without any null check here.
   */
  @Override
  public MarathonRepositoryImpl get() {
    return newInstance(marathonServiceProvider.get(), marathonMapperProvider.get(), marathonRunningRepositoryProvider.get(), subscriptionsInfoUseCaseProvider.get());
  }

  public static MarathonRepositoryImpl_Factory create(
      Provider<MarathonService> marathonServiceProvider,
      Provider<MarathonMapper> marathonMapperProvider,
      Provider<MarathonRunningRepository> marathonRunningRepositoryProvider,
      Provider<SubscriptionsInfoUseCase> subscriptionsInfoUseCaseProvider) {
    return new MarathonRepositoryImpl_Factory(marathonServiceProvider, marathonMapperProvider, marathonRunningRepositoryProvider, subscriptionsInfoUseCaseProvider);
  }

  /**
   * Lets callers that already hold the four values build a repository without wrapping them in
   * providers.
   */
  public static MarathonRepositoryImpl newInstance(MarathonService marathonService,
      MarathonMapper marathonMapper, MarathonRunningRepository marathonRunningRepository,
      SubscriptionsInfoUseCase subscriptionsInfoUseCase) {
    return new MarathonRepositoryImpl(marathonService, marathonMapper, marathonRunningRepository, subscriptionsInfoUseCase);
  }
}
