/*
 * Assigns a CameraPermissionPresenter to the presenter field of a CameraPermissionFragment created
 * elsewhere; the fragment is not constructed here, so injection must run before the fragment reads
 * that field.
 */
package com.welvivex.camera.ui.screen.permissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraPermissionFragment_MembersInjector implements MembersInjector<CameraPermissionFragment> {
  private final Provider<CameraPermissionPresenter> presenterProvider;

  public CameraPermissionFragment_MembersInjector(
      Provider<CameraPermissionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CameraPermissionFragment> create(
      Provider<CameraPermissionPresenter> presenterProvider) {
    return new CameraPermissionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CameraPermissionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CameraPermissionFragment instance,
      CameraPermissionPresenter presenter) {
    // Static and separate from injectMembers, so a caller that already holds a presenter can
    // assign it without a Provider.
    instance.presenter = presenter;
  }
}
