/*
 * Runs the story screen. It subscribes to the current slide in the shared slide store, opens a
 * photo or video fragment for each slide, and sets the deeplink, modal, share and paywall controls
 * for it. Moves go through SlideSetUseCase; the store then emits the new slide, which arrives back
 * in showSlide. The move handlers therefore only log analytics or close. showSlide, the purchase
 * and close share the timer and the subscription flag. On destroy the presenter stops the timer,
 * the screenshot detector and the video, and clears the store.
 */
package com.welvivex.stories.ui.screen.story

import com.welvivex.article.ui.ArticleActivityContainer
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.utils.ReadPermissionUtils
import com.welvivex.blog.api.router.ContentInitialParams
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.stories.api.SlideClearUseCase
import com.welvivex.stories.api.SlideGetUseCase
import com.welvivex.stories.api.SlideSetUseCase
import com.welvivex.stories.api.StoriesReadUseCase
import com.welvivex.stories.api.StoryTutorialUseCase
import com.welvivex.stories.api.analytics.StoriesEventUseCase
import com.welvivex.stories.api.analytics.event.CloseEvent
import com.welvivex.stories.api.analytics.event.DeeplinkEvent
import com.welvivex.stories.api.analytics.event.OpenEvent
import com.welvivex.stories.api.analytics.event.PaywallEvent
import com.welvivex.stories.api.analytics.event.ReadEvent
import com.welvivex.stories.api.analytics.event.ShareEvent
import com.welvivex.stories.api.analytics.event.SlideEvent
import com.welvivex.stories.api.analytics.event.StoryBlogOpenModallyEvent
import com.welvivex.stories.api.model.StorySlideModel
import com.welvivex.stories.api.model.StorySlideTypeModel
import com.welvivex.stories.api.router.ScreenshotInitialParams
import com.welvivex.stories.api.router.SlideDeeplinkInitialParams
import com.welvivex.stories.api.router.SlidePhotoInitialParams
import com.welvivex.stories.api.router.StoryInitialParams
import com.welvivex.stories.api.router.mapper.SlideParamsMapper
import com.welvivex.stories.ui.StoryVideoManager
import com.welvivex.stories.ui.screen.photo.SlidePhotoFragment
import com.welvivex.stories.ui.screen.screenshot.ScreenshotDialog
import com.welvivex.stories.ui.screen.video.SlideVideoFragment
import com.welvivex.stories.ui.utils.ScreenshotDetector
import com.welvivex.stories.ui.utils.ShareSlideUtils
import com.welvivex.stories.ui.view.SlideIndicatorView
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import com.welvivex.subscription.api.SubscriptionsPurchaseUseCase
import com.welvivex.subscription.ui.mapper.PayWallUiMapper
import com.welvivex.subscription.ui.model.ProductType
import com.welvivex.subscription.ui.screen.paywall.ProductVerticalAdapterModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Shows the slides submitted for the story one after another: a photo slide runs for
 * [PHOTO_SLIDE_MILLIS], a video slide until its video ends. Taps move between slides; passing the
 * last slide closes the story. The story is marked read once its last slide is shown. A deeplink
 * button hands its link back to the opener; a paid slide without a subscription shows its product.
 */
@PerPresentation
class StoryActivityPresenter @Inject internal constructor(
    private val slideGetUseCase: SlideGetUseCase,
    private val slideSetUseCase: SlideSetUseCase,
    private val slideClearUseCase: SlideClearUseCase,
    private val slideParamsMapper: SlideParamsMapper,
    private val storyVideoManager: StoryVideoManager,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase,
    private val subscriptionsPurchaseUseCase: SubscriptionsPurchaseUseCase,
    private val payWallUiMapper: PayWallUiMapper,
    private val shareSlideUtils: ShareSlideUtils,
    private val storiesReadUseCase: StoriesReadUseCase,
    private val readPermissionUtils: ReadPermissionUtils,
    private val screenshotDetector: ScreenshotDetector,
    private val storiesEventUseCase: StoriesEventUseCase,
    private val storyTutorialUseCase: StoryTutorialUseCase,
) : BasePresenter<StoryActivityView, StoryInitialParams>() {

    /**
     * This is the slide last shown. It is null until the first emission, and while it is null
     * position() reads 0.
     */
    private var slide: StorySlideModel? = null
    /**
     * Set from the subscription check at start, and set to true after a purchase.
     */
    private var hasSubscription = false
    /**
     * Makes markRead run once per presenter, even when the last slide is shown again after going
     * back.
     */
    private var isRead = false
    /**
     * Only photo slides run a timer. Each new slide disposes the previous timer before anything
     * else.
     */
    private var timer: Disposable? = null

    override fun onFirstViewAttached() {
        val params = requireParams()
        storiesEventUseCase.storyOpenEvent(OpenEvent(params.analyticsEventName))
        // Creates one indicator per slide, each at zero progress. The count comes from params, not
        // from the submitted slides.
        view.setupIndicator(List(params.slideCount) { SlideIndicatorView.Indicator(it, 0F) })
        // A video slide ends through this callback, which moves on the same way a finished photo
        // timer does.
        storyVideoManager.setFinishCallback { onShowNextSlide() }

        // Slides are observed only after the subscription check succeeds, so the first slide
        // already knows whether it is locked. The store replays its current slide to a new
        // subscriber, so a slide submitted before this screen opened is shown at once.
        subscriptionsInfoUseCase.hasActiveSubscription()
            .onErrorComplete()
            .observeOnMainThread()
            .doOnSuccess { hasSubscription = it.hasSubscription }
            .flatMapObservable { slideGetUseCase.observeSlide().observeOnMainThread() }
            .subscribe(::showSlide, Timber::e)
            .unsubscribeOnDestroy()

        storyTutorialUseCase.isTutorialShowed()
            .observeOnMainThread()
            .subscribe({ showed -> if (showed) view.hideTutorial() else view.showTutorial() }, Timber::e)
            .unsubscribeOnDestroy()

        // Screenshots are watched only when read permission is held. Otherwise the view asks for
        // the permission, and watching does not start here.
        if (readPermissionUtils.hasReadExternalStoragePermissions()) {
            observeScreenshot()
        } else {
            view.requestPermission(readPermissionUtils.getReadExternalStoragePermission())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.dispose()
        screenshotDetector.stop()
        storyVideoManager.release()
        // The store is cleared last. It swaps its subject, so the next story starts with no slide
        // left over from this one.
        slideClearUseCase.clear()
    }

    private fun showSlide(slide: StorySlideModel) {
        this.slide = slide
        // The params choose the fragment: a slide with a video gets SlideVideoFragment, and any
        // other slide gets SlidePhotoFragment.
        val params = slideParamsMapper.getSlideParams(slide)
        // Example: with isPaid true and hasSubscription false, locked is true, so the deeplink and
        // share are hidden and the product is offered.
        val locked = slide.isPaid && !hasSubscription
        router.open(if (params is SlidePhotoInitialParams) SlidePhotoFragment else SlideVideoFragment, params)

        val deeplink = slide.deeplink
        // The deeplink button needs the DEEPLINK type, a link and an unlocked slide. Otherwise it
        // is hidden, so a button from an earlier slide does not stay on screen.
        if (slide.slideType == StorySlideTypeModel.DEEPLINK && deeplink != null && !locked) {
            view.setDeeplinkText(slide.deeplinkText.orEmpty()) { onDeeplinkClick(slide, deeplink) }
        } else {
            view.hideDeeplink()
        }
        val contentId = slide.contentId
        // Unlike the deeplink, the modal content does not depend on locked; the paid flag is
        // passed on to the view instead.
        if (slide.slideType == StorySlideTypeModel.MODAL_CONTENT && contentId != null) {
            view.showModalContent(slide.deeplinkText.orEmpty(), contentId, slide.isPaid)
        }
        // Share is offered only for unlocked photo slides. The shared content is built from the
        // slide image.
        if (locked || slide.video != null) view.hideShare() else view.showShare { onShareClick(slide) }
        showPaywall(slide, locked)

        // Example: with slideCount 5, the story is marked read when the slide at position 4 is
        // shown.
        if (slide.position == requireParams().slideCount - 1 && !isRead) markRead()
        // The timer starts last, and that also resets this slide's indicator to zero.
        startTimer(slide)
    }

    private fun showPaywall(slide: StorySlideModel, locked: Boolean) {
        val product = slide.product
        // The panel is visible only for a locked slide that has a product. Otherwise it is hidden
        // and no paywall event is logged.
        view.showPaywall(locked && product != null)
        if (!locked || product == null) return
        storiesEventUseCase.storyShowPaywallEvent(PaywallEvent(requireParams().analyticsEventName, slide.position, product.productId))
        val item: AdapterItemModel = ProductVerticalAdapterModel(
            payWallUiMapper.getProductUiModel(product, ProductType.SPECIAL_ARTICLE, false, product.productId, false)
        ).apply { clickListener = { onProductClick(slide, it.id) } }
        view.showItems(listOf(item))
    }

    private fun onProductClick(slide: StorySlideModel, productId: String) {
        // A purchase needs a live activity. If the activity is gone, the click does nothing and no
        // event is logged.
        val activity = activityWeakReference.get() ?: return
        storiesEventUseCase.storyPaywallSubscribeEvent(PaywallEvent(requireParams().analyticsEventName, slide.position, productId))
        subscriptionsPurchaseUseCase.makePurchase(activity, productId)
            .observeOnMainThread()
            .subscribe({
                // The same slide is shown again, now unlocked. This reopens its fragment, shows
                // the deeplink and share controls, hides the paywall and restarts the timer.
                hasSubscription = true
                showSlide(slide)
            }, Timber::e)
            .unsubscribeOnDestroy()
    }

    /** Photo slides move on by time, video slides when the video ends; the indicator follows. */
    private fun startTimer(slide: StorySlideModel) {
        // The old timer is disposed first so that two timers cannot both advance the story.
        timer?.dispose()
        view.setIndicatorPosition(slide.position, 0F)
        // A video slide keeps its indicator at zero here. Moving on comes from the video finish
        // callback.
        if (slide.video != null) return
        // With TICK_MILLIS 50 and PHOTO_SLIDE_MILLIS 5000, take keeps 100 ticks. Tick 0 sets the
        // indicator to 50/5000 = 0.01 and tick 99 sets it to 1.0. Completion after tick 99 then
        // calls onShowNextSlide.
        timer = Observable.interval(TICK_MILLIS, TimeUnit.MILLISECONDS)
            .take(PHOTO_SLIDE_MILLIS / TICK_MILLIS)
            .observeOnMainThread()
            .subscribe({ tick ->
                view.setIndicatorPosition(slide.position, (tick + 1) * TICK_MILLIS / PHOTO_SLIDE_MILLIS.toFloat())
            }, Timber::e, ::onShowNextSlide)
            .unsubscribeOnDestroy()
    }

    private fun markRead() {
        // The flag is set before the request, so showing the last slide again cannot start a
        // second one. A failed request is only logged.
        isRead = true
        storiesReadUseCase.readStory(requireParams().storyId)
            .observeOnMainThread()
            .subscribe({ storiesEventUseCase.storyReadEvent(ReadEvent(requireParams().analyticsEventName)) }, Timber::e)
            .unsubscribeOnDestroy()
    }

    /**
     * The new slide arrives through the observeSlide subscription, not here. False means the story
     * was on its last slide, so it closes.
     */
    fun onShowNextSlide() {
        slideSetUseCase.setNextSlide()
            .observeOnMainThread()
            .subscribe({ moved ->
                if (moved) {
                    storiesEventUseCase.storyNextSlideEvent(SlideEvent(requireParams().analyticsEventName, position()))
                } else {
                    close()
                }
            }, Timber::e)
            .unsubscribeOnDestroy()
    }

    fun onShowPreviousSlide() {
        slideSetUseCase.setPreviousSlide()
            .observeOnMainThread()
            .subscribe({ moved ->
                if (moved) {
                    storiesEventUseCase.storyPreviousSlideEvent(SlideEvent(requireParams().analyticsEventName, position()))
                } else {
                    // On the first slide it starts over.
                    slide?.let(::startTimer)
                }
            }, Timber::e)
            .unsubscribeOnDestroy()
    }

    /**
     * Before leaving, this logs how far the user got and the story's slide count.
     */
    fun onCloseClickAction() {
        storiesEventUseCase.storyCloseEvent(CloseEvent(requireParams().analyticsEventName, position(), requireParams().slideCount))
        close()
    }

    /**
     * The timer is disposed before leaving so it cannot call onShowNextSlide while the screen goes
     * away.
     */
    private fun close() {
        timer?.dispose()
        router.goBack(BackTransaction.ACTIVITY)
    }

    /**
     * The view hides the tutorial at once. The flag is written on the io scheduler, and a failure
     * is only logged.
     */
    fun onTutorialClickAction() {
        view.hideTutorial()
        storyTutorialUseCase.showTutorial()
            .subscribe({}, Timber::e)
            .unsubscribeOnDestroy()
    }

    /**
     * The article opens as a screen of its own, built from the content id. The analytics event
     * receives the paid flag as a string.
     */
    fun onModalContentClick(contentId: String, contentActionTitle: String, isPaid: Boolean) {
        storiesEventUseCase.storyBlogStoryOpenArticleModally(
            StoryBlogOpenModallyEvent(requireParams().storyId, contentActionTitle, contentId, isPaid.toString())
        )
        router.open(ArticleActivityContainer, ContentInitialParams.Article(contentId))
    }

    /**
     * The link goes back to the opener as the activity result with SUCCESS. The timer is stopped
     * before leaving.
     */
    private fun onDeeplinkClick(slide: StorySlideModel, deeplink: String) {
        storiesEventUseCase.storyDeeplinkEvent(
            DeeplinkEvent(requireParams().analyticsEventName, slide.position, deeplink, slide.deeplinkText.orEmpty())
        )
        timer?.dispose()
        router.goBack(BackTransaction.ACTIVITY, ResultCode.SUCCESS, SlideDeeplinkInitialParams(deeplink))
    }

    private fun onShareClick(slide: StorySlideModel) {
        storiesEventUseCase.storyShareInstagramEvent(ShareEvent(requireParams().analyticsEventName, slide.position))
        // The sharing intent is built from the slide image and opened with the activity context on
        // the main thread.
        shareSlideUtils.getSharingIntent(slide.image)
            .observeOnMainThread()
            .subscribe({ intent -> router.openWithActivityContext(intent) }, Timber::e)
            .unsubscribeOnDestroy()
    }

    /** Starts watching for screenshots; each one offers the story's hashtag. */
    fun observeScreenshot() {
        // Each screenshot logs an event and opens the dialog for the slide shown at that moment.
        screenshotDetector.start {
            storiesEventUseCase.storyScreenshotEvent(ShareEvent(requireParams().analyticsEventName, position()))
            router.openDialog(ScreenshotDialog, ScreenshotInitialParams(requireParams().analyticsEventName, position()))
        }
    }

    private fun position(): Int = slide?.position ?: 0

    private companion object {
        /**
         * A photo slide lasts 5000 ms and updates every 50 ms, giving 100 indicator steps.
         * PHOTO_SLIDE_MILLIS must be a multiple of TICK_MILLIS. Otherwise the division rounds down
         * and the bar stops short: 5020 ms gives 100 ticks, ending at 5000/5020.
         */
        const val PHOTO_SLIDE_MILLIS = 5000L
        const val TICK_MILLIS = 50L
    }
}
