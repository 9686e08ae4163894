/*
 * Plays a looped, muted intro video, waits for the view's animation to finish and then replaces
 * this screen with the program summary. The player is built lazily on first use and is bound to a
 * view through setPlayerView. It is started on every view attach and released on destroy. When the
 * animation ends, a three-second timer on the main thread triggers navigation. If the screen
 * returns to the foreground after the animation has already ended, onStart navigates at once. A
 * generation-start event is tracked once, when the presenter is constructed.
 */
package com.welvivex.programgeneration.ui.video

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.navigation.presentation.screen.ScreenAction
import com.welvivex.programgeneration.api.ProgramGenerationEventUseCase
import com.welvivex.programgeneration.ui.summary.ProgramSummaryFragment
import com.welvivex.video.ui.player.Player2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@PerPresentation
class ProgramGenerationPresenter @Inject constructor(
    private val context: Context,
    private val programGenerationEventUseCase: ProgramGenerationEventUseCase
) : BasePresenter<ProgramGenerationView, InitialParams>() {

    /**
     * Only onAnimationEnd sets this and only onStart reads it. Once it is true, it is never reset.
     */
    private var animationEnded: Boolean = false

    /**
     * The player is created on first access, from either setPlayerView or onViewAttached. The
     * asset video, looping and volume are set before init.
     */
    private val player: Player2 by lazy {
        Player2(context).apply {
            setMediaItem(MediaItem.fromUri(FILE_NAME))
            setLoop(true)
            setVolume(VOLUME_LEVEL)
            init()
        }
    }

    fun setPlayerView(playerView: StyledPlayerView) {
        player.setPlayerView(playerView)
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // Sets the player up again when a kept presenter released it at destroy.
        player.init()
        player.play()
        view.startAnimation()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    init {
        programGenerationEventUseCase.trackProgramGenerateStart()
    }

    fun onAnimationEnd() {
        animationEnded = true

        // Leave the screen a few seconds after the animation has finished
        Completable.timer(3L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete()
            .subscribe(
                {
                    navigateToNextScreen()
                },
                {
                    Timber.e(it)
                }
            )
            .unsubscribeOnDestroy()
    }

    override fun onStart() {
        super.onStart()
        if (animationEnded) {
            navigateToNextScreen()
        }
    }

    private fun navigateToNextScreen() {
        router.open(ProgramSummaryFragment, action = ScreenAction.RemoveLastScreen)
    }

    companion object {
        private const val FILE_NAME = "file:///android_asset/video/program_generation.webm"
        private const val VOLUME_LEVEL = 0f
    }
}
