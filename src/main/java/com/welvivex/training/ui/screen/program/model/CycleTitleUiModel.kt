package com.welvivex.training.ui.screen.program.model

/**
 * A round's title inside a block of the training program.
 */
data class CycleTitleUiModel(
    val title: String
)
