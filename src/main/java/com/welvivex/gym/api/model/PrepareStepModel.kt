/*
 * Holds one preparation step of a set, with its duration and start time, linked to the next step
 * through nextStep.
 */
package com.welvivex.gym.api.model

data class PrepareStepModel(
        val setId: String,
        val duration: Long,
        val exerciseId: String,
        val startTimestamp: Long = 0,
        val order: Int,
        override val isDone: Boolean,
        override val nextStep: StepModel?,
        override val exerciseUniqueId: String,
        override val superSetId: String?
) : StepModel {
    /**
     * Concatenated without separators and recomputed on each read, so setId "a", exerciseUniqueId
     * "b" and order 3 give "ab3".
     */
    override val uniqueId: String get() = "$setId$exerciseUniqueId$order"
}
