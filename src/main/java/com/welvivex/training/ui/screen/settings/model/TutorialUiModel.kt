/*
 * Carries the tutorial toggle label and whether the tutorial is currently enabled.
 */
package com.welvivex.training.ui.screen.settings.model

data class TutorialUiModel(
    val title: String,
    val enabled: Boolean
)
