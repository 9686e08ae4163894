package com.welvivex.history.ui.screen.completed.model

/**
 * The title of one block of a completed training's program.
 */
data class BlockTitleUiModel(
    val title: String
)
