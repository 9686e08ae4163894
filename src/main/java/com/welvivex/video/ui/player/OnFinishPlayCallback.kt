/*
 * Single-method callback signalling that playback has finished.
 */
package com.welvivex.video.ui.player

fun interface OnFinishPlayCallback {
    fun onFinish()
}
