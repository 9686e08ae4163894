/*
 * Builds CardioUiMapper instances for Dagger from six Providers: resource access, number
 * formatting, calendar and date-formatting helpers, file helpers and an Android Context. create
 * stores the providers once, and each get resolves all six in turn and passes them to newInstance,
 * which alone invokes the mapper constructor. The argument order in the constructor, get, create
 * and newInstance all follows the mapper constructor. Adding, removing or reordering a mapper
 * dependency therefore needs the same change in all four places.
 */
package com.welvivex.cardio.ui.training;

import android.content.Context;

import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.FileUtils;
import com.welvivex.base.common.NumberFormatUtils;
import com.welvivex.base.common.ResourceWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardioUiMapper_Factory implements Factory<CardioUiMapper> {
  private final Provider<ResourceWrapper> resourceWrapperProvider;

  private final Provider<NumberFormatUtils> numberFormatUtilsProvider;

  private final Provider<CalendarUtils> calendarUtilsProvider;

  private final Provider<DateFormatUtils> dateFormatUtilsProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  /**
   * The Context is taken from its provider on every get, so each mapper holds whatever Context the
   * binding supplies at that time.
   */
  private final Provider<Context> contextProvider;

  public CardioUiMapper_Factory(Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<NumberFormatUtils> numberFormatUtilsProvider,
      Provider<CalendarUtils> calendarUtilsProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<Context> contextProvider) {
    this.resourceWrapperProvider = resourceWrapperProvider;
    this.numberFormatUtilsProvider = numberFormatUtilsProvider;
    this.calendarUtilsProvider = calendarUtilsProvider;
    this.dateFormatUtilsProvider = dateFormatUtilsProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CardioUiMapper get() {
    // Nothing is cached here: every call constructs a new mapper and resolves all six providers
    // again, in the order the constructor expects.
    return newInstance(resourceWrapperProvider.get(), numberFormatUtilsProvider.get(), calendarUtilsProvider.get(), dateFormatUtilsProvider.get(), fileUtilsProvider.get(), contextProvider.get());
  }

  public static CardioUiMapper_Factory create(Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<NumberFormatUtils> numberFormatUtilsProvider,
      Provider<CalendarUtils> calendarUtilsProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<Context> contextProvider) {
    return new CardioUiMapper_Factory(resourceWrapperProvider, numberFormatUtilsProvider, calendarUtilsProvider, dateFormatUtilsProvider, fileUtilsProvider, contextProvider);
  }

  /**
   * This is a static entry point for building a mapper from already resolved dependencies, without
   * any providers.
   */
  public static CardioUiMapper newInstance(ResourceWrapper resourceWrapper,
      NumberFormatUtils numberFormatUtils, CalendarUtils calendarUtils,
      DateFormatUtils dateFormatUtils, FileUtils fileUtils, Context context) {
    return new CardioUiMapper(resourceWrapper, numberFormatUtils, calendarUtils, dateFormatUtils, fileUtils, context);
  }
}
