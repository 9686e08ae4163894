/*
 * Carries a user's optional photo and guest flag for the UI.
 */
package com.welvivex.app.launch.ui.model

data class UserUiModel(val photo: String?, val isGuest: Boolean)
