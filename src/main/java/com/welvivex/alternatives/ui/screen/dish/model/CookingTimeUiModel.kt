package com.welvivex.alternatives.ui.screen.dish.model

/**
 * text is the formatted duration, e.g. "25 minutes".
 */
data class CookingTimeUiModel(val text: String)
