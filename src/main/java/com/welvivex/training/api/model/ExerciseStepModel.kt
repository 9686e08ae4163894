/*
 * Holds one exercise step of a training as a StepModel; startTimestamp and inProgress default to
 * zero and false when omitted.
 */
package com.welvivex.training.api.model

data class ExerciseStepModel(
    override val id: String,
    override val isDone: Boolean,
    override val originalId: String,
    override val title: String,
    val blockId: String,
    val video: DataModel,
    val duration: Long?,
    val repeats: Int?,
    val previewUrl: String?,
    val voices: List<VoiceModel>,
    val startTimestamp: Long = 0L,
    override val inProgress: Boolean = false
) : StepModel
