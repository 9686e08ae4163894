/*
 * Puts a TrainingProgramPresenter into a TrainingProgramFragment: injectMembers pulls one
 * presenter from the stored provider and hands it to the static injectPresenter, which sets the
 * fragment's field.
 */
package com.welvivex.training.ui.screen.program;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingProgramFragment_MembersInjector implements MembersInjector<TrainingProgramFragment> {
  private final Provider<TrainingProgramPresenter> presenterProvider;

  public TrainingProgramFragment_MembersInjector(
      Provider<TrainingProgramPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same as the constructor; it keeps the provider without calling it, so no presenter is obtained
   * until injectMembers runs.
   */
  public static MembersInjector<TrainingProgramFragment> create(
      Provider<TrainingProgramPresenter> presenterProvider) {
    return new TrainingProgramFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrainingProgramFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TrainingProgramFragment instance,
      TrainingProgramPresenter presenter) {
    instance.presenter = presenter;
  }
}
