/*
 * Builds an ImagePreviewComponent from a single CoreDependencies and uses it to fill the presenter
 * field of an ImagePreviewActivity. The builder requires coreDependencies() to be set before
 * build(). inject() then creates a new presenter whose resource wrapper, file utils, share-intent
 * creator and context all come from that CoreDependencies.
 */
package com.welvivex.imagepreview.presentation;

import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.base.presentation.utils.ShareIntentCreator;

import dagger.internal.Preconditions;

public final class DaggerImagePreviewComponent {
  private DaggerImagePreviewComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CoreDependencies coreDependencies;

    private Builder() {
    }

    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public ImagePreviewComponent build() {
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      return new ImagePreviewComponentImpl(coreDependencies);
    }
  }

  /**
   * Keeps the CoreDependencies and calls it again each time a presenter is built, rather than
   * caching the values it returns.
   */
  private static final class ImagePreviewComponentImpl implements ImagePreviewComponent {
    private final CoreDependencies coreDependencies;

    private final ImagePreviewComponentImpl imagePreviewComponentImpl = this;

    private ImagePreviewComponentImpl(CoreDependencies coreDependenciesParam) {
      this.coreDependencies = coreDependenciesParam;

    }

    /**
     * Creates a new ShareIntentCreator on each call; checkNotNullFromComponent throws if
     * provideFileUtils() returns null.
     */
    private ShareIntentCreator shareIntentCreator() {
      return new ShareIntentCreator(Preconditions.checkNotNullFromComponent(coreDependencies.provideFileUtils()));
    }

    /**
     * provideFileUtils() is called twice per presenter, once here and once inside
     * shareIntentCreator(), so the two users share one object only if CoreDependencies returns the
     * same one each time.
     */
    private ImagePreviewActivityPresenter imagePreviewActivityPresenter() {
      return new ImagePreviewActivityPresenter(Preconditions.checkNotNullFromComponent(coreDependencies.provideResourceWrapper()), Preconditions.checkNotNullFromComponent(coreDependencies.provideFileUtils()), shareIntentCreator(), Preconditions.checkNotNullFromComponent(coreDependencies.provideContext()));
    }

    @Override
    public void inject(ImagePreviewActivity activity) {
      // Each injection builds a new presenter, so two activities never receive the same presenter
      // instance.
      injectImagePreviewActivity(activity);
    }

    private ImagePreviewActivity injectImagePreviewActivity(ImagePreviewActivity instance) {
      ImagePreviewActivity_MembersInjector.injectPresenter(instance, imagePreviewActivityPresenter());
      return instance;
    }
  }
}
