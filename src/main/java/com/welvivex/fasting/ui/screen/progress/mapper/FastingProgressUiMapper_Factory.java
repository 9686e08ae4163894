/*
 * Builds FastingProgressUiMapper objects from four providers: calendar helpers, date formatting,
 * resource access and the progress-time mapper. The constructor or create stores the providers.
 * get() reads one value from each and passes them to newInstance, which calls the mapper's
 * constructor.
 */
package com.welvivex.fasting.ui.screen.progress.mapper;

import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.fasting.ui.mapper.ProgressTimeMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FastingProgressUiMapper_Factory implements Factory<FastingProgressUiMapper> {
  /**
   * These four final fields are the factory's only state, so one factory can serve any number of
   * get() calls.
   */
  private final Provider<CalendarUtils> calendarUtilsProvider;

  private final Provider<DateFormatUtils> dateFormatUtilsProvider;

  private final Provider<ResourceWrapper> resourceWrapperProvider;

  private final Provider<ProgressTimeMapper> progressTimeMapperProvider;

  public FastingProgressUiMapper_Factory(Provider<CalendarUtils> calendarUtilsProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider,
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<ProgressTimeMapper> progressTimeMapperProvider) {
    this.calendarUtilsProvider = calendarUtilsProvider;
    this.dateFormatUtilsProvider = dateFormatUtilsProvider;
    this.resourceWrapperProvider = resourceWrapperProvider;
    this.progressTimeMapperProvider = progressTimeMapperProvider;
  }

  @Override
  public FastingProgressUiMapper get() {
    // Returns a new mapper on each call. FastingProgressPresenter_Factory also takes a
    // ProgressTimeMapper provider, so whether the presenter and this mapper share one instance
    // depends on how that type is bound.
    return newInstance(calendarUtilsProvider.get(), dateFormatUtilsProvider.get(), resourceWrapperProvider.get(), progressTimeMapperProvider.get());
  }

  public static FastingProgressUiMapper_Factory create(
      Provider<CalendarUtils> calendarUtilsProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider,
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<ProgressTimeMapper> progressTimeMapperProvider) {
    return new FastingProgressUiMapper_Factory(calendarUtilsProvider, dateFormatUtilsProvider, resourceWrapperProvider, progressTimeMapperProvider);
  }

  public static FastingProgressUiMapper newInstance(CalendarUtils calendarUtils,
      DateFormatUtils dateFormatUtils, ResourceWrapper resourceWrapper,
      ProgressTimeMapper progressTimeMapper) {
    return new FastingProgressUiMapper(calendarUtils, dateFormatUtils, resourceWrapper, progressTimeMapper);
  }
}
