/*
 * Assigns a PreviewAvatarPresenter to the presenter field of a PreviewAvatarFragment created
 * elsewhere; injectMembers fetches the presenter from the provider and leaves the assignment to
 * injectPresenter.
 */
package com.welvivex.camera.ui.screen.preview.avatar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewAvatarFragment_MembersInjector implements MembersInjector<PreviewAvatarFragment> {
  private final Provider<PreviewAvatarPresenter> presenterProvider;

  public PreviewAvatarFragment_MembersInjector(
      Provider<PreviewAvatarPresenter> presenterProvider) {
    // The provider is only stored, not called, so no presenter exists until injectMembers runs.
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PreviewAvatarFragment> create(
      Provider<PreviewAvatarPresenter> presenterProvider) {
    return new PreviewAvatarFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PreviewAvatarFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PreviewAvatarFragment instance,
      PreviewAvatarPresenter presenter) {
    instance.presenter = presenter;
  }
}
