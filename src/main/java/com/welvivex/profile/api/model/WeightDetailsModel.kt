package com.welvivex.profile.api.model

/**
 * The my data screen: latest weight, goal, what is left to the goal (positive to lose, negative to
 * gain), the date of a new entry and the saved entries.
 */
data class WeightDetailsModel(
    val weight: Double?,
    val goal: Double,
    val delta: Double?,
    val measurementTime: Long,
    val history: List<HistoryWeightModel>,
    val weightUnit: UnitType
)
