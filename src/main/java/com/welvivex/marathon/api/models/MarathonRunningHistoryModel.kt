/*
 * Record of a past run: distance goal against distance covered, start and finish dates, and an
 * optional finish image.
 */
package com.welvivex.marathon.api.models

import java.util.Date

data class MarathonRunningHistoryModel(
    val id: String,
    val distanceGoal: Float,
    val finishImage: String?,
    val startDate: Date,
    val finishDate: Date,
    val distance: Float
)
