/*
 * Drives the screen shown when a fast ends. It loads the user and the finished fasting model into
 * the view, updates a clock every minute, plays a muted background video tied to start, stop and
 * destroy, and handles exit, back, sharing to stories and starting to eat. Data moves from use
 * cases and mappers through Rx chains to the view on the main thread, and each subscription is
 * disposed on destroy. The fromHistory flag in the params decides whether leaving pops back or
 * opens FastingActivity.
 */
package com.welvivex.fasting.ui.screen.fasting.result

import android.content.Context
import android.content.Intent
import android.view.View
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.rx.observeOnMainThread
import com.welvivex.base.common.rx.subscribeOnIo
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.fasting.api.analytics.FastingEventsUseCase
import com.welvivex.fasting.api.fasting.ActiveFastingSetUseCase
import com.welvivex.fasting.api.scheme.SchemeGetUseCase
import com.welvivex.fasting.ui.mapper.ClockMapper
import com.welvivex.fasting.ui.model.FastingInitialParams
import com.welvivex.fasting.ui.screen.FastingActivity
import com.welvivex.fasting.ui.screen.history.mapper.FastingResultUiMapper
import com.welvivex.fasting.ui.screen.progress.mapper.FastingProgressUiMapper
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.profile.api.UserGetUseCase
import com.welvivex.video.ui.player.Player2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@PerPresentation
class FastingResultPresenter @Inject constructor(
    private val userGetUseCase: UserGetUseCase,
    private val fastingResultMapper: FastingResultUiMapper,
    private val context: Context,
    private val clockMapper: ClockMapper,
    private val fastingProgressUiMapper: FastingProgressUiMapper,
    private val activeFastingSetUseCase: ActiveFastingSetUseCase,
    private val schemeGetUseCase: SchemeGetUseCase,
    private val fastingEventsUseCase: FastingEventsUseCase,
    private val calendarUtils: CalendarUtils
) : BasePresenter<FastingResultView, FastingResultInitialParams>() {

    /**
     * Created on first access. The lifecycle callbacks, setPlayerView and the video click all
     * share this one instance.
     */
    private val player: Player2 by lazy {
        Player2(context)
    }

    /**
     * Picks a new random file name in the mapper first, so the restart reads that name through
     * getBackgroundVideo.
     */
    fun onActionVideoClicked() {
        fastingResultMapper.updateRandomBackgroundVideoFileName()
        startPlayBackgroundVideo()
    }

    fun onExitClick() {
        // From history this just pops back. Otherwise it opens FastingActivity with fresh params
        // and the RemoveLastScreen action.
        if (requireParams().fromHistory) {
            router.goBack()
        } else {
            router.open(
                screen = FastingActivity,
                initialParams = FastingInitialParams(), action = ScreenAction.RemoveLastScreen
            )
        }

        // The exit event is tracked on both branches.
        fastingEventsUseCase.trackFasting2FastingEndedExit()
    }

    override fun onBackPressed(): Boolean {
        if (requireParams().fromHistory) {
            router.goBack()
        } else {
            router.open(
                screen = FastingActivity,
                initialParams = FastingInitialParams(), action = ScreenAction.RemoveLastScreen
            )
        }
        // Returning true marks the back press as handled. Routing matches onExitClick, but no
        // analytics event is sent.
        return true
    }

    fun onStoriesClicked(stickerView: WeakReference<View>) {
        // Tracking sits in doFinally, so the stories event fires whether the intent arrives, fails
        // or the subscription is disposed.
        fastingResultMapper.getSharingIntent(stickerView)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { trackFasting2SharedStories() }
            .subscribe({ intent: Intent ->
                val activity = activityWeakReference.get()
                // The activity may already be gone; then nothing is launched.
                if (activity == null) return@subscribe
                // Launches only when some app resolves the intent, because startActivityForResult
                // would otherwise throw.
                if (activity.packageManager.resolveActivity(intent, 0) != null) {
                    activity.startActivityForResult(intent, 0)
                }
            }, { e: Throwable? -> Timber.d(e) })
            .unsubscribeOnDestroy()
    }

    /**
     * Loads the active scheme so the event carries its analytics name; failures are only logged.
     */
    private fun trackFasting2SharedStories() {
        schemeGetUseCase.getActiveScheme()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ scheme ->
                fastingEventsUseCase.trackFasting2SharedStories(
                    "fasting_end",
                    scheme.analyticsName
                )
            }, { e -> Timber.e(e) })
            .unsubscribeOnDestroy()
    }

    /**
     * Every attach starts a new clock subscription and reloads the data.
     */
    override fun onViewAttached() {
        observeTime()
        fillData()
    }

    private fun observeTime() {
        // With delay 0 and interval 1 in minutes, the first tick comes at once and then one per
        // minute. Attached at 10:00:30, updates come at 10:00:30, 10:01:30, and so on.
        Observable.interval(
            CLOCK_TIMER_INITIAL_DELAY,
            CLOCK_TIMER_INTERVAL,
            TimeUnit.MINUTES
        )
            .subscribeOnIo()
            .map { clockMapper.getTimeProgressValue() }
            .observeOnMainThread()
            .subscribe({ time ->
                view?.setCurrentTime(time)
            }, { Timber.e(it) }).unsubscribeOnDestroy()
    }

    private fun fillData() {
        userGetUseCase.getShortUser()
            .map {
                // Pairs the greeting built from the user name with the result UI state of the
                // params' fasting model. The disk, fasting state and times views all take that
                // same state.
                fastingResultMapper.getTitleWithUserName(it.name) to
                        fastingProgressUiMapper.getFastingResultUiState(requireParams().fastingModel)
            }
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribe({
                it.apply {
                    view?.setCongratulationText(first)
                    view?.setDiskState(second)
                    view?.setFastingState(second)
                    view?.showTimes(second)
                    // The start-eating button is hidden when the screen was opened from history.
                    view?.setStartEatButtonVisible(!requireParams().fromHistory)
                }
            }, { Timber.e(it) }).unsubscribeOnDestroy()
    }

    fun setPlayerView(playerView: StyledPlayerView?) {
        // A null view is ignored and the player keeps its previous view.
        playerView?.let { player.setPlayerView(playerView = it) }
    }

    override fun onStart() {
        super.onStart()
        startPlayBackgroundVideo()
    }

    override fun onStop() {
        // Pausing here and playing again in onStart ties playback to the screen being visible.
        player.pause()
        super.onStop()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    private fun startPlayBackgroundVideo() {
        // Sets the media item afresh on every call, muted and not looping, then inits and plays.
        player.apply {
            setMediaItem(MediaItem.fromUri(fastingResultMapper.getBackgroundVideo()))
            setVolume(0f)
            setLoop(false)
            init()
        }
        player.play()
    }

    fun onGoToRationClick() {
        // Tracks started-eating with the scheme name, then runs startEating on the fasting model.
        // It goes back only after that completes; any error is logged and the screen stays open.
        schemeGetUseCase.getActiveScheme()
            .doOnSuccess { fastingEventsUseCase.trackFasting2StartedEating(it.analyticsName) }
            .flatMapCompletable {
                activeFastingSetUseCase.startEating(requireParams().fastingModel)
            }
            .observeOnMainThread()
            .subscribe({
                router.goBack(backTransaction = BackTransaction.FRAGMENT)
            }, { Timber.e(it) })
            .unsubscribeOnDestroy()
    }

    companion object {
        /**
         * Minutes used by Observable.interval in observeTime.
         */
        private const val CLOCK_TIMER_INITIAL_DELAY = 0L
        private const val CLOCK_TIMER_INTERVAL = 1L
    }
}
