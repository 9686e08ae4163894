/*
 * Builds a user UI model from a short user model by copying its photo and adding a guest flag.
 */
package com.welvivex.app.launch.ui.screen

import com.welvivex.app.launch.ui.model.UserUiModel
import com.welvivex.profile.api.model.ShortUserModel

private class IsGuestUserModelMapper(
    private val isGuest: Boolean,
) : (ShortUserModel) -> UserUiModel {
    /**
     * The guest flag comes from the constructor, not from the input user.
     */
    override fun invoke(shortUserModel: ShortUserModel): UserUiModel {
        return UserUiModel(
            photo = shortUserModel.photo,
            isGuest = isGuest,
        )
    }
}
