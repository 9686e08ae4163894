/*
 * Wraps the presenter's start-training call as a no-argument callback function.
 */
package com.welvivex.training.ui.screen.program

internal class StartTrainingAction(private val presenter: TrainingProgramPresenter) : Function0<Unit> {
    override fun invoke() {
        presenter.startTraining()
    }
}
