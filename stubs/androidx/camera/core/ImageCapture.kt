/*
 * Stand-in for ImageCapture of the early CameraX alpha (androidx.camera:camera-core 1.0.0-alpha,
 * not served here; the served 1.5/1.6 lack these types): the saved-picture callback only.
 */
package androidx.camera.core

import java.io.File

class ImageCapture private constructor() {

    /**
     * Told once per picture: the file it was written to, or why it failed.
     */
    interface OnImageSavedListener {
        fun onImageSaved(file: File)

        fun onError(useCaseError: UseCaseError, message: String, cause: Throwable?)
    }

    enum class UseCaseError {
        UNKNOWN_ERROR,
        FILE_IO_ERROR
    }
}
