package com.welvivex.base.presentation.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.lang.ref.WeakReference
import javax.inject.Inject

class BitmapCreator @Inject constructor() {
    fun getBitmapFromView(view: WeakReference<View>): Bitmap? {
        // Each get() may return null once the view is collected, and then no bitmap is returned.
        val measuredWidth: Int = view.get()?.measuredWidth ?: return null
        val measuredHeight: Int = view.get()?.measuredHeight ?: return null

        //Create a new image bitmap and attach a brand new canvas to it
        val returnedBitmap =
            Bitmap.createBitmap(
                measuredWidth,
                measuredHeight,
                Bitmap.Config.ARGB_8888
            )

        //Draw the view inside the new canvas
        val canvas = Canvas(returnedBitmap)
        val drawn = view.get()?.draw(canvas)

        // draw() returns Unit, so this is null only if the view was gone before drawing.
        drawn ?: return null

        return returnedBitmap
    }
}
