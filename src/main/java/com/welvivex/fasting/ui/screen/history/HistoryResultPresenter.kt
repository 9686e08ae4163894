/*
 * Drives the fasting history result screen by filling the view with texts, nutrient items and a
 * calorie progress value, and by running a muted background video. When the view attaches, it zips
 * the short user with a progress model mapped from the initial params off the main thread, then
 * pushes the results to the view on the main thread. The lazily built player follows the screen
 * lifecycle: playback starts in onStart, pauses in onStop and is released in onDestroy, and the
 * view must pass its player view in through setPlayerView. The stories action builds a sharing
 * intent from a sticker view and launches it only if some activity resolves it. When that intent
 * stream ends, it records an analytics event tagged with the active scheme.
 */
package com.welvivex.fasting.ui.screen.history

import android.content.Context
import android.view.View
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.fasting.api.analytics.FastingEventsUseCase
import com.welvivex.fasting.api.scheme.SchemeGetUseCase
import com.welvivex.fasting.ui.screen.history.mapper.FastingResultUiMapper
import com.welvivex.profile.api.UserGetUseCase
import com.welvivex.video.ui.player.Player2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber

@PerPresentation
class HistoryResultPresenter @Inject constructor(
    private val userGetUseCase: UserGetUseCase,
    private val historyResultMapper: FastingResultUiMapper,
    private val context: Context,
    private val schemeGetUseCase: SchemeGetUseCase,
    private val fastingEventsUseCase: FastingEventsUseCase,
) : BasePresenter<HistoryResultView, FastingHistoryResultInitialParams>() {

    init {
        // This runs at construction, so the mapper is updated before the first
        // startPlayBackgroundVideo call in onStart reads getBackgroundVideo.
        historyResultMapper.updateRandomBackgroundVideoFileName()
    }

    /**
     * Built on first access, which comes from setPlayerView, onStart, onStop or onDestroy,
     * whichever runs first.
     */
    private val player by lazy { Player2(context) }

    fun onActionVideoClicked()  {
        // The update must come before the restart so that the restart loads whatever
        // getBackgroundVideo now returns.
        historyResultMapper.updateRandomBackgroundVideoFileName()
        startPlayBackgroundVideo()
    }

    fun onActionBackClicked() {
        router.goBack()
    }

    /**
     * The sticker is held only weakly while the sharing intent is being built.
     */
    fun onStoriesClicked(stickerView: WeakReference<View>) {
        historyResultMapper
            .getSharingIntent(stickerView)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(::trackFasting2SharedStories)
            .subscribe({ intent ->
                activityWeakReference.get()?.let { activity ->
                    if (activity.packageManager.resolveActivity(intent, 0) != null) {
                        activity.startActivityForResult(intent, 0)
                    }
                }
            }, { throwable ->
                Timber.d(throwable)
            })
            .unsubscribeOnDestroy()
    }

    /**
     * The event pairs the source from the screen params with the active scheme's analyticsName; if
     * the scheme lookup fails, only a log entry is written.
     */
    private fun trackFasting2SharedStories() {
        schemeGetUseCase.getActiveScheme()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ scheme ->
                fastingEventsUseCase.trackFasting2SharedStories(
                    requireParams().source,
                    scheme.analyticsName
                )
            }, {
                Timber.e(it)
            }).unsubscribeOnDestroy()
    }

    override fun onViewAttached() {
        val user = userGetUseCase.getShortUser()
        // fromCallable defers the mapping until subscription, so it runs on the IO scheduler
        // alongside the user lookup instead of on the caller's thread.
        val kcals = Single.fromCallable {
            historyResultMapper.getProgressUiModel(requireParams().rationProgressModel)
        }

        // zip emits only when both sources succeed; if either fails, the view is left untouched
        // and the error is only logged.
        Single.zip(user, kcals) { user, progressUiModel ->
            val congratulationText = historyResultMapper.getTitleWithUserName(user.name)
            val fastingInfoText = historyResultMapper.getResultBody(
                requireParams().fastingDuration,
                progressUiModel.eatenText
            )
            // first holds the congratulation title, second the spannable result body, and third
            // the progress model that feeds the nutrients, kcal texts and progress.
            Triple(congratulationText, fastingInfoText, progressUiModel)
        }
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribe({
                view.apply {
                    submitItems(it.third.nutrients)
                    setCongratulationText(it.first)
                    setFastingInfoText(it.second)
                    setEatenKcalText(it.third.eatenText)
                    setTotalKcalText(it.third.totalText)
                    setKcalProgress(it.third.progress)
                }
            }, {
                Timber.e(it)
            })
            .unsubscribeOnDestroy()
    }

    fun setPlayerView(playerView: StyledPlayerView?) {
        // A null player view is ignored, which leaves the player without a view to render into.
        playerView?.let {
            player.setPlayerView(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Every onStart sets the media item again before playing, rather than relying on the state
        // left by the pause in onStop.
        startPlayBackgroundVideo()
    }

    override fun onStop() {
        player.pause()
        super.onStop()
    }

    override fun onDestroy() {
        // The lazy holder keeps this same released instance, so nothing may use the player after
        // onDestroy.
        player.release()
        super.onDestroy()
    }

    private fun startPlayBackgroundVideo() {
        player.apply {
            // The video plays muted through setVolume(0f) and does not loop.
            setMediaItem(MediaItem.fromUri(historyResultMapper.getBackgroundVideo()))
            setVolume(0f)
            setLoop(false)
            init(true)
        }.play()
    }
}
