/*
 * Gives a PayWallActivity its presenter. injectMembers asks the provider for a presenter on each
 * call and assigns it to the activity's presenter field, while injectPresenter sets a presenter
 * the caller already holds.
 */
package com.welvivex.subscription.ui.screen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayWallActivity_MembersInjector implements MembersInjector<PayWallActivity> {
  private final Provider<PayWallActivityPresenter> presenterProvider;

  public PayWallActivity_MembersInjector(Provider<PayWallActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayWallActivity> create(
      Provider<PayWallActivityPresenter> presenterProvider) {
    return new PayWallActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayWallActivity instance) {
    // Injecting the same activity twice replaces its presenter with whatever the provider returns
    // the second time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PayWallActivity instance, PayWallActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
