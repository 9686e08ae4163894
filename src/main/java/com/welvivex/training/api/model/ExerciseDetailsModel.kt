package com.welvivex.training.api.model

/**
 * Everything shown for one exercise: an optional tutorial, the internal steps (title, prepare)
 * played before the step, the step itself, an optional selector after it, and the exercise that
 * follows, if any.
 */
data class ExerciseDetailsModel(
    val step: StepModel,
    val tutorial: TutorialModel?,
    val selector: SelectorModel?,
    val internalSteps: List<InternalStepModel>,
    val nextExercise: ExerciseDetailsModel?
) {
    /**
     * Done once the step is done and the selector, when there is one, is done too. The tutorial
     * does not count, since it can be skipped.
     */
    val isDone: Boolean
        get() = step.isDone && selector?.isDone != false
}
