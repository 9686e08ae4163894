/*
 * Holds immutable screen state made of three float progress and start-angle pairs, a FastingState,
 * two display strings and adapter item models.
 */
package com.welvivex.fasting.ui.screen.progress.models

import com.welvivex.base.presentation.base.AdapterItemModel

data class FastingProgressUiState(
    val eatFullProgress: Float,
    val eatFullStartAngle: Float,
    val fastingFullProgress: Float,
    val fastingFullStartAngle: Float,
    val fastingProgress: Float,
    val fastingStartAngle: Float,
    val state: FastingState,
    val bottomText: String,
    val progressTimeText: String,
    val messages: List<AdapterItemModel>
)
