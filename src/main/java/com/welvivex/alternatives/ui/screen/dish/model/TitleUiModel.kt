package com.welvivex.alternatives.ui.screen.dish.model

/**
 * The dish name shown at the top of the card.
 */
data class TitleUiModel(val title: String)
