package com.welvivex.training.ui

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welvivex.base.common.Directory
import com.welvivex.training.api.VoiceVolumeGetUseCase
import com.welvivex.training.api.model.DataModel
import com.welvivex.video.ui.player.OnFinishPlayCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Plays an exercise, tutorial or rest video in its player view. The videos speak, so they play at
 * the voice volume of the training settings unless a volume is set (the muted rest preview).
 */
class VideoPlayerManager @Inject constructor(
    private val directory: Directory,
    private val voiceVolumeGetUseCase: VoiceVolumeGetUseCase,
    context: Context
) : PlayerManager(context) {

    private var playerView: StyledPlayerView? = null
    private var voiceVolume = 1f
    private var fixedVolume: Float? = null
    private var volumeDisposable: Disposable? = null

    fun setPlayerView(playerView: StyledPlayerView) {
        this.playerView = playerView
        getPlayer().setPlayerView(playerView)
    }

    /**
     * Loads [data] from its start; the player starts as soon as it is ready unless [playWhenReady]
     * is false.
     */
    fun init(data: DataModel, loop: Boolean = false, playWhenReady: Boolean = true) {
        fixedVolume = null
        observeVoiceVolume()
        with(getPlayer()) {
            playerView?.let(::setPlayerView)
            setLoop(loop)
            setMediaItem(MediaItem.fromUri(data.uri))
            init(resetPosition = true)
            setVolume(voiceVolume)
            if (playWhenReady) play() else pause()
        }
    }

    fun play() = getPlayer().play()

    fun pause() = getPlayer().pause()

    fun seekTo(position: Long) = getPlayer().seekTo(position)

    override fun setVolume(volume: Float) {
        fixedVolume = volume
        getPlayer().setVolume(volume)
    }

    /**
     * [listener] runs each time the video plays to its end.
     */
    fun setFinishedListener(listener: () -> Unit) {
        getPlayer().setPlayerStateChangeListener(object : OnFinishPlayCallback {
            override fun onFinish() = listener()
        })
    }

    /**
     * The frame on screen, saved as a picture for the pause screen; null when there is none.
     */
    fun getLastFramePath(): String? =
        getPlayer().getCurrentFrame()
            ?.let { directory.writeBitmapToFile(it, LAST_FRAME, directory.fileDirectory.absolutePath) }
            ?.absolutePath

    private fun observeVoiceVolume() {
        if (volumeDisposable != null) return
        volumeDisposable = voiceVolumeGetUseCase.observeVoiceVolume()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ volume ->
                voiceVolume = volume
                if (fixedVolume == null) getPlayer().setVolume(volume)
            }, Timber::e)
    }

    override fun clear() {
        volumeDisposable?.dispose()
        volumeDisposable = null
        super.clear()
    }

    private companion object {
        const val LAST_FRAME = "training_last_frame.jpg"
    }
}
