/*
 * Rewrites a photo file in place so that its pixels follow the EXIF orientation tag. The tag is
 * read first and mapped to an angle by getAngle. The file is then decoded, rotated by that angle
 * when it is positive, and compressed back over the same path as JPEG at quality 100. If decoding
 * fails, the file is left untouched.
 */
package com.welvivex.camera.api.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

internal object ImageUtils {
    private const val ANGLE_90 = 90f
    private const val ANGLE_180 = 180f
    private const val ANGLE_270 = 270f

    fun rotateImageIfNeeded(file: File) {
        val ei = ExifInterface(file.absolutePath)
        val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
        val angle = getAngle(orientation)
        var image = getBitmap(file)

        // A zero angle skips only the rotation. Any decoded bitmap is still re-encoded below.
        if (angle > 0 && image != null) {
            image = rotateImage(image, angle)
        }

        // A null bitmap means the file could not be decoded, so nothing is written.
        if (image != null) {
            val out = FileOutputStream(file)
            image.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
        }
    }

    private fun getBitmap(imgFile: File): Bitmap? {
        val options = BitmapFactory.Options()
        // ARGB_8888 uses four bytes per pixel, so a 4000x3000 photo takes about 48 MB while held
        // in memory.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        return BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options)
    }

    private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)

        // With filtering on, rotating by 90 or 270 swaps the dimensions, so a 4000x3000 source
        // yields a 3000x4000 bitmap.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    // Maps an EXIF orientation value to the rotation angle applied to the image
    private fun getAngle(orientation: Int): Float {
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> ANGLE_90
            ExifInterface.ORIENTATION_ROTATE_180 -> ANGLE_180
            ExifInterface.ORIENTATION_ROTATE_270 -> ANGLE_270
            // Transpose and transverse reuse the 90 and 270 angles, and rotateImage only rotates.
            ExifInterface.ORIENTATION_TRANSPOSE -> ANGLE_90
            ExifInterface.ORIENTATION_TRANSVERSE -> ANGLE_270
            else -> 0f
        }
    }
}
