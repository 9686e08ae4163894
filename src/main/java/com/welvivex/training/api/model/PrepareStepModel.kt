package com.welvivex.training.api.model

/**
 * Preparation step
 *
 * @param id Id of the step
 * @param inProgress whether the step is in progress
 * @param isDone whether the step is done
 * @param video video of the step
 * @param duration the duration of the step
 * @param startTimestamp the start timestamp of the step
 */
data class PrepareStepModel(
    override val id: String,
    override val inProgress: Boolean = false,
    override val isDone: Boolean,
    val video: DataModel,
    val duration: Millisecond,
    val startTimestamp: Timestamp = 0
) : InternalStepModel
