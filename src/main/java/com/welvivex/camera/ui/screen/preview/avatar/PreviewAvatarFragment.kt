/*
 * Shows the photo at the path in PreviewInitialParams and lets the user make it their avatar, with
 * PreviewAvatarPresenter doing the upload. The fragment wires the buttons in onViewCreated, then
 * attaches the presenter, and detaches it in onDestroyView. The presenter reports back through the
 * PreviewAvatarView callbacks: showSaveProgress around the upload, then either onAvatarSaved or
 * showSaveError.
 */
package com.welvivex.camera.ui.screen.preview.avatar

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import com.welvivex.base.presentation.BaseFragment
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.visibleIf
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
 * Shows the photo just taken or picked; "Retake" goes back to the camera, "Save" makes it the
 * avatar and closes the camera.
 */
internal class PreviewAvatarFragment : BaseFragment(), PreviewAvatarView {

    companion object : FragmentScreen() {
        override val clazz get() = PreviewAvatarFragment::class.java
    }

    @Inject
    lateinit var presenter: PreviewAvatarPresenter

    /**
     * Built on first use, so it is created only after the fragment is attached; ACTIVITY level
     * lets the save path close the whole camera activity.
     */
    private val router: Router by lazy { MainRouter().init(this, RoutingLevel.ACTIVITY) }

    private val initialParams: PreviewInitialParams by lazy {
        // Throws IllegalArgumentException when the screen was opened without PreviewInitialParams,
        // on the first read in onViewCreated.
        requireNotNull(getInitialParams<PreviewInitialParams>())
    }

    override fun getViewResId(): Int = R.layout.fragment_camera_preview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, which reads presenter for the save click and onAttach.
        CameraComponent.build().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageView = view.findViewById<ImageView>(R.id.previewImageView)
        ImageLoader.with(imageView).load(File(initialParams.filePath)).draw(imageView)
        // A plain back step with no result, so the camera screen underneath shows again.
        view.findViewById<View>(R.id.previewRetakeButton).setOnClickListener { router.goBack() }
        view.findViewById<View>(R.id.previewSaveButton).setOnClickListener {
            presenter.onSaveClick(initialParams.filePath)
        }
        // Attached last, once the buttons are wired; onDestroyView detaches it before super, so
        // the callbacks below only run while the view exists.
        presenter.onAttach(this)
    }

    override fun showSaveProgress(show: Boolean) {
        // requireView throws when there is no view, so this holds only between onViewCreated and
        // onDestroyView.
        requireView().findViewById<ProgressBar>(R.id.previewProgressView).visibleIf { show }
        // Disabled while the upload runs, so a second tap cannot start a second upload.
        requireView().findViewById<View>(R.id.previewSaveButton).isEnabled = !show
    }

    override fun onAvatarSaved() {
        router.goBack(backTransaction = BackTransaction.ACTIVITY, resultCode = ResultCode.SUCCESS)
    }

    override fun showSaveError() {
        // The screen stays open, so the user can tap Save again.
        Toast.makeText(requireContext(), R.string.camera_preview_save_error, Toast.LENGTH_LONG).show()
    }

    override fun onDestroyView() {
        presenter.onDetach()
        super.onDestroyView()
    }
}
