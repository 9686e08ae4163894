/*
 * Traces one closed outline for the arc band. The path runs forward along the outer edge, round a
 * half-circle cap at the far end, back along the inner edge, and round a half-circle cap at the
 * start, so filling it gives a band with rounded ends.
 */
package com.welvivex.fasting.ui.view.way

import android.graphics.Path
import android.graphics.RectF
import com.welvivex.fasting.ui.utils.Bounds
import com.welvivex.fasting.ui.utils.Math.computePosition

/**
 * An arc of the ring from angle 0 clockwise over [sweepAngle] degrees, [width] thick, with a
 * round cap at each end.
 */
internal class RoundWay(private val sweepAngle: Float, width: Float) : Way(width) {

    override fun buildPath(bounds: Bounds): Path {
        val cx = bounds.centerX
        val cy = bounds.centerY
        val outer = bounds.centerRadius + width / 2
        val inner = bounds.centerRadius - width / 2
        val cap = width / 2
        val end = computePosition(cx, cy, bounds.centerRadius, sweepAngle)
        val start = computePosition(cx, cy, bounds.centerRadius, 0f)
        return Path().apply {
            // forceMoveTo true starts the contour on the outer edge instead of drawing a line from
            // the path's origin.
            arcTo(RectF(cx - outer, cy - outer, cx + outer, cy + outer), 0f, sweepAngle, true)
            // The cap has radius width / 2 around the midline point, so it reaches from the outer
            // edge to the inner edge, and starting at sweepAngle makes it bulge past the arc's
            // end.
            arcTo(RectF(end.x - cap, end.y - cap, end.x + cap, end.y + cap), sweepAngle, 180f)
            arcTo(RectF(cx - inner, cy - inner, cx + inner, cy + inner), sweepAngle, -sweepAngle)
            // The start point lies at angle 0, so this cap always runs from 180 to 360, from the
            // inner edge round to the outer one.
            arcTo(RectF(start.x - cap, start.y - cap, start.x + cap, start.y + cap), 180f, 180f)
            close()
        }
    }
}
