/*
 * Marker view contract for the camera activity, adding nothing to MvpView.
 */
package com.welvivex.camera.ui.screen

import com.welvivex.base.presentation.base.MvpView

internal interface CameraActivityView : MvpView
