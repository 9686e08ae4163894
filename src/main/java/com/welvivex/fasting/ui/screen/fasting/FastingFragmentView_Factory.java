/*
 * Builds FastingFragmentView objects for Dagger from providers of a progress-time mapper, calendar
 * utilities and a fasting events use case. create wraps the providers in a new factory, and get
 * resolves each one per call before newInstance invokes the view constructor.
 */
package com.welvivex.fasting.ui.screen.fasting;

import com.welvivex.base.common.CalendarUtils;
import com.welvivex.fasting.api.analytics.FastingEventsUseCase;
import com.welvivex.fasting.ui.mapper.ProgressTimeMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternalInJava")
public final class FastingFragmentView_Factory implements Factory<FastingFragmentView> {
  /**
   * Held as providers, so each get call obtains the current bindings instead of values fixed when
   * the factory was made.
   */
  private final Provider<ProgressTimeMapper> progressTimeMapperProvider;

  private final Provider<CalendarUtils> calendarUtilsProvider;

  private final Provider<FastingEventsUseCase> fastingEventsUseCaseProvider;

  public FastingFragmentView_Factory(Provider<ProgressTimeMapper> progressTimeMapperProvider,
      Provider<CalendarUtils> calendarUtilsProvider,
      Provider<FastingEventsUseCase> fastingEventsUseCaseProvider) {
    this.progressTimeMapperProvider = progressTimeMapperProvider;
    this.calendarUtilsProvider = calendarUtilsProvider;
    this.fastingEventsUseCaseProvider = fastingEventsUseCaseProvider;
  }

  @Override
  public FastingFragmentView get() {
    // Unlike the two details views, this view has constructor dependencies, so it needs a factory
    // with stored providers rather than a shared holder instance. Each call yields a new view.
    return newInstance(progressTimeMapperProvider.get(), calendarUtilsProvider.get(), fastingEventsUseCaseProvider.get());
  }

  public static FastingFragmentView_Factory create(
      Provider<ProgressTimeMapper> progressTimeMapperProvider,
      Provider<CalendarUtils> calendarUtilsProvider,
      Provider<FastingEventsUseCase> fastingEventsUseCaseProvider) {
    return new FastingFragmentView_Factory(progressTimeMapperProvider, calendarUtilsProvider, fastingEventsUseCaseProvider);
  }

  public static FastingFragmentView newInstance(ProgressTimeMapper mapper, CalendarUtils utils,
      FastingEventsUseCase feuc) {
    return new FastingFragmentView(mapper, utils, feuc);
  }
}
