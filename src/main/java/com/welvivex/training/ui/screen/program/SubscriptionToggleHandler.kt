/*
 * Adds exactly one menu item to the view for each toggle value it receives: the support item for
 * CHAT and the FAQ item for any other value. Nothing happens when no view is attached.
 */
package com.welvivex.training.ui.screen.program

import com.welvivex.toggle.api.model.ToggleValue

internal class SubscriptionToggleHandler(
    private val presenter: TrainingProgramPresenter,
) : Function1<ToggleValue, Unit> {
    override fun invoke(value: ToggleValue) {
        if (value == ToggleValue.CHAT) presenter.view?.addSupportMenuItem() else presenter.view?.addFaqMenuItem()
    }
}
