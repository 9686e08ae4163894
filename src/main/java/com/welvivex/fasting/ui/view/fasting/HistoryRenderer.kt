/*
 * Draws a history ring by delegating to three painters: a guideline, a fasting progress and an
 * eating progress. notifyDataChanges rebuilds all three from the view's current bounds and history
 * data, and must run before draw, because draw skips null painters and a renderer that was never
 * notified draws nothing. Both progress painters are built the same way, with rotation derived
 * from the history entry's rotationMultiplier and length from its progress.
 */
package com.welvivex.fasting.ui.view.fasting

import android.graphics.Canvas
import com.welvivex.fasting.ui.utils.Math
import com.welvivex.fasting.ui.view.HistoryProgressView
import com.welvivex.fasting.ui.view.fasting.painter.BasePainter
import com.welvivex.fasting.ui.view.fasting.painter.GuidelinePainter
import com.welvivex.fasting.ui.view.fasting.painter.ProgressPainter

internal open class HistoryRenderer(private val historyProgressView: HistoryProgressView) {

    var guidelinePainter: GuidelinePainter? = null
    var fastingPainter: ProgressPainter? = null
    var eatingPainter: ProgressPainter? = null

    /**
     * Call this after the view's bounds, guideline or history data change, since each painter
     * receives those values only when it is built.
     */
    fun notifyDataChanges() {
        createGuidelinePainter()
        createFastingPainter()
        createEatingPainter()
    }

    fun draw(canvas: Canvas) {
        drawOrder().forEach { it.draw(canvas) }
    }

    private fun createGuidelinePainter() {
        val guideline = historyProgressView.guideline
        guidelinePainter = GuidelinePainter(
            innerBounds = historyProgressView.innerBounds,
            outerBounds = historyProgressView.outerBounds,
            width = guideline.width,
            gradient = guideline.gradient,
            guidelineColor = guideline.color
        )
    }

    private fun createFastingPainter() {
        val fastingHistory = historyProgressView.fastingHistory
        fastingPainter = ProgressPainter(
            innerBounds = historyProgressView.innerBounds,
            outerBounds = historyProgressView.outerBounds,
            rotationAngle = Math.convertMultiplierToAngle(fastingHistory.rotationMultiplier),
            lengthMultiplier = fastingHistory.progress,
            size = fastingHistory.width,
            gradient = fastingHistory.gradient
        )
    }

    private fun createEatingPainter() {
        val eatingHistory = historyProgressView.eatingHistory
        eatingPainter = ProgressPainter(
            innerBounds = historyProgressView.innerBounds,
            outerBounds = historyProgressView.outerBounds,
            rotationAngle = Math.convertMultiplierToAngle(eatingHistory.rotationMultiplier),
            lengthMultiplier = eatingHistory.progress,
            size = eatingHistory.width,
            gradient = eatingHistory.gradient
        )
    }

    /**
     * The list is painted first to last, so the fasting painter ends up on top. It is open so
     * subclasses can change the order or leave a layer out.
     */
    open fun drawOrder(): List<BasePainter> = listOfNotNull(
        guidelinePainter,
        eatingPainter,
        fastingPainter
    )
}
