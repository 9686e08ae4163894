/*
 * Stand-in for PhotoView 1.3's PhotoViewAttacher (com.github.chrisbanes.photoview:library; the
 * served 1.2.4 lacks onOutsidePhotoTap, 1.3 is not served): the two listener types PhotoView takes.
 */
package uk.co.senab.photoview

import android.view.View

class PhotoViewAttacher private constructor() {

    /** A single tap on the picture (at its relative x, y from 0 to 1) or beside it. */
    interface OnPhotoTapListener {
        fun onPhotoTap(view: View?, x: Float, y: Float)

        fun onOutsidePhotoTap()
    }

    /** The picture was zoomed by [scaleFactor] around the focus point. */
    fun interface OnScaleChangeListener {
        fun onScaleChange(scaleFactor: Float, focusX: Float, focusY: Float)
    }
}
