/*
 * Describes the running screen's two display states: Idle carries the goal, a Fit connection flag
 * and a hint, while Running carries a step count and an optional error.
 */
package com.welvivex.running.ui.screen.model

import com.welvivex.running.ui.view.RunningProgressLargeView

sealed class RunningUiModel {
    data class Idle(
        val goal: String,
        val runningProgressState: RunningProgressLargeView.State.Idle,
        val fitConnected: Boolean,
        val hint: String
    ) : RunningUiModel()

    data class Running(
        val goal: String,
        val runningProgressState: RunningProgressLargeView.State.Running,
        val stepsCount: String,
        val error: String?,
    ) : RunningUiModel()
}
