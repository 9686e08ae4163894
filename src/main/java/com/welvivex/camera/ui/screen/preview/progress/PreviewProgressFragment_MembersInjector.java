/*
 * Gives a PreviewProgressFragment its presenter after construction: create wraps a Provider, and
 * each injectMembers call pulls one presenter from it and writes it into the fragment's presenter
 * field.
 */
package com.welvivex.camera.ui.screen.preview.progress;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewProgressFragment_MembersInjector implements MembersInjector<PreviewProgressFragment> {
  private final Provider<PreviewProgressPresenter> presenterProvider;

  public PreviewProgressFragment_MembersInjector(
      Provider<PreviewProgressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PreviewProgressFragment> create(
      Provider<PreviewProgressPresenter> presenterProvider) {
    return new PreviewProgressFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PreviewProgressFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PreviewProgressFragment instance,
      PreviewProgressPresenter presenter) {
    // Overwrites any presenter already set, so injecting the same fragment twice leaves the second
    // provider result in place.
    instance.presenter = presenter;
  }
}
