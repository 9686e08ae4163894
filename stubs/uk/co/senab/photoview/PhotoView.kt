/*
 * Stand-in for PhotoView 1.3 (com.github.chrisbanes.photoview:library, not served in 1.3): an
 * ImageView that shows its picture fitted in the view, zooms with a pinch or a double tap
 * (1x to 3x), and reports taps on or beside the picture and every change of scale.
 */
package uk.co.senab.photoview

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

/**
 * Zooms by setting the view's own scaleX and scaleY around the gesture's focus, with no dragging
 * or fling, unlike PhotoView, whose attacher moves the picture through the image matrix and lets a
 * zoomed picture be dragged; a double tap here only toggles between 1x and 2x rather than stepping
 * through medium and maximum scales.
 */
class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private var photoTapListener: PhotoViewAttacher.OnPhotoTapListener? = null
    private var scaleChangeListener: PhotoViewAttacher.OnScaleChangeListener? = null

    /** The current zoom, 1 when the picture is fitted in the view. */
    var scale: Float = MIN_SCALE
        private set

    private val taps = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val picture = pictureBounds()
            if (picture != null && picture.contains(e.x, e.y)) {
                photoTapListener?.onPhotoTap(
                    this@PhotoView,
                    (e.x - picture.left) / picture.width(),
                    (e.y - picture.top) / picture.height()
                )
            } else {
                photoTapListener?.onOutsidePhotoTap()
            }
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoomTo(if (scale > MIN_SCALE) MIN_SCALE else DOUBLE_TAP_SCALE, e.x, e.y)
            return true
        }
    })

    private val pinch = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomTo(scale * detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setOnPhotoTapListener(listener: PhotoViewAttacher.OnPhotoTapListener?) {
        photoTapListener = listener
    }

    fun setOnScaleChangeListener(listener: PhotoViewAttacher.OnScaleChangeListener?) {
        scaleChangeListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        pinch.onTouchEvent(event)
        taps.onTouchEvent(event)
        return true
    }

    private fun zoomTo(target: Float, focusX: Float, focusY: Float) {
        val newScale = target.coerceIn(MIN_SCALE, MAX_SCALE)
        if (newScale == scale) return
        val factor = newScale / scale
        scale = newScale
        pivotX = focusX
        pivotY = focusY
        scaleX = newScale
        scaleY = newScale
        scaleChangeListener?.onScaleChange(factor, focusX, focusY)
    }

    /** Where the fitted picture lies in the view, or null without a picture. */
    private fun pictureBounds(): RectF? {
        val picture = drawable ?: return null
        if (picture.intrinsicWidth <= 0 || picture.intrinsicHeight <= 0) return null
        return RectF(0f, 0f, picture.intrinsicWidth.toFloat(), picture.intrinsicHeight.toFloat())
            .also { imageMatrix.mapRect(it) }
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val DOUBLE_TAP_SCALE = 2f
        const val MAX_SCALE = 3f
    }
}
