/*
 * Wires a TrainingProgramFragment with its TrainingProgramPresenter, an AnalyticsUseCase and a
 * ResourceWrapper. The three providers are captured once at construction. Each injectMembers call
 * reads a fresh value from every provider and stores it through a static per-field method. The
 * same static methods let code assign one field alone, for example in a test that builds the
 * fragment by hand.
 */
package com.welvivex.gym.ui.screen.program;

import com.welvivex.analytics.common.api.AnalyticsUseCase;
import com.welvivex.base.common.ResourceWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingProgramFragment_MembersInjector
    implements MembersInjector<TrainingProgramFragment> {
  private final Provider<TrainingProgramPresenter> presenterProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<ResourceWrapper> resourceWrapperProvider;

  public TrainingProgramFragment_MembersInjector(
      Provider<TrainingProgramPresenter> presenterProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ResourceWrapper> resourceWrapperProvider) {
    // Only keeps the providers; lookups are deferred until a fragment is injected.
    this.presenterProvider = presenterProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.resourceWrapperProvider = resourceWrapperProvider;
  }

  public static MembersInjector<TrainingProgramFragment> create(
      Provider<TrainingProgramPresenter> presenterProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ResourceWrapper> resourceWrapperProvider) {
    return new TrainingProgramFragment_MembersInjector(presenterProvider, analyticsUseCaseProvider, resourceWrapperProvider);
  }

  @Override
  public void injectMembers(TrainingProgramFragment instance) {
    // Each provider is called exactly once per injection, in the order presenter, analytics,
    // resources. An exception from an earlier provider leaves the later fields unassigned.
    injectPresenter(instance, presenterProvider.get());
    injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
    injectResourceWrapper(instance, resourceWrapperProvider.get());
  }

  public static void injectPresenter(TrainingProgramFragment instance,
      TrainingProgramPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalyticsUseCase(TrainingProgramFragment instance,
      AnalyticsUseCase analyticsUseCase) {
    instance.analyticsUseCase = analyticsUseCase;
  }

  public static void injectResourceWrapper(TrainingProgramFragment instance,
      ResourceWrapper resourceWrapper) {
    // Writes the field directly and replaces any wrapper set before.
    instance.resourceWrapper = resourceWrapper;
  }
}
