/*
 * Builds RunningUiMapper objects for Dagger from four providers: resources, number formatting,
 * calendar and date formatting helpers. get() resolves each provider and forwards the values to
 * newInstance, which calls the mapper's constructor. create() wraps the providers in a factory.
 */
package com.welvivex.running.ui.screen;

import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.NumberFormatUtils;
import com.welvivex.base.common.ResourceWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RunningUiMapper_Factory implements Factory<RunningUiMapper> {
  /**
   * Kept unresolved until get(). The constructor only stores references and does no null checks.
   */
  private final Provider<ResourceWrapper> resourceWrapperProvider;

  private final Provider<NumberFormatUtils> numberFormatUtilsProvider;

  private final Provider<CalendarUtils> calendarUtilsProvider;

  private final Provider<DateFormatUtils> dateFormatUtilsProvider;

  public RunningUiMapper_Factory(Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<NumberFormatUtils> numberFormatUtilsProvider,
      Provider<CalendarUtils> calendarUtilsProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider) {
    this.resourceWrapperProvider = resourceWrapperProvider;
    this.numberFormatUtilsProvider = numberFormatUtilsProvider;
    this.calendarUtilsProvider = calendarUtilsProvider;
    this.dateFormatUtilsProvider = dateFormatUtilsProvider;
  }

  @Override
  public RunningUiMapper get() {
    // Providers are resolved in the constructor's argument order on every call. Each get()
    // therefore returns a new mapper, though its helpers may be shared if their bindings are
    // scoped.
    return newInstance(resourceWrapperProvider.get(), numberFormatUtilsProvider.get(), calendarUtilsProvider.get(), dateFormatUtilsProvider.get());
  }

  public static RunningUiMapper_Factory create(
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<NumberFormatUtils> numberFormatUtilsProvider,
      Provider<CalendarUtils> calendarUtilsProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider) {
    return new RunningUiMapper_Factory(resourceWrapperProvider, numberFormatUtilsProvider, calendarUtilsProvider, dateFormatUtilsProvider);
  }

  public static RunningUiMapper newInstance(ResourceWrapper resourceWrapper,
      NumberFormatUtils numberFormatUtils, CalendarUtils calendarUtils,
      DateFormatUtils dateFormatUtils) {
    return new RunningUiMapper(resourceWrapper, numberFormatUtils, calendarUtils, dateFormatUtils);
  }
}
