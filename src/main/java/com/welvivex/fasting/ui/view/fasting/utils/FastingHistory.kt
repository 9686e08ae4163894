/*
 * Immutable holder of width, progress and rotation multiplier with a Gradient.
 */
package com.welvivex.fasting.ui.view.fasting.utils

internal class FastingHistory(
    val width: Float,
    val progress: Float,
    val rotationMultiplier: Float,
    val gradient: Gradient,
)
