/*
 * Fills in the presenter field of a GymTrainingActivity for Dagger. injectMembers asks the stored
 * provider for a presenter and hands it to the static injectPresenter, which assigns the field
 * directly. Because no setter is used, the field must stay visible to this package.
 */
package com.welvivex.gym.ui.screen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GymTrainingActivity_MembersInjector
    implements MembersInjector<GymTrainingActivity> {
  private final Provider<GymTrainingActivityPresenter> presenterProvider;

  public GymTrainingActivity_MembersInjector(
      Provider<GymTrainingActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GymTrainingActivity> create(
      Provider<GymTrainingActivityPresenter> presenterProvider) {
    return new GymTrainingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GymTrainingActivity instance) {
    // The provider is queried on every call, so each activity gets whatever the provider returns
    // at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GymTrainingActivity instance,
      GymTrainingActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
