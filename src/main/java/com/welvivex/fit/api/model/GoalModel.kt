/*
 * The immutable step goal returned by StepGoalGetUseCase, together with its resetAvailable flag.
 */
package com.welvivex.fit.api.model

data class GoalModel(val value: Int, val resetAvailable: Boolean)
