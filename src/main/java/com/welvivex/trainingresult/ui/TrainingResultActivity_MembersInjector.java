/*
 * Sets the presenter field on a training result activity, either from a stored provider through
 * injectMembers or directly through the static injectPresenter that the component calls.
 */
package com.welvivex.trainingresult.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingResultActivity_MembersInjector implements MembersInjector<TrainingResultActivity> {
  private final Provider<TrainingResultPresenter> presenterProvider;

  public TrainingResultActivity_MembersInjector(
      Provider<TrainingResultPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrainingResultActivity> create(
      Provider<TrainingResultPresenter> presenterProvider) {
    return new TrainingResultActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrainingResultActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TrainingResultActivity instance,
      TrainingResultPresenter presenter) {
    // This is a plain field write, so the presenter field must be reachable from this package.
    instance.presenter = presenter;
  }
}
