package com.welvivex.video.ui.player

/**
 * Listener with a single no-argument hook for the end of playback.
 */
interface OnFinishPlayCallback {
    fun onFinish()
}
