package com.welvivex.training.ui

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.welvivex.training.api.model.DataModel
import javax.inject.Inject

/**
 * Plays a short sound of the workout: the prepare tick or the finish signal.
 */
class AudioPlayerManager @Inject constructor(context: Context) : PlayerManager(context) {

    fun init(data: DataModel) {
        getPlayer().setMediaItem(MediaItem.fromUri(data.uri))
        getPlayer().init(resetPosition = true)
    }

    fun play() = getPlayer().play()
}
