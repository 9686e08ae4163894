package com.welvivex.history.ui.screen.completed.model

/**
 * The title of a round done as a cycle within a block.
 */
data class CycleTitleUiModel(
    val title: String
)
