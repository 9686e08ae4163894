/*
 * Immutable UI state for a preparation step with title, subtitle, video and an optional voice;
 * unlike DurationUiModel, its progress fields have no defaults.
 */
package com.welvivex.training.ui.screen.exercise.model

import com.welvivex.training.api.model.DataModel
import com.welvivex.training.api.model.VoiceModel

data class PrepareUiModel(
    override val uniqueId: String,
    val title: String,
    val subtitle: String,
    val duration: Long,
    val video: DataModel,
    val isDone: Boolean,
    val inProgress: Boolean,
    val startTimestamp: Long,
    val voice: VoiceModel?
) : StepUiModel
