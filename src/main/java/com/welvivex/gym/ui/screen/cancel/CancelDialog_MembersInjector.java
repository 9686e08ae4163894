/*
 * Gives a CancelDialog its CancelDialogPresenter: injectMembers fetches one from the stored
 * provider and delegates to the static injectPresenter. Other code can also call injectPresenter
 * to set the field without a provider.
 */
package com.welvivex.gym.ui.screen.cancel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelDialog_MembersInjector implements MembersInjector<CancelDialog> {
  private final Provider<CancelDialogPresenter> presenterProvider;

  public CancelDialog_MembersInjector(Provider<CancelDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CancelDialog> create(
      Provider<CancelDialogPresenter> presenterProvider) {
    return new CancelDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CancelDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CancelDialog instance, CancelDialogPresenter presenter) {
    // Replaces any presenter already held by the dialog, and stores a null argument as it is.
    instance.presenter = presenter;
  }
}
