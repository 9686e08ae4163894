/*
 * Injects a PayWallFragmentPresenter into a PayWallFragment's presenter field, taking it from the
 * provider given to create() or the constructor each time injectMembers runs.
 */
package com.welvivex.subscription.ui.screen.paywall;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayWallFragment_MembersInjector implements MembersInjector<PayWallFragment> {
  private final Provider<PayWallFragmentPresenter> presenterProvider;

  public PayWallFragment_MembersInjector(Provider<PayWallFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayWallFragment> create(
      Provider<PayWallFragmentPresenter> presenterProvider) {
    return new PayWallFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayWallFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PayWallFragment instance,
      PayWallFragmentPresenter presenter) {
    // This direct assignment compiles only while the field stays non-private and in this package.
    instance.presenter = presenter;
  }
}
