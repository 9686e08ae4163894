/*
 * Wraps the presenter's equipment click handler as a no-argument function, so it can be passed on
 * as a callback.
 */
package com.welvivex.training.ui.screen.program

internal class EquipmentClickAction(
    private val presenter: TrainingProgramPresenter
) : Function0<Unit> {
    override fun invoke() {
        presenter.onEquipmentClick()
    }
}
