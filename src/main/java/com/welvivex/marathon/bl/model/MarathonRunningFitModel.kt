package com.welvivex.marathon.bl.model

/**
 * Distance in metres and steps read from Google Fit for one run.
 */
data class MarathonRunningFitModel(
    val distance: Float,
    val steps: Int
)
