/*
 * Builds ActiveFastingMapper objects from a resource wrapper provider and a date formatting
 * provider. get reads both providers, resources first, and hands the values to newInstance, which
 * passes them unchanged to the mapper constructor.
 */
package com.welvivex.fasting.ui.screen.mapper;

import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.ResourceWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActiveFastingMapper_Factory implements Factory<ActiveFastingMapper> {
  private final Provider<ResourceWrapper> resourceWrapperProvider;

  private final Provider<DateFormatUtils> dateFormatUtilsProvider;

  public ActiveFastingMapper_Factory(Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider) {
    this.resourceWrapperProvider = resourceWrapperProvider;
    this.dateFormatUtilsProvider = dateFormatUtilsProvider;
  }

  @Override
  public ActiveFastingMapper get() {
    // A new mapper is created on every call and nothing is cached in this factory, so any sharing
    // depends on how the component scopes it.
    return newInstance(resourceWrapperProvider.get(), dateFormatUtilsProvider.get());
  }

  public static ActiveFastingMapper_Factory create(
      Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<DateFormatUtils> dateFormatUtilsProvider) {
    return new ActiveFastingMapper_Factory(resourceWrapperProvider, dateFormatUtilsProvider);
  }

  public static ActiveFastingMapper newInstance(ResourceWrapper resourceWrapper,
      DateFormatUtils dateFormatUtils) {
    return new ActiveFastingMapper(resourceWrapper, dateFormatUtils);
  }
}
