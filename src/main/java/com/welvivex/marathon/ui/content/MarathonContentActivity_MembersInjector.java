/*
 * Fills the presenter field of an already created MarathonContentActivity. injectMembers takes one
 * presenter from the provider and injectPresenter assigns it directly, so the field must stay
 * reachable from this package rather than private. Injecting the same activity twice replaces the
 * earlier presenter.
 */
package com.welvivex.marathon.ui.content;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarathonContentActivity_MembersInjector implements
    MembersInjector<MarathonContentActivity> {
  private final Provider<MarathonContentPresenter> presenterProvider;

  public MarathonContentActivity_MembersInjector(
      Provider<MarathonContentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MarathonContentActivity> create(
      Provider<MarathonContentPresenter> presenterProvider) {
    return new MarathonContentActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MarathonContentActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      MarathonContentActivity instance, MarathonContentPresenter presenter) {
    instance.presenter = presenter;
  }
}
