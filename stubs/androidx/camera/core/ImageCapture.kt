/*
 * Stand-in for ImageCapture of the early CameraX alpha (androidx.camera:camera-core 1.0.0-alpha,
 * not served here; the served 1.5/1.6 lack these types): the saved-picture callback, and taking a
 * picture. There is no camera here: a picture is a small image of one solid colour (one colour
 * for each lens), written as PNG to the file given.
 */
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

class ImageCapture internal constructor(private val lensFacing: CameraX.LensFacing) {

    /**
     * Told once per picture, on the main thread: the file it was written to, or why it failed.
     */
    interface OnImageSavedListener {
        fun onImageSaved(file: File)

        fun onError(useCaseError: UseCaseError, message: String, cause: Throwable?)
    }

    enum class UseCaseError {
        UNKNOWN_ERROR,
        FILE_IO_ERROR
    }

    /** Writes the picture to [file] off the main thread and tells [listener] on it. */
    internal fun takePicture(file: File, listener: OnImageSavedListener) {
        val main = Handler(Looper.getMainLooper())
        writer.execute {
            try {
                val picture = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
                picture.eraseColor(lensFacing.color)
                file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
                main.post { listener.onImageSaved(file) }
            } catch (e: IOException) {
                main.post { listener.onError(UseCaseError.FILE_IO_ERROR, "Failed to write ${file.path}", e) }
            }
        }
    }

    private companion object {
        const val WIDTH = 48
        const val HEIGHT = 64
        val writer = Executors.newSingleThreadExecutor()
    }
}

/** The colour of the pictures of each lens, so they tell apart. */
internal val CameraX.LensFacing.color: Int
    get() = when (this) {
        CameraX.LensFacing.BACK -> Color.rgb(0x3D, 0x7A, 0xC2)
        CameraX.LensFacing.FRONT -> Color.rgb(0xC2, 0x8B, 0x3D)
    }
