/*
 * Builds a FastingResultPresenter for Dagger out of nine providers, one for each constructor
 * argument. The public constructor and the static create method only store the providers, and
 * nothing is resolved at that point. Each get call asks every provider for a value in
 * constructor-parameter order and hands the results to newInstance. newInstance calls the
 * presenter constructor with new, so every get call yields a separate presenter object.
 */
package com.welvivex.fasting.ui.screen.fasting.result;

import android.content.Context;

import com.welvivex.base.common.CalendarUtils;
import com.welvivex.fasting.api.analytics.FastingEventsUseCase;
import com.welvivex.fasting.api.fasting.ActiveFastingSetUseCase;
import com.welvivex.fasting.api.scheme.SchemeGetUseCase;
import com.welvivex.fasting.ui.mapper.ClockMapper;
import com.welvivex.fasting.ui.screen.history.mapper.FastingResultUiMapper;
import com.welvivex.fasting.ui.screen.progress.mapper.FastingProgressUiMapper;
import com.welvivex.profile.api.UserGetUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FastingResultPresenter_Factory implements Factory<FastingResultPresenter> {
  /**
   * Providers are kept instead of values, so each dependency is looked up again on every get call;
   * whether that lookup returns a shared or a new object is decided by how that provider was
   * bound.
   */
  private final Provider<UserGetUseCase> userGetUseCaseProvider;

  private final Provider<FastingResultUiMapper> fastingResultMapperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ClockMapper> clockMapperProvider;

  private final Provider<FastingProgressUiMapper> fastingProgressUiMapperProvider;

  private final Provider<ActiveFastingSetUseCase> activeFastingSetUseCaseProvider;

  private final Provider<SchemeGetUseCase> schemeGetUseCaseProvider;

  private final Provider<FastingEventsUseCase> fastingEventsUseCaseProvider;

  private final Provider<CalendarUtils> calendarUtilsProvider;

  /**
   * Keep the parameter order here, in create and in newInstance aligned with the presenter
   * constructor; the nine types are all distinct, so swapping two of them fails to compile, but
   * adding a dependency means editing all three lists.
   */
  public FastingResultPresenter_Factory(Provider<UserGetUseCase> userGetUseCaseProvider,
      Provider<FastingResultUiMapper> fastingResultMapperProvider,
      Provider<Context> contextProvider, Provider<ClockMapper> clockMapperProvider,
      Provider<FastingProgressUiMapper> fastingProgressUiMapperProvider,
      Provider<ActiveFastingSetUseCase> activeFastingSetUseCaseProvider,
      Provider<SchemeGetUseCase> schemeGetUseCaseProvider,
      Provider<FastingEventsUseCase> fastingEventsUseCaseProvider,
      Provider<CalendarUtils> calendarUtilsProvider) {
    this.userGetUseCaseProvider = userGetUseCaseProvider;
    this.fastingResultMapperProvider = fastingResultMapperProvider;
    this.contextProvider = contextProvider;
    this.clockMapperProvider = clockMapperProvider;
    this.fastingProgressUiMapperProvider = fastingProgressUiMapperProvider;
    this.activeFastingSetUseCaseProvider = activeFastingSetUseCaseProvider;
    this.schemeGetUseCaseProvider = schemeGetUseCaseProvider;
    this.fastingEventsUseCaseProvider = fastingEventsUseCaseProvider;
    this.calendarUtilsProvider = calendarUtilsProvider;
  }

  @Override
  public FastingResultPresenter get() {
    // The providers are asked left to right, so a provider that throws stops the build before
    // later providers are asked and before the constructor runs.
    return newInstance(userGetUseCaseProvider.get(), fastingResultMapperProvider.get(), contextProvider.get(), clockMapperProvider.get(), fastingProgressUiMapperProvider.get(), activeFastingSetUseCaseProvider.get(), schemeGetUseCaseProvider.get(), fastingEventsUseCaseProvider.get(), calendarUtilsProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the no-argument view and activity factories, which
   * hand back one shared instance.
   */
  public static FastingResultPresenter_Factory create(
      Provider<UserGetUseCase> userGetUseCaseProvider,
      Provider<FastingResultUiMapper> fastingResultMapperProvider,
      Provider<Context> contextProvider, Provider<ClockMapper> clockMapperProvider,
      Provider<FastingProgressUiMapper> fastingProgressUiMapperProvider,
      Provider<ActiveFastingSetUseCase> activeFastingSetUseCaseProvider,
      Provider<SchemeGetUseCase> schemeGetUseCaseProvider,
      Provider<FastingEventsUseCase> fastingEventsUseCaseProvider,
      Provider<CalendarUtils> calendarUtilsProvider) {
    return new FastingResultPresenter_Factory(userGetUseCaseProvider, fastingResultMapperProvider, contextProvider, clockMapperProvider, fastingProgressUiMapperProvider, activeFastingSetUseCaseProvider, schemeGetUseCaseProvider, fastingEventsUseCaseProvider, calendarUtilsProvider);
  }

  /**
   * Accepts already-resolved values and calls the constructor directly, so a caller holding the
   * dependencies can build a presenter without going through any provider.
   */
  public static FastingResultPresenter newInstance(UserGetUseCase uguc,
      FastingResultUiMapper mapper, Context context, ClockMapper clockMapper,
      FastingProgressUiMapper fastingProgressUiMapper, ActiveFastingSetUseCase afsuc,
      SchemeGetUseCase sguc, FastingEventsUseCase feuc, CalendarUtils utils) {
    return new FastingResultPresenter(uguc, mapper, context, clockMapper, fastingProgressUiMapper, afsuc, sguc, feuc, utils);
  }
}
