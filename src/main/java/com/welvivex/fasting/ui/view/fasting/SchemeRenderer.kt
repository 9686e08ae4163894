/*
 * Turns the state held by SchemeView into two ring painters and draws them. notifyDataChanges
 * rebuilds a GuidelinePainter and a ProgressPainter from the view's guideline, scheme and bounds.
 * draw then paints them, the guideline first so the progress arc lies on top of it. The painters
 * read their geometry only when they are built, so any change in the view needs another
 * notifyDataChanges before draw shows it.
 */
package com.welvivex.fasting.ui.view.fasting

import android.graphics.Canvas
import com.welvivex.fasting.ui.utils.Math
import com.welvivex.fasting.ui.view.SchemeView
import com.welvivex.fasting.ui.view.fasting.painter.GuidelinePainter
import com.welvivex.fasting.ui.view.fasting.painter.ProgressPainter

internal class SchemeRenderer(private val schemeView: SchemeView) {

    private var progressPainter: ProgressPainter? = null

    private var guidelinePainter: GuidelinePainter? = null

    /**
     * The guideline painter is built before the progress painter, but neither depends on the
     * other. Both are built only when the bounds are known.
     */
    fun notifyDataChanges() {
        createGuidelinePainter()
        createFastingPainter()
    }

    /**
     * A painter that is still null because the bounds were never available is skipped. Drawing the
     * guideline first puts the progress ring above it.
     */
    fun draw(canvas: Canvas) {
       guidelinePainter?.draw(canvas)
       progressPainter?.draw(canvas)
    }

    private fun createGuidelinePainter() {
        val guideline = schemeView.guideline
        val innerBounds = schemeView.innerBounds
        val outerBounds = schemeView.outerBounds
        // While either bound is null, the previous painter (or null) is kept rather than cleared,
        // so draw keeps showing the old guideline.
        if (innerBounds != null && outerBounds != null) {
            guidelinePainter = GuidelinePainter(
                innerBounds,
                outerBounds,
                width = guideline.width,
                gradient = guideline.gradient,
                guidelineColor = guideline.color
            )
        }
    }

    private fun createFastingPainter() {
        val scheme = schemeView.scheme
        val innerBounds = schemeView.innerBounds
        val outerBounds = schemeView.outerBounds
        // While either bound is null, the old progress painter is kept.
        if (innerBounds != null && outerBounds != null) {
            progressPainter = ProgressPainter(
                innerBounds,
                outerBounds,
                rotationAngle = Math.convertMultiplierToAngle(scheme.rotationMultiplier),

                lengthMultiplier = scheme.progress,
                size = scheme.width,
                gradient = null,
                color = scheme.color
            )
        }
    }
}
