/*
 * Lambda-friendly callback for new rotation and sweep angles, step minutes and drag event.
 */
package com.welvivex.fasting.ui.view.progress

fun interface OnAngleChangedListener {

    fun onAngleChanged(
        newRotationAngle: Float,
        newSweepAngle: Float,
        stepMinutes: Int,
        dragEvent: PreviewProgressView.DragEvent,
    )
}
