/*
 * Wraps the presenter's exercise click handler as a no-argument callback function.
 */
package com.welvivex.training.ui.screen.program

internal class ExerciseClickAction(
    private val presenter: TrainingProgramPresenter
) : Function0<Unit> {
    override fun invoke() {
        presenter.onExerciseClick()
    }
}
