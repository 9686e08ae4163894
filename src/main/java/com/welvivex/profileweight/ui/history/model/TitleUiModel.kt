package com.welvivex.profileweight.ui.history.model

/**
 * A section heading of the weight history.
 */
data class TitleUiModel(val title: String)
