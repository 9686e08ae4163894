/*
 * Builds BlogContentMapper objects from five providers: a resource wrapper, file utilities, an
 * Android Context, date-format utilities and calendar utilities. The constructor and create only
 * store the providers and resolve nothing. Each get pulls one value from every provider and passes
 * them to newInstance, which calls the mapper constructor.
 */
package com.welvivex.blog.ui.screen.blog.mapper;

import android.content.Context;

import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.FileUtils;
import com.welvivex.base.common.ResourceWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlogContentMapper_Factory implements Factory<BlogContentMapper> {
  private final Provider<ResourceWrapper> resourceWrapperProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DateFormatUtils> formatUtilsProvider;

  private final Provider<CalendarUtils> calendarUtilsProvider;

  public BlogContentMapper_Factory(Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<FileUtils> fileUtilsProvider, Provider<Context> contextProvider,
      Provider<DateFormatUtils> formatUtilsProvider,
      Provider<CalendarUtils> calendarUtilsProvider) {
    this.resourceWrapperProvider = resourceWrapperProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.contextProvider = contextProvider;
    this.formatUtilsProvider = formatUtilsProvider;
    this.calendarUtilsProvider = calendarUtilsProvider;
  }

  @Override
  public BlogContentMapper get() {
    // Providers are read in constructor-parameter order on each call, and newInstance uses new, so
    // every get returns a separate mapper built from what the providers return at that moment.
    return newInstance(resourceWrapperProvider.get(), fileUtilsProvider.get(), contextProvider.get(), formatUtilsProvider.get(), calendarUtilsProvider.get());
  }

  public static BlogContentMapper_Factory create(
      Provider<ResourceWrapper> resourceWrapperProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<Context> contextProvider, Provider<DateFormatUtils> formatUtilsProvider,
      Provider<CalendarUtils> calendarUtilsProvider) {
    return new BlogContentMapper_Factory(resourceWrapperProvider, fileUtilsProvider, contextProvider, formatUtilsProvider, calendarUtilsProvider);
  }

  /**
   * Usable without providers by any caller already holding the five dependencies; the argument
   * order must match the mapper constructor.
   */
  public static BlogContentMapper newInstance(ResourceWrapper resourceWrapper,
      FileUtils fileUtils, Context context, DateFormatUtils formatUtils,
      CalendarUtils calendarUtils) {
    return new BlogContentMapper(resourceWrapper, fileUtils, context, formatUtils, calendarUtils);
  }
}
