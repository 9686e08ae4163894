/*
 * Packs a user UI model and two toggle values into a triple, turning each toggle into a boolean.
 */
package com.welvivex.app.launch.ui.screen

import com.welvivex.app.launch.ui.model.UserUiModel
import com.welvivex.toggle.api.model.ToggleValue

private object IsGuestTripleMapper : (
    UserUiModel,
    ToggleValue,
    ToggleValue,
) -> Triple<UserUiModel, Boolean, Boolean> {
    /**
     * Each boolean is true only when its toggle equals ON, so any other toggle value gives false.
     */
    override fun invoke(
        model: UserUiModel,
        first: ToggleValue,
        second: ToggleValue,
    ): Triple<UserUiModel, Boolean, Boolean> = Triple(
        model,
        first == ToggleValue.ON,
        second == ToggleValue.ON,
    )
}
