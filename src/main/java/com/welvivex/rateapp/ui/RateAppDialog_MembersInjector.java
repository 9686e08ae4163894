/*
 * Sets a RateAppDialog's presenter field, either from a provider through injectMembers or directly
 * through the static injectPresenter, which the rate-app component calls.
 */
package com.welvivex.rateapp.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateAppDialog_MembersInjector implements MembersInjector<RateAppDialog> {
  private final Provider<RateAppDialogPresenter> presenterProvider;

  public RateAppDialog_MembersInjector(Provider<RateAppDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RateAppDialog> create(
      Provider<RateAppDialogPresenter> presenterProvider) {
    return new RateAppDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RateAppDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RateAppDialog instance, RateAppDialogPresenter presenter) {
    // The field is written directly, so it cannot be private to the dialog, and it stays unset
    // until this runs.
    instance.presenter = presenter;
  }
}
