/*
 * Immutable data for one set of an exercise within a training, implementing StepModel so it can
 * link to the next step.
 */
package com.welvivex.gym.api.model

import com.welvivex.settings.api.model.MeasurementUnit

data class ExerciseStepModel(
    val setId: String,
    val repeats: Int?,
    val duration: Long?,
    val weight: Double?,
    val tempWeight: String,
    val hint: String?,
    val rest: Long,
    val placeholder: PlaceholderModel,
    val position: Int,
    val order: Int,
    val exerciseId: String,
    val exerciseRoundOrder: Int,
    val exerciseType: TypeModel,
    val measurementUnit: MeasurementUnit?,
    val startTime: Long? = null,
    override val isDone: Boolean,
    override val nextStep: StepModel?,
    override val exerciseUniqueId: String,
    override val superSetId: String?
) : StepModel {

    /**
     * Built by joining setId, exerciseUniqueId and order with no separator, and recomputed on each
     * access: setId "s1", exerciseUniqueId "e2" and order 3 give "s1e23".
     */
    override val uniqueId: String
        get() = setId + exerciseUniqueId + order
}
