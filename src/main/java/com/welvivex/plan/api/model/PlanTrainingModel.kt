/*
 * Describes one planned training: identity, timing, difficulty, state, optional score and display
 * styling.
 */
package com.welvivex.plan.api.model

import com.welvivex.profiling.bl.model.Score
import com.welvivex.training.api.model.PlanStateModel

data class PlanTrainingModel(
    val id: String,
    val title: String,
    val duration: Long,
    val difficulty: String,
    val state: PlanStateModel,
    val image: String,
    val score: Score?,
    val isGym: Boolean,
    val programName: String,
    val color: String
) {
    /**
     * Computed from id on each read, so it stays out of equals, hashCode and copy.
     */
    val isFitnessTest: Boolean
        get() = id == FITNESS_TEST_ID

    companion object {
        private const val FITNESS_TEST_ID = "00000000-0000-0000-0000-000000000000"
    }
}
