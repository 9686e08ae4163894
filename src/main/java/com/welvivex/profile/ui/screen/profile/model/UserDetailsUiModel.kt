/*
 * Holds a user's name and avatar, both kept as plain strings.
 */
package com.welvivex.profile.ui.screen.profile.model

data class UserDetailsUiModel(
    val userName: String,
    val avatar: String
)
