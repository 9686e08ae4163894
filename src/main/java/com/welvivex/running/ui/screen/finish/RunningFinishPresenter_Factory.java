/*
 * Builds RunningFinishPresenter objects for Dagger. get() resolves a FinishMapper provider and a
 * RunningEventsUseCase provider and passes them to newInstance, which calls the presenter's
 * constructor. create() only stores the providers, so nothing is resolved until get().
 */
package com.welvivex.running.ui.screen.finish;

import com.welvivex.marathon.api.analytics.RunningEventsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RunningFinishPresenter_Factory implements Factory<RunningFinishPresenter> {
  private final Provider<FinishMapper> finishMapperProvider;

  private final Provider<RunningEventsUseCase> runningEventsUseCaseProvider;

  public RunningFinishPresenter_Factory(Provider<FinishMapper> finishMapperProvider,
      Provider<RunningEventsUseCase> runningEventsUseCaseProvider) {
    this.finishMapperProvider = finishMapperProvider;
    this.runningEventsUseCaseProvider = runningEventsUseCaseProvider;
  }

  @Override
  public RunningFinishPresenter get() {
    // Each call resolves both providers again and returns a new presenter. Two presenters share a
    // mapper or use case only if the provider behind it returns a shared instance.
    return newInstance(finishMapperProvider.get(), runningEventsUseCaseProvider.get());
  }

  public static RunningFinishPresenter_Factory create(
      Provider<FinishMapper> finishMapperProvider,
      Provider<RunningEventsUseCase> runningEventsUseCaseProvider) {
    return new RunningFinishPresenter_Factory(finishMapperProvider, runningEventsUseCaseProvider);
  }

  public static RunningFinishPresenter newInstance(FinishMapper finishMapper,
      RunningEventsUseCase runningEventsUseCase) {
    return new RunningFinishPresenter(finishMapper, runningEventsUseCase);
  }
}
