/*
 * Builds a story-sharing Intent from an on-screen sticker view and an optional background image
 * URL. The sticker view is drawn to a bitmap on the main thread. That bitmap is then written to a
 * file through FileUtils and turned into a Uri on the computation scheduler. With a background
 * URL, Glide loads and blurs the image, which is saved the same way, and the two Uris are zipped
 * into one Intent; without one, the Intent carries the sticker alone. Read access to each Uri is
 * granted to the target package inside the Intent builder, so it happens before the Intent is
 * emitted.
 */
package com.welvivex.running.ui.screen.finish

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.core.view.drawToBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welvivex.base.common.FileUtils
import com.welvivex.base.presentation.image.transform.BlurTransform
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import javax.inject.Inject

class FinishMapper @Inject constructor(
    val fileUtils: FileUtils,
    private val context: Context
) {

    fun getSharingIntent(
        stickerViewReference: WeakReference<View>,
        backgroundImageUrl: String?
    ): Single<Intent> {
        // Drawing a view must happen on the main thread, hence subscribeOn(mainThread).
        // requireNotNull fails the Single if the view was already garbage-collected, and
        // drawToBitmap throws if the view is not laid out.
        val screenshotSingle = Single.fromCallable { requireNotNull(stickerViewReference.get()).drawToBitmap() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.computation())
        // File writing and Uri creation run after observeOn, so they stay off the main thread.
        val stickerFileSingle = screenshotSingle.map { fileUtils.fileFrom(it) }
        val stickerUriSingle = stickerFileSingle.map { fileUtils.createUriFromFile(it) }

        return if (backgroundImageUrl != null) {
            // Wraps Glide's callback target in a Single: it finishes only when one of the target
            // callbacks below fires.
            val backgroundSingle = Single.create<Uri> { emitter ->
                Glide.with(context)
                    .asBitmap()
                    .load(backgroundImageUrl)
                    .transform(BlurTransform(context))
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // The blurred bitmap is persisted like the sticker so it can be shared
                            // by Uri.
                            val backgroundUri =
                                fileUtils.fileFrom(resource).let { fileUtils.createUriFromFile(it) }
                            emitter.onSuccess(backgroundUri)
                        }

                        // A cleared request ends the Single in error rather than leaving it
                        // pending.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            emitter.onError(IllegalStateException("onLoadCleared"))
                        }

                        // A failed load ends the Single in error, so the zip does not wait forever.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            emitter.tryOnError(IllegalStateException("onLoadFailed"))
                        }
                    })
            }.subscribeOn(Schedulers.computation())
            // zip waits for both the sticker Uri and the background Uri. If either fails, the
            // whole Single errors and no Intent is built.
            Single.zip(
                stickerUriSingle,
                backgroundSingle
            ) { stickerUri, backgroundUri ->
                return@zip Intent(INSTAGRAM_ACTION_ADD_TO_STORY).apply {
                    putExtra(INSTAGRAM_SOURCE_APPLICATION_NAME, context.packageName)
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    // The background goes in as the Intent's data and type, while the sticker
                    // travels as an extra.
                    setDataAndType(backgroundUri, fileUtils.getType(backgroundUri))
                    putExtra(INSTAGRAM_STICKER_URI_NAME, stickerUri)

                    // FLAG_GRANT_READ_URI_PERMISSION only covers the data and clip data, not
                    // extras. The sticker Uri therefore needs this explicit grant to the target
                    // package.
                    context.grantUriPermission(
                        INSTAGRAM_PACKAGE_ID,
                        stickerUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    context.grantUriPermission(
                        INSTAGRAM_PACKAGE_ID,
                        backgroundUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
            }
        } else {
            // Without a background, no data is set and the Intent type is taken from the sticker
            // Uri.
            stickerUriSingle
                .map { stickerUri ->
                    Intent(INSTAGRAM_ACTION_ADD_TO_STORY).apply {
                        putExtra(INSTAGRAM_SOURCE_APPLICATION_NAME, context.packageName)
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        putExtra(INSTAGRAM_STICKER_URI_NAME, stickerUri)
                        type = fileUtils.getType(stickerUri)
                        context.grantUriPermission(
                            INSTAGRAM_PACKAGE_ID,
                            stickerUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                }
        }
    }

    companion object {
        private const val INSTAGRAM_ACTION_ADD_TO_STORY = "com.instagram.share.ADD_TO_STORY"
        private const val INSTAGRAM_PACKAGE_ID = "com.instagram.android"
        private const val INSTAGRAM_SOURCE_APPLICATION_NAME = "source_application"
        private const val INSTAGRAM_STICKER_URI_NAME = "interactive_asset_uri"
        private const val INSTAGRAM_TOP_BACKGROUND_COLOR = "top_background_color"
        private const val INSTAGRAM_BOTTOM_BACKGROUND_COLOR = "bottom_background_color"
    }
}
