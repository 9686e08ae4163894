/*
 * Registers one ContentObserver on the external images collection and, for each changed item URI,
 * queries that item's display name. When the name contains "screenshot" in any letter case, the
 * callback runs on the main thread, because the observer's Handler uses the main looper. start
 * replaces any earlier observer, so at most one is registered at a time. stop must be called to
 * unregister it.
 */
package com.welvivex.stories.ui.utils

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import javax.inject.Inject

/**
 * Tells when the user takes a screenshot: watches the pictures added to the device's media store
 * and reports those whose file name says they are screenshots.
 */
class ScreenshotDetector @Inject constructor(private val context: Context) {

    /**
     * Null whenever nothing is registered.
     */
    private var observer: ContentObserver? = null

    fun start(onScreenshot: () -> Unit) {
        // Unregisters a previous observer so that repeated start calls do not stack callbacks.
        stop()
        observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                // Changes reported without a URI are ignored.
                if (uri != null && isScreenshot(uri)) onScreenshot()
            }
        }.also {
            // notifyForDescendants is true so that per-image URIs under the collection reach
            // onChange, not just the collection URI itself.
            context.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, it)
        }
    }

    fun stop() {
        observer?.let(context.contentResolver::unregisterContentObserver)
        observer = null
    }

    private fun isScreenshot(uri: Uri): Boolean =
        runCatching {
            // A thrown query error, a null cursor, an empty result or a null name all end as
            // false.
            context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DISPLAY_NAME), null, null, null)?.use { cursor ->
                cursor.moveToFirst() && cursor.getString(0).orEmpty().contains(SCREENSHOT, ignoreCase = true)
            }
        }.getOrNull() ?: false

    private companion object {
        const val SCREENSHOT = "screenshot"
    }
}
