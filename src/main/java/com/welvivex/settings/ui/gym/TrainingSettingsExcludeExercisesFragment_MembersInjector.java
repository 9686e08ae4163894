/*
 * Fills in the presenter field of a TrainingSettingsExcludeExercisesFragment that was created
 * elsewhere, using a value taken from a provider.
 */
package com.welvivex.settings.ui.gym;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingSettingsExcludeExercisesFragment_MembersInjector implements MembersInjector<TrainingSettingsExcludeExercisesFragment> {
  private final Provider<TrainingSettingsExcludeExercisesPresenter> presenterProvider;

  public TrainingSettingsExcludeExercisesFragment_MembersInjector(
      Provider<TrainingSettingsExcludeExercisesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrainingSettingsExcludeExercisesFragment> create(
      Provider<TrainingSettingsExcludeExercisesPresenter> presenterProvider) {
    return new TrainingSettingsExcludeExercisesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrainingSettingsExcludeExercisesFragment instance) {
    // The provider is asked once per injectMembers call, so injecting the same fragment twice
    // replaces its presenter with whatever the provider returns the second time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TrainingSettingsExcludeExercisesFragment instance,
      TrainingSettingsExcludeExercisesPresenter presenter) {
    // The field is written directly, so presenter must not be private.
    instance.presenter = presenter;
  }
}
