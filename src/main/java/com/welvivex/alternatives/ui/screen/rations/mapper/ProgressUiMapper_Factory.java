/*
 * Builds ProgressUiMapper objects for Dagger. The factory holds two providers, and each get()
 * pulls a ResourceWrapper and a NumberFormatUtils from them and passes both to newInstance, which
 * calls the mapper's constructor. create only wraps the providers, and newInstance can be called
 * directly when both values are already at hand.
 */
package com.welvivex.alternatives.ui.screen.rations.mapper;

import com.welvivex.base.common.NumberFormatUtils;
import com.welvivex.base.common.ResourceWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgressUiMapper_Factory implements Factory<ProgressUiMapper> {
  private final Provider<ResourceWrapper> resourceWrapperProvider;

  private final Provider<NumberFormatUtils> numberFormatUtilsProvider;

  public ProgressUiMapper_Factory(Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<NumberFormatUtils> numberFormatUtilsProvider) {
    this.resourceWrapperProvider = resourceWrapperProvider;
    this.numberFormatUtilsProvider = numberFormatUtilsProvider;
  }

  @Override
  public ProgressUiMapper get() {
    // Both providers are asked on every call and nothing is cached here, so each get() builds a
    // new mapper.
    return newInstance(resourceWrapperProvider.get(), numberFormatUtilsProvider.get());
  }

  public static ProgressUiMapper_Factory create(
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<NumberFormatUtils> numberFormatUtilsProvider) {
    return new ProgressUiMapper_Factory(resourceWrapperProvider, numberFormatUtilsProvider);
  }

  public static ProgressUiMapper newInstance(ResourceWrapper resourceWrapper,
      NumberFormatUtils numberFormatUtils) {
    return new ProgressUiMapper(resourceWrapper, numberFormatUtils);
  }
}
