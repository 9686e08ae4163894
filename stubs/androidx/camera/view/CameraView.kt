/*
 * Stand-in for CameraView of the early CameraX alpha (androidx.camera:camera-view 1.0.0-alpha,
 * not served here): the viewfinder, which shows the colour of the lens in use (there is no camera
 * here), takes pictures while bound to a lifecycle, and switches between the back and front lens.
 */
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.CameraX
import androidx.camera.core.ImageCapture
import androidx.camera.core.color
import androidx.lifecycle.LifecycleOwner
import java.io.File

class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var lensFacing = CameraX.LensFacing.BACK

    init {
        setBackgroundColor(lensFacing.color)
    }

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner) {
        CameraX.bind(this, lifecycleOwner)
    }

    fun takePicture(file: File, listener: ImageCapture.OnImageSavedListener) {
        if (!CameraX.isBound(this)) {
            listener.onError(ImageCapture.UseCaseError.UNKNOWN_ERROR, "Camera is not bound to a lifecycle", null)
            return
        }
        ImageCapture(lensFacing).takePicture(file, listener)
    }

    fun toggleCamera() {
        lensFacing = if (lensFacing == CameraX.LensFacing.BACK) CameraX.LensFacing.FRONT else CameraX.LensFacing.BACK
        setBackgroundColor(lensFacing.color)
    }
}
