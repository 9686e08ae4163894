package com.welvivex.profile.bl.model

/**
 * The unsaved weight or goal entered on the my data screen, and the time the weight was measured.
 */
data class MyDataMeasurements(
    val weight: Double?,
    val goal: Double?,
    val measurementTime: Long,
    val measurementTimeChanged: Boolean
)
