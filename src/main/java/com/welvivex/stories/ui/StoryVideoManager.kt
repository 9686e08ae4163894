/*
 * Wraps one lazily created Player2 for story video slides, scoped per presentation, and passes its
 * ready event on to every registered listener. A caller attaches a view and sets a URL, which
 * prepares the player and installs the ready action. After that it drives play, pause, repeat and
 * release.
 */
package com.welvivex.stories.ui

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.video.ui.player.OnFinishPlayCallback
import com.welvivex.video.ui.player.Player2
import javax.inject.Inject

@PerPresentation
internal class StoryVideoManager @Inject constructor(
    private val context: Context
) {
    /**
     * Created on first use, so no player exists until some method touches it.
     */
    private val player by lazy { Player2(context) }
    private val readyPlayListeners = mutableListOf<OnReadyPlayListener>()

    fun setPlayerView(view: StyledPlayerView) {
        player.setPlayerView(view)
    }

    fun addOnReadyPlayListener(listener: OnReadyPlayListener) {
        readyPlayListeners.add(listener)
    }

    fun removeOnReadyPlayListener(listener: OnReadyPlayListener) {
        readyPlayListeners.remove(listener)
    }

    fun setVideoUrl(videoUrl: String) {
        player.setMediaItem(MediaItem.fromUri(videoUrl))
        player.init(true)
        // The action walks the listener list only when it fires, so listeners added after this
        // call are still notified.
        player.setOnReadyAction { player ->
            readyPlayListeners.forEach { listener ->
                listener.onReadyPlay(player)
            }
        }
    }

    fun play() = player.play()
    fun pause() = player.pause()
    fun repeat() {
        player.repeat()
        play()
    }

    fun release() = player.release()

    fun setFinishCallback(finishAction: () -> Unit) {
        player.setPlayerStateChangeListener(
            OnFinishPlayCallback { finishAction.invoke() }
        )
    }

    fun interface OnReadyPlayListener {
        fun onReadyPlay(player: Player)
    }
}
