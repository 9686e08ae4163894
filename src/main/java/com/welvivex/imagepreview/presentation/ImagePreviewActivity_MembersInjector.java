/*
 * Fills the presenter field of an existing ImagePreviewActivity in one of two ways:
 * injectMembers() pulls a presenter from the stored provider, and the static injectPresenter()
 * serves callers that already hold one.
 */
package com.welvivex.imagepreview.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagePreviewActivity_MembersInjector implements MembersInjector<ImagePreviewActivity> {
  private final Provider<ImagePreviewActivityPresenter> presenterProvider;

  public ImagePreviewActivity_MembersInjector(
      Provider<ImagePreviewActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ImagePreviewActivity> create(
      Provider<ImagePreviewActivityPresenter> presenterProvider) {
    return new ImagePreviewActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ImagePreviewActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ImagePreviewActivity instance,
      ImagePreviewActivityPresenter presenter) {
    // Writes the field directly, so presenter must be at least package-visible in
    // ImagePreviewActivity; any earlier value is overwritten.
    instance.presenter = presenter;
  }
}
