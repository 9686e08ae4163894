/*
 * A presenter with no behaviour beyond what BasePresenter provides.
 */
package com.welvivex.camera.ui.screen.permissions

import com.welvivex.base.presentation.base.BasePresenter
import javax.inject.Inject

class CameraPermissionPresenter @Inject constructor() : BasePresenter<CameraPermissionView>()
