/*
 * Injects a PausePresenter into a PauseFragment: create wraps the provider in an injector, and
 * injectMembers takes one presenter from it and assigns it through injectPresenter.
 */
package com.welvivex.training.ui.screen.pause;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PauseFragment_MembersInjector implements MembersInjector<PauseFragment> {
  private final Provider<PausePresenter> presenterProvider;

  public PauseFragment_MembersInjector(Provider<PausePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PauseFragment> create(
      Provider<PausePresenter> presenterProvider) {
    return new PauseFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PauseFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null presenter is stored as is.
   */
  public static void injectPresenter(PauseFragment instance, PausePresenter presenter) {
    instance.presenter = presenter;
  }
}
