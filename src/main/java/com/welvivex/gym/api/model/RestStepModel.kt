/*
 * Holds one rest step of a set, with its duration and start time, linked to the next step through
 * nextStep.
 */
package com.welvivex.gym.api.model

data class RestStepModel(
        val duration: Long,
        val setId: String,
        val exerciseId: String,
        val startTimestamp: Long = 0,
        val order: Int,
        override val isDone: Boolean,
        override val nextStep: StepModel?,
        override val exerciseUniqueId: String,
        override val superSetId: String?
) : StepModel {
    /**
     * Built from setId, exerciseUniqueId and order exactly as in PrepareStepModel, so equal fields
     * give equal ids across both types.
     */
    override val uniqueId: String get() = "$setId$exerciseUniqueId$order"
}
