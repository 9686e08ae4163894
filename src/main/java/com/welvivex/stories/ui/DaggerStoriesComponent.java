/*
 * Builds the dependency graph for the stories screens with Dagger. A builder collects three
 * outside dependency interfaces, and the component turns them into a web of Provider objects that
 * the inject methods read from. Lookups through those interfaces run again on every get(). Views,
 * presenters and the video manager are wrapped in DoubleCheck, so each is built once and then
 * reused for the life of one component. StoryActivity and the two slide fragments each receive a
 * view and a presenter, while ScreenshotDialog receives a clipboard helper and an analytics use
 * case. All three dependencies must reach the builder before build(), and the constructor runs
 * initialize() before any inject call can happen.
 */
package com.welvivex.stories.ui;

import android.content.Context;

import com.welvivex.base.common.DateFormatUtils;
import com.welvivex.base.common.Directory;
import com.welvivex.base.common.Directory_Factory;
import com.welvivex.base.common.FileUtils;
import com.welvivex.base.common.ResourceWrapper;
import com.welvivex.base.common.core.CoreDependencies;
import com.welvivex.base.presentation.mvp.BaseActivity_MembersInjector;
import com.welvivex.base.presentation.mvp.BaseFragment_MembersInjector;
import com.welvivex.base.presentation.utils.ClipboardUtils;
import com.welvivex.base.presentation.utils.ReadPermissionUtils;
import com.welvivex.base.presentation.utils.ReadPermissionUtils_Factory;
import com.welvivex.stories.api.SlideClearUseCase;
import com.welvivex.stories.api.SlideGetUseCase;
import com.welvivex.stories.api.SlideSetUseCase;
import com.welvivex.stories.api.StoriesDependencies;
import com.welvivex.stories.api.StoriesReadUseCase;
import com.welvivex.stories.api.StoryTutorialUseCase;
import com.welvivex.stories.api.analytics.StoriesEventUseCase;
import com.welvivex.stories.api.router.mapper.SlideParamsMapper_Factory;
import com.welvivex.stories.ui.screen.photo.SlidePhotoFragment;
import com.welvivex.stories.ui.screen.photo.SlidePhotoPresenter;
import com.welvivex.stories.ui.screen.photo.SlidePhotoPresenter_Factory;
import com.welvivex.stories.ui.screen.photo.SlidePhotoView;
import com.welvivex.stories.ui.screen.photo.SlidePhotoView_Factory;
import com.welvivex.stories.ui.screen.screenshot.ScreenshotDialog;
import com.welvivex.stories.ui.screen.screenshot.ScreenshotDialog_MembersInjector;
import com.welvivex.stories.ui.screen.story.StoryActivity;
import com.welvivex.stories.ui.screen.story.StoryActivityPresenter;
import com.welvivex.stories.ui.screen.story.StoryActivityPresenter_Factory;
import com.welvivex.stories.ui.screen.story.StoryActivityView;
import com.welvivex.stories.ui.screen.story.StoryActivityView_Factory;
import com.welvivex.stories.ui.screen.video.SlideVideoFragment;
import com.welvivex.stories.ui.screen.video.SlideVideoPresenter;
import com.welvivex.stories.ui.screen.video.SlideVideoPresenter_Factory;
import com.welvivex.stories.ui.screen.video.SlideVideoView;
import com.welvivex.stories.ui.screen.video.SlideVideoView_Factory;
import com.welvivex.stories.ui.utils.ScreenshotDetector;
import com.welvivex.stories.ui.utils.ScreenshotDetector_Factory;
import com.welvivex.stories.ui.utils.ShareSlideUtils;
import com.welvivex.stories.ui.utils.ShareSlideUtils_Factory;
import com.welvivex.subscription.api.PayWallDependencies;
import com.welvivex.subscription.api.SubscriptionsInfoUseCase;
import com.welvivex.subscription.api.SubscriptionsPurchaseUseCase;
import com.welvivex.subscription.ui.mapper.PayWallUiMapper;
import com.welvivex.subscription.ui.mapper.PayWallUiMapper_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStoriesComponent {
  /**
   * Private, so a component is only obtained through builder().build().
   */
  private DaggerStoriesComponent() {
  }

  /**
   * Each call returns a new, empty Builder, so two builds give independent components, each with
   * its own DoubleCheck-cached instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters may be called in any order and more than once, and the last value wins; a null
   * argument fails at once with NullPointerException from checkNotNull rather than later in
   * build().
   */
  public static final class Builder {
    private CoreDependencies coreDependencies;

    private StoriesDependencies storiesDependencies;

    private PayWallDependencies payWallDependencies;

    private Builder() {
    }

    public Builder coreDependencies(CoreDependencies coreDependencies) {
      this.coreDependencies = Preconditions.checkNotNull(coreDependencies);
      return this;
    }

    public Builder storiesDependencies(StoriesDependencies storiesDependencies) {
      this.storiesDependencies = Preconditions.checkNotNull(storiesDependencies);
      return this;
    }

    public Builder payWallDependencies(PayWallDependencies payWallDependencies) {
      this.payWallDependencies = Preconditions.checkNotNull(payWallDependencies);
      return this;
    }

    /**
     * If any of the three setters was never called, this throws IllegalStateException naming that
     * class and builds nothing; for example, omitting payWallDependencies fails with
     * PayWallDependencies.class.
     */
    public StoriesComponent build() {
      Preconditions.checkBuilderRequirement(coreDependencies, CoreDependencies.class);
      Preconditions.checkBuilderRequirement(storiesDependencies, StoriesDependencies.class);
      Preconditions.checkBuilderRequirement(payWallDependencies, PayWallDependencies.class);
      return new StoriesComponentImpl(coreDependencies, storiesDependencies, payWallDependencies);
    }
  }

  /**
   * The provider fields below stay null until initialize() assigns them from the constructor, so
   * nothing may read them before construction finishes.
   */
  private static final class StoriesComponentImpl implements StoriesComponent {
    private final StoriesComponentImpl storiesComponentImpl = this;

    private Provider<StoryActivityView> storyActivityViewProvider;

    private Provider<SlideGetUseCase> provideSlideGetUseCaseProvider;

    private Provider<SlideSetUseCase> provideSlideSetUseCaseProvider;

    private Provider<SlideClearUseCase> provideSlideClearUseCaseProvider;

    private Provider<Context> provideContextProvider;

    /**
     * Wrapped in DoubleCheck in initialize(), so StoryActivityPresenter and SlideVideoPresenter
     * receive the same StoryVideoManager and share its state.
     */
    private Provider<StoryVideoManager> storyVideoManagerProvider;

    private Provider<SubscriptionsInfoUseCase> provideSubscriptionsInfoUseCaseProvider;

    private Provider<SubscriptionsPurchaseUseCase> provideSubscriptionsPurchaseUseCaseProvider;

    private Provider<DateFormatUtils> provideDateFormatUtilsProvider;

    private Provider<ResourceWrapper> provideResourceWrapperProvider;

    private Provider<PayWallUiMapper> payWallUiMapperProvider;

    private Provider<FileUtils> provideFileUtilsProvider;

    private Provider<Directory> directoryProvider;

    private Provider<ShareSlideUtils> shareSlideUtilsProvider;

    private Provider<StoriesReadUseCase> provideStoriesReadUseCaseProvider;

    private Provider<ReadPermissionUtils> readPermissionUtilsProvider;

    private Provider<ScreenshotDetector> screenshotDetectorProvider;

    private Provider<StoriesEventUseCase> provideStoriesEventUseCaseProvider;

    private Provider<StoryTutorialUseCase> provideStoryTutorialUseCaseProvider;

    private Provider<StoryActivityPresenter> storyActivityPresenterProvider;

    private Provider<SlidePhotoView> slidePhotoViewProvider;

    private Provider<SlidePhotoPresenter> slidePhotoPresenterProvider;

    private Provider<SlideVideoView> slideVideoViewProvider;

    private Provider<SlideVideoPresenter> slideVideoPresenterProvider;

    /**
     * Unlike the paywall dependencies, these two are kept as fields because clipboardUtils() and
     * injectScreenshotDialog() call them directly instead of going through a provider.
     */
    private final CoreDependencies coreDependencies;

    private final StoriesDependencies storiesDependencies;

    private StoriesComponentImpl(CoreDependencies coreDependenciesParam,
        StoriesDependencies storiesDependenciesParam, PayWallDependencies payWallDependencies) {
      this.coreDependencies = coreDependenciesParam;
      this.storiesDependencies = storiesDependenciesParam;
      // initialize() works from the parameters, and the paywall dependencies survive only inside
      // the two providers created from them.
      initialize(coreDependenciesParam, storiesDependenciesParam, payWallDependencies);
    }

    /**
     * Builds a new ClipboardUtils on every call and asks coreDependencies for the context each
     * time; a null context throws NullPointerException instead of yielding a helper.
     */
    private ClipboardUtils clipboardUtils() {
      return new ClipboardUtils(Preconditions.checkNotNullFromComponent(coreDependencies.provideContext()));
    }

    /**
     * Order matters here because each factory keeps the provider fields as they are at the moment
     * it is created. A provider must therefore be assigned before any factory that takes it:
     * provideContextProvider comes before storyVideoManagerProvider and directoryProvider, and
     * directoryProvider comes before shareSlideUtilsProvider. Passing a field that is still null
     * would store null inside the factory.
     */
    private void initialize(final CoreDependencies coreDependenciesParam,
        final StoriesDependencies storiesDependenciesParam,
        final PayWallDependencies payWallDependencies) {
      // DoubleCheck keeps the first get() result, so every StoryActivity injected by this
      // component receives the same StoryActivityView.
      this.storyActivityViewProvider = DoubleCheck.provider(StoryActivityView_Factory.create());
      // These adapters cache nothing, and each get() asks StoriesDependencies again, so whether
      // the same use case comes back depends on that interface's implementation.
      this.provideSlideGetUseCaseProvider = new ProvideSlideGetUseCaseProvider(storiesDependenciesParam);
      this.provideSlideSetUseCaseProvider = new ProvideSlideSetUseCaseProvider(storiesDependenciesParam);
      this.provideSlideClearUseCaseProvider = new ProvideSlideClearUseCaseProvider(storiesDependenciesParam);
      this.provideContextProvider = new ProvideContextProvider(coreDependenciesParam);
      this.storyVideoManagerProvider = DoubleCheck.provider(StoryVideoManager_Factory.create(provideContextProvider));
      this.provideSubscriptionsInfoUseCaseProvider = new ProvideSubscriptionsInfoUseCaseProvider(payWallDependencies);
      this.provideSubscriptionsPurchaseUseCaseProvider = new ProvideSubscriptionsPurchaseUseCaseProvider(payWallDependencies);
      this.provideDateFormatUtilsProvider = new ProvideDateFormatUtilsProvider(coreDependenciesParam);
      this.provideResourceWrapperProvider = new ProvideResourceWrapperProvider(coreDependenciesParam);
      // Not wrapped in DoubleCheck, so an unscoped factory builds a new PayWallUiMapper for each
      // request from the date-format and resource providers.
      this.payWallUiMapperProvider = PayWallUiMapper_Factory.create(provideDateFormatUtilsProvider, provideResourceWrapperProvider);
      this.provideFileUtilsProvider = new ProvideFileUtilsProvider(coreDependenciesParam);
      // Directory and ShareSlideUtils are also unscoped, and both draw on the context provider,
      // which looks up the context again on each get().
      this.directoryProvider = Directory_Factory.create(provideContextProvider);
      this.shareSlideUtilsProvider = ShareSlideUtils_Factory.create(provideContextProvider, provideFileUtilsProvider, directoryProvider);
      this.provideStoriesReadUseCaseProvider = new ProvideStoriesReadUseCaseProvider(storiesDependenciesParam);
      this.readPermissionUtilsProvider = ReadPermissionUtils_Factory.create(provideContextProvider);
      this.screenshotDetectorProvider = ScreenshotDetector_Factory.create(provideContextProvider);
      this.provideStoriesEventUseCaseProvider = new ProvideStoriesEventUseCaseProvider(storiesDependenciesParam);
      this.provideStoryTutorialUseCaseProvider = new ProvideStoryTutorialUseCaseProvider(storiesDependenciesParam);
      // The presenter factory receives fourteen providers, one of them a new SlideParamsMapper
      // factory. Because the result is wrapped in DoubleCheck, the first StoryActivity injection
      // builds the presenter and every later injection reuses that same object.
      this.storyActivityPresenterProvider = DoubleCheck.provider(StoryActivityPresenter_Factory.create(provideSlideGetUseCaseProvider, provideSlideSetUseCaseProvider, provideSlideClearUseCaseProvider, SlideParamsMapper_Factory.create(), storyVideoManagerProvider, provideSubscriptionsInfoUseCaseProvider, provideSubscriptionsPurchaseUseCaseProvider, payWallUiMapperProvider, shareSlideUtilsProvider, provideStoriesReadUseCaseProvider, readPermissionUtilsProvider, screenshotDetectorProvider, provideStoriesEventUseCaseProvider, provideStoryTutorialUseCaseProvider));
      this.slidePhotoViewProvider = DoubleCheck.provider(SlidePhotoView_Factory.create());
      // Every SlidePhotoFragment injected from this component shares one presenter, whose only
      // dependency here is the subscription-info provider.
      this.slidePhotoPresenterProvider = DoubleCheck.provider(SlidePhotoPresenter_Factory.create(provideSubscriptionsInfoUseCaseProvider));
      this.slideVideoViewProvider = DoubleCheck.provider(SlideVideoView_Factory.create());
      // Reuses the scoped storyVideoManagerProvider, so video slides and the story activity work
      // against one StoryVideoManager.
      this.slideVideoPresenterProvider = DoubleCheck.provider(SlideVideoPresenter_Factory.create(storyVideoManagerProvider, provideSubscriptionsInfoUseCaseProvider));
    }

    /**
     * Each public inject method hands its target to a private helper that fills the fields and
     * returns it; the returned value is dropped here.
     */
    @Override
    public void inject(StoryActivity activity) {
      injectStoryActivity(activity);
    }

    @Override
    public void inject(SlidePhotoFragment fragment) {
      injectSlidePhotoFragment(fragment);
    }

    @Override
    public void inject(SlideVideoFragment fragment) {
      injectSlideVideoFragment(fragment);
    }

    @Override
    public void inject(ScreenshotDialog dialog) {
      injectScreenshotDialog(dialog);
    }

    /**
     * The first call triggers building the whole presenter graph through
     * storyActivityPresenterProvider, and later calls return the cached view and presenter.
     */
    private StoryActivity injectStoryActivity(StoryActivity instance) {
      BaseActivity_MembersInjector.injectMvpView(instance, storyActivityViewProvider.get());
      BaseActivity_MembersInjector.injectPresenter(instance, storyActivityPresenterProvider.get());
      return instance;
    }

    /**
     * Uses BaseFragment's members injector with the same view-then-presenter pattern; the cached
     * pair is shared by all photo fragments of this component.
     */
    private SlidePhotoFragment injectSlidePhotoFragment(SlidePhotoFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, slidePhotoViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, slidePhotoPresenterProvider.get());
      return instance;
    }

    /**
     * Same pattern for video fragments, whose presenter holds the shared StoryVideoManager.
     */
    private SlideVideoFragment injectSlideVideoFragment(SlideVideoFragment instance) {
      BaseFragment_MembersInjector.injectMvpView(instance, slideVideoViewProvider.get());
      BaseFragment_MembersInjector.injectPresenter(instance, slideVideoPresenterProvider.get());
      return instance;
    }

    /**
     * Nothing here is cached: each dialog gets a new ClipboardUtils and a new lookup of
     * StoriesEventUseCase straight from storiesDependencies, bypassing
     * provideStoriesEventUseCaseProvider. A null result throws NullPointerException during
     * injection.
     */
    private ScreenshotDialog injectScreenshotDialog(ScreenshotDialog instance) {
      ScreenshotDialog_MembersInjector.injectClipboardUtils(instance, clipboardUtils());
      ScreenshotDialog_MembersInjector.injectStoriesEventUseCase(instance, Preconditions.checkNotNullFromComponent(storiesDependencies.provideStoriesEventUseCase()));
      return instance;
    }

    /**
     * This and each nested provider below adapt one method of an outside dependency interface to
     * Provider. They call that method again on every get() and turn a null return into
     * NullPointerException through checkNotNullFromComponent.
     */
    private static final class ProvideSlideGetUseCaseProvider implements Provider<SlideGetUseCase> {
      private final StoriesDependencies storiesDependencies;

      ProvideSlideGetUseCaseProvider(StoriesDependencies storiesDependencies) {
        this.storiesDependencies = storiesDependencies;
      }

      @Override
      public SlideGetUseCase get() {
        return Preconditions.checkNotNullFromComponent(storiesDependencies.provideSlideGetUseCase());
      }
    }

    private static final class ProvideSlideSetUseCaseProvider implements Provider<SlideSetUseCase> {
      private final StoriesDependencies storiesDependencies;

      ProvideSlideSetUseCaseProvider(StoriesDependencies storiesDependencies) {
        this.storiesDependencies = storiesDependencies;
      }

      @Override
      public SlideSetUseCase get() {
        return Preconditions.checkNotNullFromComponent(storiesDependencies.provideSlideSetUseCase());
      }
    }

    private static final class ProvideSlideClearUseCaseProvider implements Provider<SlideClearUseCase> {
      private final StoriesDependencies storiesDependencies;

      ProvideSlideClearUseCaseProvider(StoriesDependencies storiesDependencies) {
        this.storiesDependencies = storiesDependencies;
      }

      @Override
      public SlideClearUseCase get() {
        return Preconditions.checkNotNullFromComponent(storiesDependencies.provideSlideClearUseCase());
      }
    }

    /**
     * Supplies the context to the StoryVideoManager, Directory, ShareSlideUtils,
     * ReadPermissionUtils and ScreenshotDetector factories, each of which pulls it when it builds.
     */
    private static final class ProvideContextProvider implements Provider<Context> {
      private final CoreDependencies coreDependencies;

      ProvideContextProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideContext());
      }
    }

    /**
     * Passed to the activity presenter and to both slide presenters, so all three depend on
     * PayWallDependencies returning a non-null use case.
     */
    private static final class ProvideSubscriptionsInfoUseCaseProvider implements Provider<SubscriptionsInfoUseCase> {
      private final PayWallDependencies payWallDependencies;

      ProvideSubscriptionsInfoUseCaseProvider(PayWallDependencies payWallDependencies) {
        this.payWallDependencies = payWallDependencies;
      }

      @Override
      public SubscriptionsInfoUseCase get() {
        return Preconditions.checkNotNullFromComponent(payWallDependencies.provideSubscriptionsInfoUseCase());
      }
    }

    /**
     * Only the activity presenter receives this provider; the slide presenters take subscription
     * info alone.
     */
    private static final class ProvideSubscriptionsPurchaseUseCaseProvider implements Provider<SubscriptionsPurchaseUseCase> {
      private final PayWallDependencies payWallDependencies;

      ProvideSubscriptionsPurchaseUseCaseProvider(PayWallDependencies payWallDependencies) {
        this.payWallDependencies = payWallDependencies;
      }

      @Override
      public SubscriptionsPurchaseUseCase get() {
        return Preconditions.checkNotNullFromComponent(payWallDependencies.provideSubscriptionsPurchaseUseCase());
      }
    }

    /**
     * Together with the resource wrapper below, this is an input for building each
     * PayWallUiMapper.
     */
    private static final class ProvideDateFormatUtilsProvider implements Provider<DateFormatUtils> {
      private final CoreDependencies coreDependencies;

      ProvideDateFormatUtilsProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public DateFormatUtils get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideDateFormatUtils());
      }
    }

    private static final class ProvideResourceWrapperProvider implements Provider<ResourceWrapper> {
      private final CoreDependencies coreDependencies;

      ProvideResourceWrapperProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public ResourceWrapper get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideResourceWrapper());
      }
    }

    /**
     * Used only by ShareSlideUtils, alongside the context and directory providers.
     */
    private static final class ProvideFileUtilsProvider implements Provider<FileUtils> {
      private final CoreDependencies coreDependencies;

      ProvideFileUtilsProvider(CoreDependencies coreDependencies) {
        this.coreDependencies = coreDependencies;
      }

      @Override
      public FileUtils get() {
        return Preconditions.checkNotNullFromComponent(coreDependencies.provideFileUtils());
      }
    }

    /**
     * Passed only to the activity presenter, which is built once, so later StoriesReadUseCase
     * lookups happen only if the presenter calls get() again.
     */
    private static final class ProvideStoriesReadUseCaseProvider implements Provider<StoriesReadUseCase> {
      private final StoriesDependencies storiesDependencies;

      ProvideStoriesReadUseCaseProvider(StoriesDependencies storiesDependencies) {
        this.storiesDependencies = storiesDependencies;
      }

      @Override
      public StoriesReadUseCase get() {
        return Preconditions.checkNotNullFromComponent(storiesDependencies.provideStoriesReadUseCase());
      }
    }

    /**
     * The activity presenter goes through this provider, while injectScreenshotDialog() calls the
     * same dependency method directly.
     */
    private static final class ProvideStoriesEventUseCaseProvider implements Provider<StoriesEventUseCase> {
      private final StoriesDependencies storiesDependencies;

      ProvideStoriesEventUseCaseProvider(StoriesDependencies storiesDependencies) {
        this.storiesDependencies = storiesDependencies;
      }

      @Override
      public StoriesEventUseCase get() {
        return Preconditions.checkNotNullFromComponent(storiesDependencies.provideStoriesEventUseCase());
      }
    }

    /**
     * Like the other adapters here, this keeps only the dependency reference and defers the lookup
     * until get().
     */
    private static final class ProvideStoryTutorialUseCaseProvider implements Provider<StoryTutorialUseCase> {
      private final StoriesDependencies storiesDependencies;

      ProvideStoryTutorialUseCaseProvider(StoriesDependencies storiesDependencies) {
        this.storiesDependencies = storiesDependencies;
      }

      @Override
      public StoryTutorialUseCase get() {
        return Preconditions.checkNotNullFromComponent(storiesDependencies.provideStoryTutorialUseCase());
      }
    }
  }
}
