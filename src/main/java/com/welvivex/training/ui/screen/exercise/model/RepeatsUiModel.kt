/*
 * Holds one repetition-count step as an immutable value; as a StepUiModel it exposes uniqueId
 * alongside its own id.
 */
package com.welvivex.training.ui.screen.exercise.model

import com.welvivex.training.api.model.DataModel
import com.welvivex.training.api.model.VoiceModel

/**
 * Only inProgress has a default (false); every other field must be passed.
 */
data class RepeatsUiModel(
    override val uniqueId: String,
    val id: String,
    val repeats: Int,
    val isDone: Boolean,
    val additionalText: String,
    val inProgress: Boolean = false,
    val video: DataModel,
    val startTimestamp: Long,
    val voices: List<VoiceModel>,
) : StepUiModel
