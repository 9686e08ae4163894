/*
 * Sets the presenter field of an ActiveSubscriptionFragment. create() wraps a presenter provider,
 * and injectMembers draws one presenter from it per call and hands it to the static
 * injectPresenter, which does the plain field assignment.
 */
package com.welvivex.subscription.ui.screen.active;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveSubscriptionFragment_MembersInjector implements MembersInjector<ActiveSubscriptionFragment> {
  private final Provider<ActiveSubscriptionFragmentPresenter> presenterProvider;

  public ActiveSubscriptionFragment_MembersInjector(
      Provider<ActiveSubscriptionFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ActiveSubscriptionFragment> create(
      Provider<ActiveSubscriptionFragmentPresenter> presenterProvider) {
    return new ActiveSubscriptionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ActiveSubscriptionFragment instance) {
    // There is no null check, so a null from the provider is stored as it is.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ActiveSubscriptionFragment instance,
      ActiveSubscriptionFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
