/*
 * Builds a user UI model from a short user model by copying its photo and adding a guest flag.
 */
package com.welvivex.app.launch.ui.screen

import com.welvivex.app.launch.ui.model.UserUiModel
import com.welvivex.profile.api.model.ShortUserModel

private class IsGuestUserModelAlternateMapper(
    private val isGuest: Boolean,
) : (ShortUserModel) -> UserUiModel {
    /**
     * Every call sets the same isGuest value given at construction, whatever the input user is.
     */
    override fun invoke(shortUserModel: ShortUserModel): UserUiModel {
        return UserUiModel(
            photo = shortUserModel.photo,
            isGuest = isGuest,
        )
    }
}
