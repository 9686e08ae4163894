/*
 * Holds what one progress card needs: its state, the plan and eating timestamps in milliseconds,
 * with an optional eating start, and the messages.
 */
package com.welvivex.fasting.ui.item

import com.welvivex.fasting.api.model.FastingMessagesModel
import com.welvivex.fasting.ui.screen.progress.models.FastingState

data class FastingProgressUiModel(
    val state: FastingState,
    val startFastingPlanTimestamp: Long,
    val endFastingPlanTimestamp: Long,
    val startEatingTimestamp: Long?,
    val endEatingPlanTimestamp: Long,
    val messages: List<FastingMessagesModel>
)
