/*
 * Crops bitmaps to a circle by handing both the transform and the cache key to Glide's CircleCrop,
 * exposed as an ImageTransform.
 */
package com.welvivex.base.presentation.image.transform

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.CircleCrop

import java.security.MessageDigest

class CircleTransform : ImageTransform<Bitmap> {

    private val transform = CircleCrop()

    /**
     * Writing CircleCrop's own key makes these results cache exactly as a plain CircleCrop would.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        transform.updateDiskCacheKey(messageDigest)
    }

    override fun transform(
        context: Context,
        resource: Resource<Bitmap>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Bitmap> {
        return transform.transform(context, resource, outWidth, outHeight)
    }
}
