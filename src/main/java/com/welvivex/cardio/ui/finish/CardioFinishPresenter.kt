/*
 * Drives the cardio finish screen from its initial params. The open event is tracked once, and the
 * view is re-rendered on every attach. A muted, looping background video plays between onStart and
 * onStop and is released in onDestroy. Sharing builds an intent from a sticker view and the
 * current video frame, launches it when an app can handle it, and tracks the share.
 */
package com.welvivex.cardio.ui.finish

import android.content.Context
import android.view.View
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.cardio.api.analytics.CardioEventsUseCase
import com.welvivex.cardio.ui.training.CardioUiMapper
import com.welvivex.video.ui.player.Player2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.lang.ref.WeakReference
import javax.inject.Inject

@PerPresentation
class CardioFinishPresenter @Inject constructor(
    private val context: Context,
    private val cardioUiMapper: CardioUiMapper,
    private val cardioEventsUseCase: CardioEventsUseCase
) :
    BasePresenter<CardioFinishView, CardioFinishInitialParams>() {

    /**
     * Created on first use, either in setPlayerView or onStart, and kept for the presenter's whole
     * life until onDestroy releases it.
     */
    private val player: Player2 by lazy { Player2(context) }

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        // This runs only on the first attach, so re-attaching a view does not log the open event
        // again.
        cardioEventsUseCase.trackCardioFinishedOpen(
            requireParams().analyticsPlanned,
            requireParams().analyticsActual,
            requireParams().analyticsId
        )
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // Every newly attached view receives the params, so a recreated view is filled in again.
        view.showState(requireParams())
    }

    fun setPlayerView(playerView: StyledPlayerView?) {
        // A null player view is ignored, and the player keeps any surface it already had.
        playerView?.let(player::setPlayerView)
    }

    override fun onStart() {
        super.onStart()
        startPlayBackgroundVideo()
    }

    override fun onStop() {
        player.pause()
        super.onStop()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    /**
     * This runs on every onStart, so the media item is set and init is called again each time the
     * screen comes back. Zero volume and looping make it a silent background.
     */
    private fun startPlayBackgroundVideo() {
        player.apply {
            setMediaItem(MediaItem.fromUri(requireParams().finishVideo))
            setVolume(0f)
            setLoop(true)
            init(true)
            play()
        }
    }

    fun shareStoriesAction(stickerViewReference: WeakReference<View>) {
        // The frame is captured at the moment of the tap. The sticker view is passed by weak
        // reference so the async work does not hold on to it.
        val disposable = cardioUiMapper.getSharingIntent(stickerViewReference, player.getCurrentFrame())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ intent ->
                with(activityWeakReference.get()) {
                    // Nothing is launched when the activity is gone or no app resolves the intent.
                    // The share event is still tracked in both cases.
                    if (this?.packageManager?.resolveActivity(intent, 0) != null) {
                        startActivityForResult(intent, 0)
                    }
                    cardioEventsUseCase.trackCardioFinishShared(
                        requireParams().analyticsPlanned,
                        requireParams().analyticsActual,
                        requireParams().analyticsId
                    )
                }
            }, Timber::d)

        // The subscription is disposed when the presenter is destroyed.
        disposable.unsubscribeOnDestroy()
    }

    fun closeAction() {
        router.goBack()
    }
}
