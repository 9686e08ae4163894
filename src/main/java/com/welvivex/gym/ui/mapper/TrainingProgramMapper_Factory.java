/*
 * Builds TrainingProgramMapper instances for Dagger: get pulls a ResourceWrapper from the held
 * provider and passes it to newInstance, which calls the mapper's constructor. The static create
 * and newInstance let a graph either wrap a provider or build a mapper directly from a value it
 * already has.
 */
package com.welvivex.gym.ui.mapper;

import com.welvivex.base.common.ResourceWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainingProgramMapper_Factory implements Factory<TrainingProgramMapper> {
  private final Provider<ResourceWrapper> resourceWrapperProvider;

  public TrainingProgramMapper_Factory(Provider<ResourceWrapper> resourceWrapperProvider) {
    this.resourceWrapperProvider = resourceWrapperProvider;
  }

  @Override
  public TrainingProgramMapper get() {
    // Nothing is cached, so each get call queries the provider again and returns a new mapper.
    return newInstance(resourceWrapperProvider.get());
  }

  public static TrainingProgramMapper_Factory create(
      Provider<ResourceWrapper> resourceWrapperProvider) {
    return new TrainingProgramMapper_Factory(resourceWrapperProvider);
  }

  public static TrainingProgramMapper newInstance(ResourceWrapper resourceWrapper) {
    return new TrainingProgramMapper(resourceWrapper);
  }
}
