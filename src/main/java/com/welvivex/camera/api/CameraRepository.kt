/*
 * Names the output file for each camera capture and handles the result that ImageCapture reports.
 * createPhotoFile builds a timestamped PNG path inside an app-named media folder, or inside
 * filesDir if that folder is not available. When a save succeeds, the file goes through
 * ImageUtils.rotateImageIfNeeded, then a media scan, and finally the listener registered through
 * onSuccess. Register that listener before the capture finishes, or the saved file is not passed
 * on. Errors are only logged.
 */
package com.welvivex.camera.api

import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap

import androidx.camera.core.ImageCapture

import com.welvivex.base.common.DateFormatUtils
import com.welvivex.camera.api.utils.ImageUtils

import java.io.File

import javax.inject.Inject

import timber.log.Timber

class CameraRepository @Inject constructor(
    private val context: Context,
    private val dateFormatUtils: DateFormatUtils
) : ImageCapture.OnImageSavedListener {

    companion object {
        private const val FILE_EXTENSION = ".png"
    }

    /**
     * Holds a single listener. Each onSuccess call replaces the previous one, and it stays null
     * until one is set.
     */
    private var successListener: ((File) -> Unit)? = null

    override fun onImageSaved(file: File) {
        ImageUtils.rotateImageIfNeeded(file)
        Timber.d("photo file was saved: $${file.name}")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Announce the new picture to other apps on older Android versions
            @Suppress("DEPRECATION")
            context.sendBroadcast(
                Intent(Camera.ACTION_NEW_PICTURE, Uri.fromFile(file))
            )
        }
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension)

        // Use MediaScannerConnection to ensure the image added to gallery
        MediaScannerConnection.scanFile(
            context,
            arrayOf(file.absolutePath),
            arrayOf(mimeType),
            null
        )
        // This runs once the scan has been requested, not when it finishes, because scanFile gets
        // no completion callback.
        successListener?.invoke(file)
    }

    override fun onError(useCaseError: ImageCapture.UseCaseError, message: String, cause: Throwable?) {
        Timber.e(cause, message)
    }

    fun onSuccess(listener: (File) -> Unit) {
        successListener = listener
    }

    /**
     * This only builds a path. Nothing is written to the file here, although the folder may be
     * created.
     */
    fun createPhotoFile(appName: String): File {
        return File(
            getOutputDirectory(appName),
            dateFormatUtils.getCameraDate(System.currentTimeMillis()) + FILE_EXTENSION
        )
    }

    private fun getOutputDirectory(appName: String): File {
        // Falls back to filesDir when there is no external media dir or the app folder could not
        // be made.
        return getExternalDirectory(appName) ?: context.filesDir
    }

    private fun getExternalDirectory(appName: String): File? {
        return context.externalMediaDirs.firstOrNull()?.let {
            File(it, appName).apply {
                // mkdirs returns false when the folder already exists, so its result is ignored
                // and exists() decides instead.
                mkdirs()
            }
        }?.takeIf { it.exists() }
    }
}
