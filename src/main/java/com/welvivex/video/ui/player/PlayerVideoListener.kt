/*
 * Video rendering events, all optional; onSurfaceDestroyed returns false unless it is overridden.
 */
package com.welvivex.video.ui.player

import android.graphics.SurfaceTexture

interface PlayerVideoListener {
    fun onSurfaceTextureUpdate(surface: SurfaceTexture) {}
    fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWithHeightRatio: Float) {}
    fun onRendererFirstFrame() {}
    fun onSurfaceDestroyed(surface: SurfaceTexture): Boolean = false
}
