/*
 * Custom view that draws one dashed line through its center, either horizontally or vertically. In
 * init, the orientation, stroke width, color, dash length and gap are read once from the layout's
 * styled attributes into a stroke Paint. onDraw then draws along the midline of the current size.
 */
package com.welvivex.camera.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.welvivex.base.presentation.utils.dip
import com.welvivex.camera.ui.R

internal class CameraDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Holds ORIENTATION_HORIZONTAL or ORIENTATION_VERTICAL. Any other attribute value makes onDraw
     * draw nothing.
     */
    private val orientation: Int
    private val lineWidth: Float

    init {
        paint.style = Paint.Style.STROKE

        // The TypedArray must be recycled after reading, as it is at the end of init.
        val array = context.obtainStyledAttributes(attrs, R.styleable.CameraDividerView)
        orientation = array.getInt(
            R.styleable.CameraDividerView_camera_divider_orientation,
            ORIENTATION_HORIZONTAL
        )
        lineWidth = array.getDimension(
            R.styleable.CameraDividerView_camera_divider_width,
            DEFAULT_LINE_WIDTH
        )
        paint.strokeWidth = lineWidth
        paint.color = array.getColor(R.styleable.CameraDividerView_camera_divider_color, Color.WHITE)
        val dashLength =
            array.getDimension(R.styleable.CameraDividerView_camera_divider_dash_length, DEFAULT_DASH_LENGTH)
        val dashGap = array.getDimension(R.styleable.CameraDividerView_camera_divider_dash_gap, DEFAULT_DASH_GAP)
        // The interval array alternates dash and gap with phase 0. With the defaults, the line has
        // 10 dip dashes separated by 10 dip gaps, starting with a dash at the left or top edge.
        paint.pathEffect = DashPathEffect(floatArrayOf(dashLength, dashGap), 0f)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        when (orientation) {
            // The stroke is centered on y = height / 2, so a 20 px tall view with a 1 dip line
            // draws at y = 10.
            ORIENTATION_HORIZONTAL ->
                canvas.drawLine(
                    0f,
                    height / 2f,
                    width.toFloat(),
                    height / 2f,
                    paint
                )
            ORIENTATION_VERTICAL ->
                canvas.drawLine(
                    width / 2f,
                    0f,
                    width / 2f,
                    height.toFloat(),
                    paint
                )
        }
    }

    private companion object {
        /**
         * These defaults apply whenever the layout omits the matching attribute.
         */
        private val DEFAULT_LINE_WIDTH = dip(1f)
        private val DEFAULT_DASH_LENGTH = dip(10f)
        private val DEFAULT_DASH_GAP = dip(10f)
        private const val ORIENTATION_HORIZONTAL = 0
        private const val ORIENTATION_VERTICAL = 1
    }

}
