/*
 * Injects three fields into a TrainingExerciseFragment: its presenter, an AnalyticsUseCase and a
 * ResourceWrapper. Each value has its own provider, held in a final field. injectMembers pulls one
 * value from each provider and passes it to the matching static inject method, which assigns the
 * fragment's field directly. Callers can use the static methods to set a single field without
 * going through the providers.
 */
package com.welvivex.gym.ui.screen.exercise;

import com.welvivex.analytics.common.api.AnalyticsUseCase;
import com.welvivex.base.common.ResourceWrapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingExerciseFragment_MembersInjector
    implements MembersInjector<TrainingExerciseFragment> {
  private final Provider<TrainingExercisePresenter> presenterProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<ResourceWrapper> resourceWrapperProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public TrainingExerciseFragment_MembersInjector(
      Provider<TrainingExercisePresenter> presenterProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ResourceWrapper> resourceWrapperProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.resourceWrapperProvider = resourceWrapperProvider;
  }

  public static MembersInjector<TrainingExerciseFragment> create(
      Provider<TrainingExercisePresenter> presenterProvider,
      Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ResourceWrapper> resourceWrapperProvider) {
    return new TrainingExerciseFragment_MembersInjector(presenterProvider, analyticsUseCaseProvider, resourceWrapperProvider);
  }

  @Override
  public void injectMembers(TrainingExerciseFragment instance) {
    // The fields are set in a fixed order: presenter, then analytics, then resources. If a
    // provider throws, the fields after it stay unset on this fragment.
    injectPresenter(instance, presenterProvider.get());
    injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
    injectResourceWrapper(instance, resourceWrapperProvider.get());
  }

  public static void injectPresenter(TrainingExerciseFragment instance,
      TrainingExercisePresenter presenter) {
    // Plain field assignment, so calling this again overwrites the previous presenter.
    instance.presenter = presenter;
  }

  public static void injectAnalyticsUseCase(TrainingExerciseFragment instance,
      AnalyticsUseCase analyticsUseCase) {
    instance.analyticsUseCase = analyticsUseCase;
  }

  public static void injectResourceWrapper(TrainingExerciseFragment instance,
      ResourceWrapper resourceWrapper) {
    instance.resourceWrapper = resourceWrapper;
  }
}
