/*
 * Builds FastingResultUiMapper objects for Dagger's dependency graph from five inputs: resource
 * access, date formatting, number formatting, an Android Context and file helpers. The five
 * providers are stored once, through the public constructor or through create. Each get() then
 * pulls one value from every provider and passes them to newInstance, which is the only place that
 * calls the mapper's constructor. newInstance is public, so a caller can skip the providers and
 * pass ready-made objects.
 */
package com.welvivex.fasting.ui.screen.history.mapper;

import android.content.Context;

import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.FileUtils;
import com.welvivex.base.common.NumberFormatUtils;
import com.welvivex.base.common.ResourceWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FastingResultUiMapper_Factory implements Factory<FastingResultUiMapper> {
  /**
   * The provider fields are final and set only by the constructor, so a factory always draws from
   * the same five sources. None is null-checked here, so a null provider fails only when get()
   * dereferences it.
   */
  private final Provider<ResourceWrapper> resourceWrapperProvider;

  private final Provider<DateFormatUtils> dateFormatUtilsProvider;

  private final Provider<NumberFormatUtils> numberFormatUtilsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  public FastingResultUiMapper_Factory(Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider,
      Provider<NumberFormatUtils> numberFormatUtilsProvider, Provider<Context> contextProvider,
      Provider<FileUtils> fileUtilsProvider) {
    this.resourceWrapperProvider = resourceWrapperProvider;
    this.dateFormatUtilsProvider = dateFormatUtilsProvider;
    this.numberFormatUtilsProvider = numberFormatUtilsProvider;
    this.contextProvider = contextProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public FastingResultUiMapper get() {
    // Java evaluates these arguments left to right, so the providers are queried in
    // constructor-parameter order. Each call yields a new mapper even if a provider returns a
    // shared object.
    return newInstance(resourceWrapperProvider.get(), dateFormatUtilsProvider.get(), numberFormatUtilsProvider.get(), contextProvider.get(), fileUtilsProvider.get());
  }

  public static FastingResultUiMapper_Factory create(
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider,
      Provider<NumberFormatUtils> numberFormatUtilsProvider, Provider<Context> contextProvider,
      Provider<FileUtils> fileUtilsProvider) {
    return new FastingResultUiMapper_Factory(resourceWrapperProvider, dateFormatUtilsProvider, numberFormatUtilsProvider, contextProvider, fileUtilsProvider);
  }

  public static FastingResultUiMapper newInstance(ResourceWrapper resourceWrapper,
      DateFormatUtils dateFormatUtils, NumberFormatUtils numberFormatUtils, Context context,
      FileUtils fileUtils) {
    return new FastingResultUiMapper(resourceWrapper, dateFormatUtils, numberFormatUtils, context, fileUtils);
  }
}
