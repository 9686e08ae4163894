/*
 * Produces HomeUiMapper instances from five providers: a resource wrapper, date formatting,
 * calendar helpers, text helpers and a RunningUiMapper. get() pulls one value from each provider
 * at call time and forwards them to newInstance(), which holds the only constructor call. Code
 * that already has the five dependencies in hand can call newInstance() directly and skip the
 * providers.
 */
package com.welvivex.home.ui.utils;

import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.base.presentation.utils.TextUtils;
import com.welvivex.running.ui.screen.RunningUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeUiMapper_Factory implements Factory<HomeUiMapper> {
  private final Provider<ResourceWrapper> resourceWrapperProvider;

  private final Provider<DateFormatUtils> dateFormatUtilsProvider;

  private final Provider<CalendarUtils> calendarUtilsProvider;

  private final Provider<TextUtils> textUtilsProvider;

  /**
   * Supplies the RunningUiMapper that HomeUiMapper receives as its last constructor argument.
   */
  private final Provider<RunningUiMapper> marathonRunningUiMapperProvider;

  public HomeUiMapper_Factory(Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider,
      Provider<CalendarUtils> calendarUtilsProvider, Provider<TextUtils> textUtilsProvider,
      Provider<RunningUiMapper> marathonRunningUiMapperProvider) {
    this.resourceWrapperProvider = resourceWrapperProvider;
    this.dateFormatUtilsProvider = dateFormatUtilsProvider;
    this.calendarUtilsProvider = calendarUtilsProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.marathonRunningUiMapperProvider = marathonRunningUiMapperProvider;
  }

  @Override
  public HomeUiMapper get() {
    // Each call asks every provider again, in constructor order, so whether mappers get fresh or
    // shared dependencies depends on the providers themselves.
    return newInstance(resourceWrapperProvider.get(), dateFormatUtilsProvider.get(), calendarUtilsProvider.get(), textUtilsProvider.get(), marathonRunningUiMapperProvider.get());
  }

  /**
   * Static equivalent of the constructor; it stores the providers without calling any of them.
   */
  public static HomeUiMapper_Factory create(
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider,
      Provider<CalendarUtils> calendarUtilsProvider, Provider<TextUtils> textUtilsProvider,
      Provider<RunningUiMapper> marathonRunningUiMapperProvider) {
    return new HomeUiMapper_Factory(resourceWrapperProvider, dateFormatUtilsProvider, calendarUtilsProvider, textUtilsProvider, marathonRunningUiMapperProvider);
  }

  /**
   * The argument order here must match the HomeUiMapper constructor.
   */
  public static HomeUiMapper newInstance(ResourceWrapper resourceWrapper,
      DateFormatUtils dateFormatUtils, CalendarUtils calendarUtils, TextUtils textUtils,
      RunningUiMapper marathonRunningUiMapper) {
    return new HomeUiMapper(resourceWrapper, dateFormatUtils, calendarUtils, textUtils, marathonRunningUiMapper);
  }
}
