/*
 * Builds RunningHistoryPresenter objects for Dagger from five providers: the history use case, two
 * RunningUiMapper providers, the user lookup use case and the running analytics use case. get()
 * resolves each provider in constructor order and forwards the results to newInstance, which calls
 * the presenter's constructor. create() only stores the providers.
 */
package com.welvivex.running.ui.screen.history;

import com.welvivex.marathon.api.MarathonRunningHistoryUseCase;
import com.welvivex.marathon.api.analytics.RunningEventsUseCase;
import com.welvivex.profile.api.UserGetUseCase;
import com.welvivex.running.ui.screen.RunningUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RunningHistoryPresenter_Factory implements Factory<RunningHistoryPresenter> {
  private final Provider<MarathonRunningHistoryUseCase> runningHistoryUseCaseProvider;

  /**
   * Feeds the second constructor argument, while runningUiMapperProvider feeds the fourth. Both
   * have the same type, so only the argument order in create() decides which provider fills which
   * slot.
   */
  private final Provider<RunningUiMapper> mapperProvider;

  private final Provider<UserGetUseCase> userGetUseCaseProvider;

  private final Provider<RunningUiMapper> runningUiMapperProvider;

  private final Provider<RunningEventsUseCase> runningEventsUseCaseProvider;

  public RunningHistoryPresenter_Factory(
      Provider<MarathonRunningHistoryUseCase> runningHistoryUseCaseProvider,
      Provider<RunningUiMapper> mapperProvider,
      Provider<UserGetUseCase> userGetUseCaseProvider,
      Provider<RunningUiMapper> runningUiMapperProvider,
      Provider<RunningEventsUseCase> runningEventsUseCaseProvider) {
    this.runningHistoryUseCaseProvider = runningHistoryUseCaseProvider;
    this.mapperProvider = mapperProvider;
    this.userGetUseCaseProvider = userGetUseCaseProvider;
    this.runningUiMapperProvider = runningUiMapperProvider;
    this.runningEventsUseCaseProvider = runningEventsUseCaseProvider;
  }

  @Override
  public RunningHistoryPresenter get() {
    // The two mapper providers are called separately. The presenter gets the same mapper twice
    // only if the binding behind them returns a shared instance; otherwise it receives two
    // distinct mappers.
    return newInstance(runningHistoryUseCaseProvider.get(), mapperProvider.get(), userGetUseCaseProvider.get(), runningUiMapperProvider.get(), runningEventsUseCaseProvider.get());
  }

  public static RunningHistoryPresenter_Factory create(
      Provider<MarathonRunningHistoryUseCase> runningHistoryUseCaseProvider,
      Provider<RunningUiMapper> mapperProvider, Provider<UserGetUseCase> userGetUseCaseProvider,
      Provider<RunningUiMapper> runningUiMapperProvider,
      Provider<RunningEventsUseCase> runningEventsUseCaseProvider) {
    return new RunningHistoryPresenter_Factory(runningHistoryUseCaseProvider, mapperProvider, userGetUseCaseProvider, runningUiMapperProvider, runningEventsUseCaseProvider);
  }

  public static RunningHistoryPresenter newInstance(
      MarathonRunningHistoryUseCase runningHistoryUseCase, RunningUiMapper mapper,
      UserGetUseCase userGetUseCase, RunningUiMapper runningUiMapper,
      RunningEventsUseCase runningEventsUseCase) {
    return new RunningHistoryPresenter(runningHistoryUseCase, mapper, userGetUseCase, runningUiMapper, runningEventsUseCase);
  }
}
