/*
 * Describes a titled step with video, text, duration and optional voice, filling
 * InternalStepModel's id, isDone and inProgress.
 */
package com.welvivex.training.api.model

data class TitleStepModel(
    override val id: String,
    override val isDone: Boolean,
    override val inProgress: Boolean = false,
    val video: DataModel,
    val title: String,
    val subtitle: String,
    val duration: Long,
    val voice: VoiceModel?,
    val startTimestamp: Long = 0
) : InternalStepModel
