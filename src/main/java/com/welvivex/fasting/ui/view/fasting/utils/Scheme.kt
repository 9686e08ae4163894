/*
 * Value holder like FastingHistory, but carrying a single color Int instead of a Gradient.
 */
package com.welvivex.fasting.ui.view.fasting.utils

internal data class Scheme(
    val width: Float,
    val progress: Float,
    val rotationMultiplier: Float,
    val color: Int,
)
