/*
 * Immutable UI state for a timed step, identified through StepUiModel's uniqueId; startTimestamp
 * and inProgress default to 0 and false when not given.
 */
package com.welvivex.training.ui.screen.exercise.model

import com.welvivex.training.api.model.DataModel
import com.welvivex.training.api.model.VoiceModel

data class DurationUiModel(
    override val uniqueId: String,
    val id: String,
    val duration: Long,
    val isDone: Boolean,
    val additionalText: String,
    val startTimestamp: Long = 0,
    val inProgress: Boolean = false,
    val video: DataModel,
    val voices: List<VoiceModel>
) : StepUiModel
