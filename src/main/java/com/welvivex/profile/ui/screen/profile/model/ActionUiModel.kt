package com.welvivex.profile.ui.screen.profile.model

/**
 * The text of a profile action row (it opens the section's screen).
 */
data class ActionUiModel(
    val title: String
)
