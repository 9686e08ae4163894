/*
 * Shows a full-screen highlight overlay as soon as it is built. It adds itself to the activity's
 * decor view and fades in. Each draw paints a dimmed layer, draws the tooltip onto it at a corner
 * of the highlighted rectangle, then clears a rounded hole over that rectangle so the target shows
 * through. A single tap anywhere calls the target listener if it lands inside the rectangle, or
 * the dismiss listener if not. The overlay then fades out and removes itself from the decor view
 * when the animation ends.
 */
package com.welvivex.base.presentation.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.welvivex.base.presentation.R
import com.welvivex.base.presentation.utils.dip

/**
 * bounds is in this overlay's coordinates, which match the decor view because the overlay is added
 * there at full size. It is used for the tap test, the cleared hole and the tooltip anchor.
 */
class ShowcaseView(
    private val bounds: Rect,
    private val onTargetClickListener: () -> Unit,
    private val onDismissClickListener: () -> Unit,
    private val activity: Activity,
    @DrawableRes backgroundResId: Int,
    text: String,
    private val tooltipPoint: Point,
    private val eraserPoint: Point
) : FrameLayout(activity, null, 0) {

    enum class Point {
        LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM
    }

    /**
     * Inflated with attachToRoot false, so it is never a child. It is only measured, laid out and
     * drawn by hand into a bitmap in dispatchDraw.
     */
    private val tooltip =
        LayoutInflater.from(context).inflate(R.layout.ration_showcase_tooltip, this, false)
    private val animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)

    /**
     * Lazy because gestureEventListener is declared below. Property initializers run in order, so
     * an eager detector would be built before the listener exists.
     */
    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(context, gestureEventListener)
    }

    private val gestureEventListener = object : GestureDetector.SimpleOnGestureListener() {
        // Returning true for the down event keeps the gesture stream coming, so onSingleTapUp can
        // fire. It also keeps touches from reaching views under the overlay.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onClick(e.x, e.y)
            return false
        }
    }

    init {
        tooltip.background = ContextCompat.getDrawable(context, backgroundResId)
        (tooltip as? TextView)?.text = text
        // Runs last in init so the tooltip background and text are set before the view is
        // attached.
        show()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    private fun show() {
        alpha = 0f
        attachShowcase()
        animate()
            .alpha(1f)
            .setDuration(animationDuration.toLong())
            .start()
    }

    private fun onClick(positionX: Float, positionY: Float) {
        // Both edges count as inside. For bounds (10, 20, 110, 60), a tap at (110, 40) calls the
        // target listener.
        val containsX = bounds.left.toFloat() <= positionX && positionX <= bounds.right.toFloat()
        val containsY = bounds.top.toFloat() <= positionY && positionY <= bounds.bottom.toFloat()

        if (containsX && containsY) {
            onTargetClickListener()
        } else {
            onDismissClickListener()
        }

        // The listener is called first, and the fade-out follows whichever branch ran.
        animate()
            .alpha(0f)
            .setDuration(animationDuration.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    detachShowcase()
                }
            })
    }

    private fun attachShowcase() {
        val decorView = activity.window.decorView as ViewGroup
        decorView.addView(this)
    }

    private fun detachShowcase() {
        val decorView = activity.window.decorView as ViewGroup
        decorView.removeView(this)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Bitmap.createBitmap throws on a zero width or height, which is the case before the first
        // measure.
        if (measuredWidth == 0 || measuredHeight == 0) return

        // This bitmap is used to mask the container that is provided by the user
        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(bitmap)

        // Turn the whole background dull, and then draw the container to be highlighted with a transparent color.
        bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        bitmapCanvas.drawColor(ContextCompat.getColor(context, R.color.dark_1_transparent))

        // Draw the information tooltip over the dull background
        tooltip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        tooltip.layout(0, 0, tooltip.measuredWidth, tooltip.measuredHeight)

        val tooltipBitmap = Bitmap.createBitmap(
            tooltip.measuredWidth,
            tooltip.measuredHeight,
            Bitmap.Config.ARGB_8888
        )

        val tooltipCanvas = Canvas(tooltipBitmap)
        tooltip.draw(tooltipCanvas)

        val (tooltipX, tooltipY) = getPositions()

        // Apply bitmap of the information tooltip at calculated position
        bitmapCanvas.drawBitmap(tooltipBitmap, tooltipX.toFloat(), tooltipY.toFloat(), null)

        // Draw transparent space to let the user see the target
        val clearPaint = Paint().apply {
            color = Color.WHITE
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            flags = Paint.ANTI_ALIAS_FLAG
        }

        // Half the height gives pill-shaped ends: a 48 px tall target gets a 24 px radius.
        val borderRadius = bounds.height().toFloat() / 2

        bitmapCanvas.drawRoundRect(
            RectF(bounds),
            borderRadius,
            borderRadius,
            clearPaint
        )

        // Draw everything on screen
        canvas?.drawBitmap(bitmap, 0f, 0f, null)

        // Recycle bitmaps to free the memory
        bitmap.recycle()
        // Both bitmaps are created again on every draw, so they are released here once copied to
        // the screen canvas.
        tooltipBitmap.recycle()
    }

    /**
     * Returns the top-left position of the tooltip, anchored at the corner of [bounds]
     * given by [eraserPoint] and aligned by the tooltip corner given by [tooltipPoint].
     */
    private fun getPositions(): Pair<Int, Int> {
        // Chooses which corner of bounds the tooltip is pinned to.
        val (eraserX, eraserY) = when (eraserPoint) {
            Point.LEFT_TOP -> bounds.left to bounds.top
            Point.RIGHT_TOP -> bounds.right to bounds.top
            Point.LEFT_BOTTOM -> bounds.left to bounds.bottom
            Point.RIGHT_BOTTOM -> bounds.right to bounds.bottom
        }

        // Shifts the tooltip so its chosen corner sits on that point. With eraserPoint
        // RIGHT_BOTTOM on bounds right 300, bottom 500, and tooltipPoint RIGHT_TOP with a 200 px
        // wide tooltip, the result is (100, 500): the tooltip hangs below the target,
        // right-aligned with it.
        return when (tooltipPoint) {
            Point.LEFT_TOP -> eraserX to eraserY
            Point.RIGHT_TOP -> eraserX - tooltip.width to eraserY
            Point.LEFT_BOTTOM -> eraserX to eraserY - tooltip.height
            Point.RIGHT_BOTTOM -> eraserX - tooltip.width to eraserY - tooltip.height
        }
    }

    companion object {
        private val TOP_MARGIN = dip(16)
    }
}
