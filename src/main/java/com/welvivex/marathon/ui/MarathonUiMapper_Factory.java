/*
 * Builds MarathonUiMapper objects for Dagger from seven providers held in final fields. The
 * constructor and create only store the providers. get resolves all seven and hands the results to
 * newInstance, which passes them by position to the MarathonUiMapper constructor. newInstance also
 * lets a caller build a mapper straight from objects it already has, without any providers.
 */
package com.welvivex.marathon.ui;

import android.content.Context;

import com.welvivex.base.common.CalendarUtils;
import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.FileUtils;
import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.base.presentation.utils.TextUtils;
import com.welvivex.running.ui.screen.RunningUiMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarathonUiMapper_Factory implements Factory<MarathonUiMapper> {
  private final Provider<ResourceWrapper> resourceWrapperProvider;

  private final Provider<CalendarUtils> calendarUtilsProvider;

  private final Provider<DateFormatUtils> dateFormatUtilsProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<RunningUiMapper> runningUiMapperProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<Context> contextProvider;

  /**
   * All seven provider types differ, so a misordered assignment or argument here fails to compile
   * rather than wiring the wrong dependency. A new dependency has to be added here, in create, in
   * get and in newInstance together.
   */
  public MarathonUiMapper_Factory(Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<CalendarUtils> calendarUtilsProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider, Provider<TextUtils> textUtilsProvider,
      Provider<RunningUiMapper> runningUiMapperProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<Context> contextProvider) {
    this.resourceWrapperProvider = resourceWrapperProvider;
    this.calendarUtilsProvider = calendarUtilsProvider;
    this.dateFormatUtilsProvider = dateFormatUtilsProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.runningUiMapperProvider = runningUiMapperProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MarathonUiMapper get() {
    // Java evaluates arguments left to right, so the providers are queried in this order, resource
    // wrapper first and context last. A provider that throws stops the later ones from being
    // asked, and no mapper is built.
    return newInstance(
        resourceWrapperProvider.get(),
        calendarUtilsProvider.get(),
        dateFormatUtilsProvider.get(),
        textUtilsProvider.get(),
        runningUiMapperProvider.get(),
        fileUtilsProvider.get(),
        contextProvider.get());
  }

  public static MarathonUiMapper_Factory create(
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<CalendarUtils> calendarUtilsProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider, Provider<TextUtils> textUtilsProvider,
      Provider<RunningUiMapper> runningUiMapperProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<Context> contextProvider) {
    return new MarathonUiMapper_Factory(
        resourceWrapperProvider,
        calendarUtilsProvider,
        dateFormatUtilsProvider,
        textUtilsProvider,
        runningUiMapperProvider,
        fileUtilsProvider,
        contextProvider);
  }

  /**
   * Static, so a mapper can be built from objects that are already resolved. Arguments go straight
   * through in the same order as the MarathonUiMapper constructor, so any change to that
   * constructor must be mirrored here, in get and in create.
   */
  public static MarathonUiMapper newInstance(
      ResourceWrapper resourceWrapper,
      CalendarUtils calendarUtils,
      DateFormatUtils dateFormatUtils,
      TextUtils textUtils,
      RunningUiMapper runningUiMapper,
      FileUtils fileUtils,
      Context context) {
    return new MarathonUiMapper(
        resourceWrapper,
        calendarUtils,
        dateFormatUtils,
        textUtils,
        runningUiMapper,
        fileUtils,
        context);
  }
}
