package com.welvivex.training.ui

import android.content.Context
import com.welvivex.video.ui.player.Player2

/**
 * Holds one player of the workout screen (video, sound, voice or music), made on first use and
 * released by clear.
 */
open class PlayerManager(private val context: Context) {

    private var player: Player2? = null

    fun getPlayer(): Player2 = player ?: Player2(context).also { player = it }

    open fun setVolume(volume: Float) = getPlayer().setVolume(volume)

    open fun clear() {
        player?.release()
        player = null
    }
}
