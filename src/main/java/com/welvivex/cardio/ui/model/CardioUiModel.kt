/*
 * Three UI states for cardio: a selected cardio, a running session with a step count, or idle with
 * an optional chosen duration and a fit-connection flag. Each variant carries the matching
 * CardioProgressLargeView.State subtype for the progress view.
 */
package com.welvivex.cardio.ui.model

import com.welvivex.cardio.ui.view.CardioProgressLargeView

sealed class CardioUiModel {
    data class Cardio(
        val title: String,
        val description: String,
        val color: Int,
        val selectedTime: String,
        val cardioProgressState: CardioProgressLargeView.State.Cardio
    ) : CardioUiModel()

    data class Running(
        val title: String,
        val color: Int,
        val selectedTime: String,
        val cardioProgressState: CardioProgressLargeView.State.Running,
        val stepsCount: String
    ) : CardioUiModel()

    data class Idle(
        val title: String,
        val color: Int,
        val description: String,
        val selectedDuration: CardioDuration?,
        val cardioProgressState: CardioProgressLargeView.State.Idle,
        val fitConnected: Boolean
    ) : CardioUiModel()
}
