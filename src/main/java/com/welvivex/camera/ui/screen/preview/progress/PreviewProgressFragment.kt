/*
 * Shows the photo at the path in PreviewInitialParams for the progress flow, with no upload. Save
 * ends the camera activity with SUCCESS and returns the same params as result data; Retake steps
 * back one screen. The presenter has no logic, but it is attached after the views are wired and
 * detached before the view is destroyed, like the avatar preview.
 */
package com.welvivex.camera.ui.screen.preview.progress

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.camera.ui.CameraComponent
import com.welvivex.camera.ui.R
import com.welvivex.camera.ui.screen.preview.PreviewInitialParams
import com.welvivex.navigation.presentation.BackTransaction
import com.welvivex.navigation.presentation.ResultCode
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.router.Router
import com.welvivex.navigation.presentation.router.RoutingLevel
import com.welvivex.navigation.presentation.screen.fragment.FragmentScreen
import com.welvivex.navigation.presentation.screen.fragment.getInitialParams
import java.io.File
import javax.inject.Inject

/**
 * Shows a photo for the photo progress; "Retake" goes back to the camera, "Save" closes the camera
 * and hands the photo (its PreviewInitialParams) to the progress screen that opened it.
 */
internal class PreviewProgressFragment : BaseFragment(), PreviewProgressView {

    companion object : FragmentScreen() {
        override val clazz get() = PreviewProgressFragment::class.java
    }

    @Inject
    lateinit var presenter: PreviewProgressPresenter

    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }

    private val initialParams: PreviewInitialParams by lazy {
        // Throws IllegalArgumentException when no PreviewInitialParams were passed in.
        requireNotNull(getInitialParams<PreviewInitialParams>())
    }

    override fun getViewResId(): Int = R.layout.fragment_camera_preview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills presenter before onViewCreated attaches it.
        CameraComponent.build().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageView = view.findViewById<ImageView>(R.id.previewImageView)
        ImageLoader.with(imageView).load(File(initialParams.filePath)).draw(imageView)
        // No result is sent, so the camera stays open for another shot.
        view.findViewById<View>(R.id.previewRetakeButton).setOnClickListener { router.goBack() }
        view.findViewById<View>(R.id.previewSaveButton).setOnClickListener {
            // The result data is the same PreviewInitialParams object this screen got, so the
            // receiver reads filePath from it.
            router.goBack(
                backTransaction = BackTransaction.ACTIVITY,
                resultCode = ResultCode.SUCCESS,
                resultData = initialParams
            )
        }
        // Paired with onDetach in onDestroyView, even though the presenter has no logic.
        presenter.onAttach(this)
    }

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }
}
