/*
 * Immutable state for a tutorial step, with its video, voice list, progress and completion flags
 * and start timestamp, used wherever a StepUiModel is expected.
 */
package com.welvivex.training.ui.screen.exercise.model

import com.welvivex.training.api.model.DataModel
import com.welvivex.training.api.model.VoiceModel

data class TutorialUiModel(
    override val uniqueId: String,
    val id: String,
    val video: DataModel,
    val isDone: Boolean,
    val startTimestamp: Long,
    val inProgress: Boolean,
    val voices: List<VoiceModel>,
) : StepUiModel
