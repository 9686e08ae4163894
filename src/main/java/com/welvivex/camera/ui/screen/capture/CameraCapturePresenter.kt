/*
 * Drives photo capture and camera switching on a CameraView passed in through init, and shows
 * progress on the attached view while a capture runs. init must run before takePhoto or
 * switchCamera because the view is held in a lateinit field. onDetach unbinds every CameraX
 * binding.
 */
package com.welvivex.camera.ui.screen.capture

import androidx.camera.core.CameraX
import androidx.camera.view.CameraView
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.camera.api.CameraRepository
import com.welvivex.camera.ui.R
import java.io.File
import javax.inject.Inject

class CameraCapturePresenter @Inject constructor(private val cameraRepository: CameraRepository,
                                                 private val resourceWrapper: ResourceWrapper) : BasePresenter<CameraCaptureView>() {

    private lateinit var cameraTextureView: CameraView

    fun init(cameraTextureView: CameraView) {
        this.cameraTextureView = cameraTextureView
    }

    fun takePhoto(success: (File) -> Unit) {
        view?.showCaptureProgress()
        // The handler is registered before takePicture so that it is already in place when
        // cameraRepository, given to takePicture as the capture listener, reports the saved file.
        cameraRepository.onSuccess { file ->
            view?.hideCaptureProgress()
            success.invoke(file)
        }

        val photoFile = cameraRepository.createPhotoFile(resourceWrapper.getString(R.string.app_name))
        cameraTextureView.takePicture(photoFile, cameraRepository)
    }

    fun switchCamera() {
        cameraTextureView.toggleCamera()
    }

    override fun onDetach() {
        CameraX.unbindAll()
        super.onDetach()
    }
}
