/*
 * Creates TrainingResultMapper objects for Dagger. The constructor or create stores five
 * providers. Each get call asks every provider for a value and hands the five values to
 * newInstance, which calls the mapper's constructor. The factory keeps no state besides the
 * providers, so every get returns a new mapper.
 */
package com.welvivex.trainingresult.ui.mapper;

import android.content.Context;

import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.FileUtils;
import com.welvivex.base.common.MeasurementUnitsConverterUtils;
import com.welvivex.base.common.ResourceWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainingResultMapper_Factory implements Factory<TrainingResultMapper> {
  private final Provider<DateFormatUtils> dateFormatUtilsProvider;

  private final Provider<ResourceWrapper> resourceWrapperProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MeasurementUnitsConverterUtils> unitsConverterProvider;

  public TrainingResultMapper_Factory(Provider<DateFormatUtils> dateFormatUtilsProvider,
      Provider<ResourceWrapper> resourceWrapperProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<Context> contextProvider,
      Provider<MeasurementUnitsConverterUtils> unitsConverterProvider) {
    this.dateFormatUtilsProvider = dateFormatUtilsProvider;
    this.resourceWrapperProvider = resourceWrapperProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.contextProvider = contextProvider;
    this.unitsConverterProvider = unitsConverterProvider;
  }

  @Override
  public TrainingResultMapper get() {
    // Each provider is queried on every call, in the mapper's constructor parameter order. Whether
    // two mappers share, say, one Context or FileUtils depends only on how those providers are
    // scoped.
    return newInstance(dateFormatUtilsProvider.get(), resourceWrapperProvider.get(), fileUtilsProvider.get(), contextProvider.get(), unitsConverterProvider.get());
  }

  /**
   * Static equivalent of the constructor. It stores the providers as given and calls none of them,
   * so a provider that fails only fails later, when get is called.
   */
  public static TrainingResultMapper_Factory create(
      Provider<DateFormatUtils> dateFormatUtilsProvider,
      Provider<ResourceWrapper> resourceWrapperProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<Context> contextProvider,
      Provider<MeasurementUnitsConverterUtils> unitsConverterProvider) {
    return new TrainingResultMapper_Factory(dateFormatUtilsProvider, resourceWrapperProvider, fileUtilsProvider, contextProvider, unitsConverterProvider);
  }

  /**
   * Builds a mapper from values the caller already holds, bypassing providers. No null checks are
   * made here, so any checks are left to the mapper's constructor.
   */
  public static TrainingResultMapper newInstance(DateFormatUtils dateFormatUtils,
      ResourceWrapper resourceWrapper, FileUtils fileUtils, Context context,
      MeasurementUnitsConverterUtils unitsConverterUtils) {
    return new TrainingResultMapper(dateFormatUtils, resourceWrapper, fileUtils, context, unitsConverterUtils);
  }
}
