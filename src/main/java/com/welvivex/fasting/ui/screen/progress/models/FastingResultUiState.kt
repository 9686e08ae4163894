/*
 * Shares the float pairs and FastingState of FastingProgressUiState, but swaps its bottom text and
 * message list for start and end time and day strings.
 */
package com.welvivex.fasting.ui.screen.progress.models

data class FastingResultUiState(
    val eatFullProgress: Float,
    val eatFullStartAngle: Float,
    val fastingFullProgress: Float,
    val fastingFullStartAngle: Float,
    val fastingProgress: Float,
    val fastingStartAngle: Float,
    val state: FastingState,
    val progressTimeText: String,
    val startTime: String,
    val endTime: String,
    val startDay: String,
    val endDay: String,
)
