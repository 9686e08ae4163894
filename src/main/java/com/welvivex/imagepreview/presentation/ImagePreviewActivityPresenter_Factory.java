/*
 * Creates ImagePreviewActivityPresenter objects from providers of a resource wrapper, file utils,
 * a ShareIntentCreator and an Android Context. get() resolves all four providers on every call and
 * passes the results to newInstance(), the only place that calls the presenter constructor.
 * create() is a static alternative to the constructor.
 */
package com.welvivex.imagepreview.presentation;

import android.content.Context;

import com.welvivex.base.common.FileUtils;
import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.base.presentation.utils.ShareIntentCreator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImagePreviewActivityPresenter_Factory implements Factory<ImagePreviewActivityPresenter> {
  private final Provider<ResourceWrapper> resourceWrapperProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<ShareIntentCreator> shareIntentCreatorProvider;

  private final Provider<Context> contextProvider;

  public ImagePreviewActivityPresenter_Factory(Provider<ResourceWrapper> resourceWrapperProvider,
      Provider<FileUtils> fileUtilsProvider,
      Provider<ShareIntentCreator> shareIntentCreatorProvider, Provider<Context> contextProvider) {
    this.resourceWrapperProvider = resourceWrapperProvider;
    this.fileUtilsProvider = fileUtilsProvider;
    this.shareIntentCreatorProvider = shareIntentCreatorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImagePreviewActivityPresenter get() {
    // The providers are read each time get() runs and their values are not cached here, so every
    // call yields a new presenter.
    return newInstance(resourceWrapperProvider.get(), fileUtilsProvider.get(), shareIntentCreatorProvider.get(), contextProvider.get());
  }

  public static ImagePreviewActivityPresenter_Factory create(
      Provider<ResourceWrapper> resourceWrapperProvider, Provider<FileUtils> fileUtilsProvider,
      Provider<ShareIntentCreator> shareIntentCreatorProvider, Provider<Context> contextProvider) {
    return new ImagePreviewActivityPresenter_Factory(resourceWrapperProvider, fileUtilsProvider, shareIntentCreatorProvider, contextProvider);
  }

  /**
   * Can be called directly when the four dependencies are already at hand; the argument order must
   * match the presenter constructor.
   */
  public static ImagePreviewActivityPresenter newInstance(ResourceWrapper resourceWrapper,
      FileUtils fileUtils, ShareIntentCreator shareIntentCreator, Context context) {
    return new ImagePreviewActivityPresenter(resourceWrapper, fileUtils, shareIntentCreator, context);
  }
}
