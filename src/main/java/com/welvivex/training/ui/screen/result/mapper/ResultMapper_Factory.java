/*
 * Builds ResultMapper instances for Dagger from four providers: date formatting, resource access,
 * file utilities and an Android Context. get asks each provider once, in that order, and hands the
 * values to newInstance, which calls the ResultMapper constructor; create and the constructor only
 * store the providers.
 */
package com.welvivex.training.ui.screen.result.mapper;

import android.content.Context;

import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.FileUtils;
import com.welvivex.base.common.ResourceWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultMapper_Factory implements Factory<ResultMapper> {
  private final Provider<DateFormatUtils> dateFormatUtilsProvider;

  private final Provider<ResourceWrapper> resourceWrapperProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  /**
   * The Context is taken from its provider on every get, so each mapper holds whatever Context the
   * provider returns at that moment.
   */
  private final Provider<Context> contextProvider;

  public ResultMapper_Factory(Provider<DateFormatUtils> dateFormatUtilsProvider,
      Provider<ResourceWrapper> resourceWrapperProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<Context> contextProvider) {
    this.dateFormatUtilsProvider = dateFormatUtilsProvider;
    this.resourceWrapperProvider = resourceWrapperProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResultMapper get() {
    return newInstance(dateFormatUtilsProvider.get(), resourceWrapperProvider.get(), fileUtilsProvider.get(), contextProvider.get());
  }

  public static ResultMapper_Factory create(Provider<DateFormatUtils> dateFormatUtilsProvider,
      Provider<ResourceWrapper> resourceWrapperProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<Context> contextProvider) {
    return new ResultMapper_Factory(dateFormatUtilsProvider, resourceWrapperProvider, fileUtilsProvider, contextProvider);
  }

  public static ResultMapper newInstance(DateFormatUtils dateFormatUtils,
      ResourceWrapper resourceWrapper, FileUtils fileUtils, Context context) {
    // Usable without providers when the four dependencies are already at hand.
    return new ResultMapper(dateFormatUtils, resourceWrapper, fileUtils, context);
  }
}
