/*
 * Rounds each bitmap corner by its own radius. Both drawing and the cache key go to one
 * GranularRoundedCorners built from the four values.
 */
package com.welvivex.base.presentation.image.transform

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners

import java.security.MessageDigest

class RoundCorners(
    topLeft: Float,
    topRight: Float,
    bottomRight: Float,
    bottomLeft: Float
) : ImageTransform<Bitmap> {
    /**
     * Int radii are widened to Float. Corners run clockwise from top-left, so RoundCorners(8, 8,
     * 0, 0) rounds only the top two.
     */
    constructor(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) :
        this(topLeft.toFloat(), topRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat())

    private val transformation = GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        transformation.updateDiskCacheKey(messageDigest)
    }

    override fun transform(
        context: Context,
        resource: Resource<Bitmap>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Bitmap> = transformation.transform(context, resource, outWidth, outHeight)
}
