/*
 * Marker view type for the permission screen; it declares no methods.
 */
package com.welvivex.camera.ui.screen.permissions

import com.welvivex.base.presentation.base.MvpView

interface CameraPermissionView : MvpView
