/*
 * Fills the presenter of a DebugFragment that already exists. The fragment is never constructed
 * here; injectMembers fetches a presenter from the stored provider and passes it to the static
 * injectPresenter.
 */
package com.welvivex.debug.presentation.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DebugFragment_MembersInjector implements MembersInjector<DebugFragment> {
  private final Provider<DebugPresenter> presenterProvider;

  public DebugFragment_MembersInjector(Provider<DebugPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DebugFragment> create(Provider<DebugPresenter> presenterProvider) {
    return new DebugFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DebugFragment instance) {
    // Each call asks the provider again, so injecting twice fetches twice. Whether both fetches
    // yield the same presenter depends on the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DebugFragment instance, DebugPresenter presenter) {
    // This is a direct field write, so presenter must stay visible to this package, and a null
    // instance throws NullPointerException.
    instance.presenter = presenter;
  }
}
