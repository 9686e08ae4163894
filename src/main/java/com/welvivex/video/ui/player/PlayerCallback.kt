/*
 * Callback for playback state changes and errors; both methods default to no-ops.
 */
package com.welvivex.video.ui.player

interface PlayerCallback {
    fun onStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    fun onError(e: Exception) {}
}
