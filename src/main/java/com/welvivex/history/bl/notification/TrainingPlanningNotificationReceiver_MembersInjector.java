/*
 * Sets the ResourceWrapper field of a TrainingPlanningNotificationReceiver. injectMembers asks the
 * held provider for a value and passes it to the static injectResourceWrapper, which assigns it
 * directly. That is the only field this injector writes.
 */
package com.welvivex.history.bl.notification;

import com.welvivex.base.common.ResourceWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingPlanningNotificationReceiver_MembersInjector
    implements MembersInjector<TrainingPlanningNotificationReceiver> {
  private final Provider<ResourceWrapper> resourceWrapperProvider;

  public TrainingPlanningNotificationReceiver_MembersInjector(
      Provider<ResourceWrapper> resourceWrapperProvider) {
    // The provider is stored but not called here, so resolving the wrapper waits until
    // injectMembers runs.
    this.resourceWrapperProvider = resourceWrapperProvider;
  }

  public static MembersInjector<TrainingPlanningNotificationReceiver> create(
      Provider<ResourceWrapper> resourceWrapperProvider) {
    return new TrainingPlanningNotificationReceiver_MembersInjector(resourceWrapperProvider);
  }

  @Override
  public void injectMembers(TrainingPlanningNotificationReceiver instance) {
    injectResourceWrapper(instance, resourceWrapperProvider.get());
  }

  public static void injectResourceWrapper(TrainingPlanningNotificationReceiver instance,
      ResourceWrapper resourceWrapper) {
    instance.resourceWrapper = resourceWrapper;
  }
}
