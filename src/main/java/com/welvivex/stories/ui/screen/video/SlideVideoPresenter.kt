/*
 * Decides whether a video slide plays or stays a still preview. When the view attaches, the
 * presenter asks the subscription use case once and shows the preview image, blurred when the
 * slide is paid and the user has no subscription. Only an unlocked slide wires the shared video
 * manager to this view's player. The ready listener then hides the preview once the manager
 * reports it can play. onPause pauses the manager and onDestroy detaches the listener.
 */
package com.welvivex.stories.ui.screen.video

import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.stories.api.router.SlideVideoInitialParams
import com.welvivex.stories.ui.StoryVideoManager
import com.welvivex.subscription.api.SubscriptionsInfoUseCase
import javax.inject.Inject
import timber.log.Timber

/**
 * Plays the slide's video in the story's player; paid slides stay a blurred preview for users
 * without an active subscription.
 */
@PerPresentation
class SlideVideoPresenter @Inject internal constructor(
    private val storyVideoManager: StoryVideoManager,
    private val subscriptionsInfoUseCase: SubscriptionsInfoUseCase,
) : BasePresenter<SlideVideoView, SlideVideoInitialParams>() {

    /**
     * The same instance is added in play and removed in onDestroy, so it is kept in a field; a
     * fresh lambda at removal would not match the one that was added.
     */
    private val readyListener = StoryVideoManager.OnReadyPlayListener { view.hidePreview() }

    override fun onViewAttached() {
        val params = requireParams()
        subscriptionsInfoUseCase.hasActiveSubscription()
            .observeOnMainThread()
            .subscribe({ (hasSubscription) ->
                val hideContent = !hasSubscription && params.isPaid
                view.showPreview(params.previewImageUrl, hideContent)
                // Example: isPaid true and hasSubscription false gives hideContent true, so play
                // never runs and the manager is never handed this view. Any other combination
                // starts playback.
                if (!hideContent) play(params.videoUrl)
            }, Timber::e)
            .unsubscribeOnDestroy()
    }

    private fun play(videoUrl: String) {
        // The player view and the ready listener are attached before the URL is set and play is
        // called.
        storyVideoManager.setPlayerView(view.playerView())
        storyVideoManager.addOnReadyPlayListener(readyListener)
        storyVideoManager.setVideoUrl(videoUrl)
        storyVideoManager.play()
    }

    override fun onPause() {
        storyVideoManager.pause()
    }

    override fun onDestroy() {
        storyVideoManager.removeOnReadyPlayListener(readyListener)
    }
}
