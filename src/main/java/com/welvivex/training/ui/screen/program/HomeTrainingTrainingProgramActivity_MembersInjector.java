/*
 * Supplies a HomeTrainingTrainingProgramActivity with its HomeTrainingProgramPresenter: the
 * provider kept by the constructor is read each time injectMembers runs, and injectPresenter
 * writes that value into the activity's presenter field.
 */
package com.welvivex.training.ui.screen.program;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeTrainingTrainingProgramActivity_MembersInjector implements MembersInjector<HomeTrainingTrainingProgramActivity> {
  private final Provider<HomeTrainingProgramPresenter> presenterProvider;

  public HomeTrainingTrainingProgramActivity_MembersInjector(
      Provider<HomeTrainingProgramPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeTrainingTrainingProgramActivity> create(
      Provider<HomeTrainingProgramPresenter> presenterProvider) {
    return new HomeTrainingTrainingProgramActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeTrainingTrainingProgramActivity instance) {
    // Only the presenter is obtained here; the activity must already exist, since this call just
    // fills one of its fields.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HomeTrainingTrainingProgramActivity instance,
      HomeTrainingProgramPresenter presenter) {
    instance.presenter = presenter;
  }
}
