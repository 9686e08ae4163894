package com.welvivex.profile.api.model

import java.util.Date

/**
 * One point of the weight chart.
 */
data class WeightModel(
    val date: Date,
    val value: Double,
    val weightUnit: UnitType
)
