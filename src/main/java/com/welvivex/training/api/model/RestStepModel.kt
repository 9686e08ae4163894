package com.welvivex.training.api.model

/**
 * A rest between exercises; duration is in milliseconds. startTimestamp defaults to 0 and
 * inProgress to false when not given.
 */
data class RestStepModel(
    override val id: String,
    override val isDone: Boolean,
    override val originalId: String,
    override val title: String,
    val blockId: String,
    val video: DataModel,
    val previewUrl: String?,
    val duration: Long,
    val startTimestamp: Long = 0L,
    override val inProgress: Boolean = false
) : StepModel
