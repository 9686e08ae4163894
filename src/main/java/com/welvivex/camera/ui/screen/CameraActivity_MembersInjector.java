/*
 * Sets the presenter field on a CameraActivity that already exists, taking the value from a
 * Provider held since construction rather than building it here.
 */
package com.welvivex.camera.ui.screen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraActivity_MembersInjector implements MembersInjector<CameraActivity> {
  private final Provider<CameraActivityPresenter> presenterProvider;

  public CameraActivity_MembersInjector(Provider<CameraActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CameraActivity> create(
      Provider<CameraActivityPresenter> presenterProvider) {
    return new CameraActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CameraActivity instance) {
    // The provider is asked on every call, so each injected activity gets whatever the provider
    // returns at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CameraActivity instance, CameraActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
