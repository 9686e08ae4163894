/*
 * Describes a rest period for display; instances share one fixed uniqueId unless the caller passes
 * another.
 */
package com.welvivex.gym.ui.screen.exercise.model

data class RestUiModel(
    override val uniqueId: String = ID,
    val duration: Long,
    override val inProgress: Boolean,
    val isDone: Boolean,
    val startTime: Long,
) : StepUiModel {
    companion object {
        private const val ID = "rest"
    }
}
