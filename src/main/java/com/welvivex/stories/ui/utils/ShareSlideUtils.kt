/*
 * Turns a slide picture into an Intent in two stages. On the main thread, a detached ShareView
 * loads the image; once it is ready, the view is measured and laid out at screen size and drawn to
 * a bitmap. On an io thread, the bitmap is written into the external cache directory and turned
 * into a content URI. The Instagram package is granted read access to that URI, which is wrapped
 * in an "add to story" Intent. A failed load, a failed write or a missing cache directory ends the
 * Single with an error.
 */
package com.welvivex.stories.ui.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap
import com.welvivex.base.common.Directory
import com.welvivex.base.common.FileUtils
import com.welvivex.stories.ui.view.ShareView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * Shares a story slide to Instagram stories: the slide's picture is drawn in a [ShareView], saved
 * in the shared cache, and handed to Instagram's "add to story" action.
 */
class ShareSlideUtils @Inject constructor(
    private val context: Context,
    private val fileUtils: FileUtils,
    private val directory: Directory,
) {

    /**
     * Cold: the view is created and the image loaded only when the Single is subscribed, and again
     * on each new subscription.
     */
    fun getSharingIntent(imageUrl: String): Single<Intent> =
        Single.create<Bitmap> { emitter ->
            val shareView = ShareView(context)
            // The first lambda runs once the picture is in the view; the second turns a load
            // failure into onError, replacing a null cause with an IllegalStateException that
            // names the URL.
            shareView.setSlideImage(imageUrl, {
                // The ShareView is never attached to a window, so it has no size until measured
                // and laid out by hand. drawToBitmap fails on a view that has not been laid out.
                // The EXACTLY specs force full screen size: a 1080×2340 display yields a 1080×2340
                // bitmap.
                val width = context.resources.displayMetrics.widthPixels
                val height = context.resources.displayMetrics.heightPixels
                shareView.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
                )
                shareView.layout(0, 0, width, height)
                emitter.onSuccess(shareView.drawToBitmap())
            }, { emitter.tryOnError(it ?: IllegalStateException("slide picture not loaded: $imageUrl")) })
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .map { bitmap ->
                val file = requireNotNull(directory.writeBitmapToFile(bitmap, SLIDE_FILE_NAME, requireNotNull(context.externalCacheDir).path))
                // The uri comes from fileUtils.createUriFromFile and is what Instagram will read.
                val uri = fileUtils.createUriFromFile(file)
                // The package gets an explicit read grant in addition to the Intent flag set
                // below.
                context.grantUriPermission(INSTAGRAM_PACKAGE_ID, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                Intent(INSTAGRAM_ACTION_ADD_TO_STORY).apply {
                    putExtra(INSTAGRAM_SOURCE_APPLICATION_NAME, context.packageName)
                    setDataAndType(uri, fileUtils.getTypeFromFile(file))
                    // Assigning flags replaces any earlier flags with just the read grant.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
            }

    private companion object {
        const val INSTAGRAM_ACTION_ADD_TO_STORY = "com.instagram.share.ADD_TO_STORY"
        const val INSTAGRAM_SOURCE_APPLICATION_NAME = "source_application"
        const val INSTAGRAM_PACKAGE_ID = "com.instagram.android"
        const val SLIDE_FILE_NAME = "story_slide.jpg"
    }
}
