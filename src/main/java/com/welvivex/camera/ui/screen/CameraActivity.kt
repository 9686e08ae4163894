/*
 * Hosts the camera flow's fragments inside a single container. onCreate injects the activity,
 * gives the presenter the router and the launch parameters, and attaches the view. The presenter
 * then opens the first fragment. onDestroy detaches the presenter, and the back button is routed
 * through the router.
 */
package com.welvivex.camera.ui.screen

import android.os.Bundle
import com.welvivex.base.presentation.base.BaseActivity
import com.welvivex.camera.ui.CameraComponent
import com.welvivex.camera.ui.R
import com.welvivex.camera.ui.screen.capture.CameraCaptureInitialParams
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.screen.activity.ActivityScreen
import com.welvivex.navigation.presentation.screen.activity.getInitialParams
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import javax.inject.Inject

internal class CameraActivity : BaseActivity(), HasFragmentContainer, CameraActivityView {

    /**
     * Makes the activity addressable as a navigation screen through its class.
     */
    companion object : ActivityScreen() {
        override val clazz: Class<CameraActivity>
            get() = CameraActivity::class.java
    }

    @Inject
    lateinit var presenter: CameraActivityPresenter

    override val layoutResId: Int
        get() = R.layout.activity_camera
    override fun getFragmentContainerId(): Int = R.id.fragmentContainer

    /**
     * Built lazily on first use, after the activity exists, because the router is initialized with
     * this activity.
     */
    private val router: Router by lazy {
        MainRouter().init(this)
    }

    /**
     * Launch parameters are read lazily, on first access in onCreate.
     */
    private val initialParams: CameraCaptureInitialParams by lazy {
        getInitialParams<CameraCaptureInitialParams>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the presenter is touched, because the lateinit presenter throws if read
        // before injection.
        CameraComponent.build().inject(this)
        // init must precede onAttach, since attaching makes the presenter use the router and
        // params.
        presenter.init(router, initialParams)
        presenter.onAttach(this)
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy lets the presenter release the view while the activity
        // is still intact.
        presenter.onDetach()
        super.onDestroy()
    }

    /**
     * The default back handling is not called, so the router alone decides what going back does.
     */
    override fun onBackPressed() {
        router.goBack()
    }
}
