/*
 * Sets an ExerciseActivity's presenter field from a stored Provider: injectMembers fetches one
 * ExercisePresenter per call and passes it to injectPresenter.
 */
package com.welvivex.training.ui.screen.exercise;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExerciseActivity_MembersInjector implements MembersInjector<ExerciseActivity> {
  private final Provider<ExercisePresenter> presenterProvider;

  public ExerciseActivity_MembersInjector(Provider<ExercisePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExerciseActivity> create(
      Provider<ExercisePresenter> presenterProvider) {
    return new ExerciseActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ExerciseActivity instance) {
    // The provider is queried on every call, so repeated injection writes the field again; whether
    // the object differs depends on the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ExerciseActivity instance, ExercisePresenter presenter) {
    instance.presenter = presenter;
  }
}
