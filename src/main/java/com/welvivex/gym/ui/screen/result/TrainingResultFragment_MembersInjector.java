/*
 * Assigns a TrainingResultPresenter to the presenter field of an existing TrainingResultFragment.
 * injectMembers asks the provider for a presenter each time and stores it through the static
 * injectPresenter, which can also be called directly.
 */
package com.welvivex.gym.ui.screen.result;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingResultFragment_MembersInjector implements
    MembersInjector<TrainingResultFragment> {
  private final Provider<TrainingResultPresenter> presenterProvider;

  public TrainingResultFragment_MembersInjector(
      Provider<TrainingResultPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrainingResultFragment> create(
      Provider<TrainingResultPresenter> presenterProvider) {
    return new TrainingResultFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrainingResultFragment instance) {
    // Calling this again on the same fragment overwrites the earlier presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TrainingResultFragment instance,
      TrainingResultPresenter presenter) {
    instance.presenter = presenter;
  }
}
