package com.welvivex.training.ui.screen.program.model

/**
 * A block's title in the training program.
 */
data class BlockTitleUiModel(
    val title: String
)
