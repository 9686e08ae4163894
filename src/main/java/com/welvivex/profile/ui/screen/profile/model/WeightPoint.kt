package com.welvivex.profile.ui.screen.profile.model

/**
 * One point of the weight chart: x is the entry's place in date order, y its weight.
 */
data class WeightPoint(
    val x: Float,
    val y: Float
)
