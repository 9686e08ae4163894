/*
 * Display state for one history entry, with times and durations already formatted as strings.
 */
package com.welvivex.fasting.ui.model

data class HistoryUiModel(
    val id: String,
    val fastingRotationMultiplier: Float,
    val fastingProgress: Float,
    val eatingRotationMultiplier: Float,
    val eatingProgress: Float,
    val fastingStartTime: String,
    val fastingEndTime: String,
    val fastingDuration: String,
    val eatenDurationTimeText: String?,
    val finished: Boolean,
)
