package com.welvivex.profile.api.model

/**
 * The weight block of the profile: every entry, the goal, the latest weight and its change since
 * the first entry (null without entries).
 */
data class WeightProgressModel(
    val progress: List<WeightModel>,
    val goal: Double,
    val weight: Double?,
    val delta: Double?,
    val weightUnit: UnitType
)
