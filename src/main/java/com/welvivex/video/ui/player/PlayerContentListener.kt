/*
 * Listener told when content playback starts and ends; implementers must handle both events.
 */
package com.welvivex.video.ui.player

interface PlayerContentListener {
    fun onEndPlayingContent()
    fun onStartPlayingContent()
}
