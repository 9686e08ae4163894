/*
 * View contract for showing and hiding progress during a capture.
 */
package com.welvivex.camera.ui.screen.capture

import com.welvivex.base.presentation.base.MvpView

interface CameraCaptureView : MvpView {
    fun showCaptureProgress()
    fun hideCaptureProgress()
}
