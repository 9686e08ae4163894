/*
 * Gives a PauseActivity its PauseActivityPresenter: the provider held since construction is asked
 * once per injectMembers call, and the result goes through injectPresenter into the activity's
 * field.
 */
package com.welvivex.training.ui.screen.pause;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PauseActivity_MembersInjector implements MembersInjector<PauseActivity> {
  private final Provider<PauseActivityPresenter> presenterProvider;

  public PauseActivity_MembersInjector(Provider<PauseActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PauseActivity> create(
      Provider<PauseActivityPresenter> presenterProvider) {
    return new PauseActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PauseActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a caller that already holds a presenter can set the field without a Provider; it is
   * a direct write with no checks.
   */
  public static void injectPresenter(PauseActivity instance, PauseActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
