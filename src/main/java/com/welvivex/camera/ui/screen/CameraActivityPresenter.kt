/*
 * Presenter for the camera activity. It stores the router and the capture parameters passed to
 * init. Once a view attaches, it opens the camera permission screen and forwards those parameters
 * to it.
 */
package com.welvivex.camera.ui.screen

import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.camera.ui.screen.capture.CameraCaptureInitialParams
import com.welvivex.camera.ui.screen.permissions.CameraPermissionFragment
import com.welvivex.navigation.presentation.router.Router
import javax.inject.Inject

internal class CameraActivityPresenter @Inject constructor() : BasePresenter<CameraActivityView>() {

    /**
     * Both fields are set only by init. Attaching a view before init would throw when the router
     * is read.
     */
    private lateinit var router: Router
    private lateinit var cameraCaptureInitialParams: CameraCaptureInitialParams

    fun init(
        router: Router,
        cameraCaptureInitialParams: CameraCaptureInitialParams
    ) {
        this.router = router
        this.cameraCaptureInitialParams = cameraCaptureInitialParams
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // The permission screen always opens first and receives the capture parameters to pass
        // along.
        router.open(CameraPermissionFragment, cameraCaptureInitialParams)
    }
}
