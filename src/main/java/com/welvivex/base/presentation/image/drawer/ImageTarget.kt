/*
 * A BitmapImageViewTarget that still puts the bitmap or error drawable on the ImageView and then
 * reports the result to the callbacks.
 */
package com.welvivex.base.presentation.image.drawer

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition

class ImageTarget(
    imageView: ImageView,
    private val onSuccess: (bitmap: Bitmap) -> Unit,
    private val onFailed: (errorDrawable: Drawable?) -> Unit
) : BitmapImageViewTarget(imageView) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        onFailed.invoke(errorDrawable)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // super runs first, so the view already shows the bitmap when onSuccess receives it.
        super.onResourceReady(resource, transition)
        onSuccess.invoke(resource)
    }
}
