/*
 * Blurs bitmaps for Glide with the RenderScript blur intrinsic at a fixed radius. transform copies
 * the source into a mutable ARGB_8888 bitmap, blurs it through two allocations and writes the
 * result back into that copy. Every instance shares one RenderScript context held by the companion
 * object.
 */
package com.welvivex.base.presentation.image.transform

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

import java.security.MessageDigest

class BlurTransform(context: Context, private val radius: Float = 25f) :
    BitmapTransformation(),
    ImageTransform<Bitmap> {

    private val rs: RenderScript = obtainRenderScript(context)

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Copying leaves the source bitmap untouched and gives the four-bytes-per-pixel layout
        // that Element.U8_4 expects; pool, outWidth and outHeight are not used.
        val output = toTransform.copy(Bitmap.Config.ARGB_8888, true)
        val input = Allocation.createFromBitmap(
            rs,
            output,
            Allocation.MipmapControl.MIPMAP_FULL,
            Allocation.USAGE_SHARED
        )
        // The blur reads from input and writes into this separate allocation of the same type, and
        // copyTo then moves the result back into output.
        val target = Allocation.createTyped(rs, input.type)
        val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        try {
            script.apply {
                setInput(input)
                setRadius(radius)
                forEach(target)
            }
            target.copyTo(output)
        } finally {
            script.destroy()
            target.destroy()
            input.destroy()
        }
        return output
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Mixing in the radius keeps different radii apart in the cache; the default key is ID
        // followed by "25.0".
        messageDigest.update(("$ID$radius").toByteArray(CHARSET))
    }

    companion object {
        private const val ID = "com.welvivex.base.presentation.image.transform.BlurTransform"

        private var sharedRs: RenderScript? = null

        /**
         * Synchronized so that concurrent first calls create only one context, which is built from
         * the application context.
         */
        @Synchronized
        private fun obtainRenderScript(context: Context): RenderScript =
            sharedRs ?: RenderScript.create(context.applicationContext).also { sharedRs = it }
    }
}
