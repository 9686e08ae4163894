/*
 * Builds RunningPresenter objects for Dagger. The factory holds five javax.inject Providers, one
 * for each constructor argument, and get() takes a value from each and passes them to newInstance,
 * which calls the presenter's constructor. create() is the static entry point that wraps a set of
 * providers in a factory. newInstance lets callers that already hold the dependencies build a
 * presenter directly, without providers.
 */
package com.welvivex.running.ui.screen;

import com.welvivex.base.common.CalendarUtils;
import com.welvivex.marathon.api.MarathonRunningUseCase;
import com.welvivex.marathon.api.analytics.RunningEventsUseCase;
import com.welvivex.profile.api.UserGetUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RunningPresenter_Factory implements Factory<RunningPresenter> {
  /**
   * Providers are stored as given and only resolved inside get(), so building the factory looks
   * nothing up.
   */
  private final Provider<MarathonRunningUseCase> marathonRunningUseCaseProvider;

  private final Provider<RunningUiMapper> runningUiMapperProvider;

  private final Provider<UserGetUseCase> userGetUseCaseProvider;

  private final Provider<RunningEventsUseCase> runningEventsUseCaseProvider;

  private final Provider<CalendarUtils> calendarUtilsProvider;

  public RunningPresenter_Factory(Provider<MarathonRunningUseCase> marathonRunningUseCaseProvider,
      Provider<RunningUiMapper> runningUiMapperProvider,
      Provider<UserGetUseCase> userGetUseCaseProvider,
      Provider<RunningEventsUseCase> runningEventsUseCaseProvider,
      Provider<CalendarUtils> calendarUtilsProvider) {
    this.marathonRunningUseCaseProvider = marathonRunningUseCaseProvider;
    this.runningUiMapperProvider = runningUiMapperProvider;
    this.userGetUseCaseProvider = userGetUseCaseProvider;
    this.runningEventsUseCaseProvider = runningEventsUseCaseProvider;
    this.calendarUtilsProvider = calendarUtilsProvider;
  }

  @Override
  public RunningPresenter get() {
    // Each call invokes every provider once, in constructor order, and builds a new presenter.
    // Whether the five arguments are new or shared objects depends on the bindings behind the
    // providers. A null provider throws NullPointerException here, not when the factory is
    // constructed.
    return newInstance(marathonRunningUseCaseProvider.get(), runningUiMapperProvider.get(), userGetUseCaseProvider.get(), runningEventsUseCaseProvider.get(), calendarUtilsProvider.get());
  }

  public static RunningPresenter_Factory create(
      Provider<MarathonRunningUseCase> marathonRunningUseCaseProvider,
      Provider<RunningUiMapper> runningUiMapperProvider,
      Provider<UserGetUseCase> userGetUseCaseProvider,
      Provider<RunningEventsUseCase> runningEventsUseCaseProvider,
      Provider<CalendarUtils> calendarUtilsProvider) {
    return new RunningPresenter_Factory(marathonRunningUseCaseProvider, runningUiMapperProvider, userGetUseCaseProvider, runningEventsUseCaseProvider, calendarUtilsProvider);
  }

  public static RunningPresenter newInstance(MarathonRunningUseCase marathonRunningUseCase,
      RunningUiMapper mapper, UserGetUseCase userGetUseCase,
      RunningEventsUseCase runningEventsUseCase, CalendarUtils calendarUtils) {
    return new RunningPresenter(marathonRunningUseCase, mapper, userGetUseCase, runningEventsUseCase, calendarUtils);
  }
}
