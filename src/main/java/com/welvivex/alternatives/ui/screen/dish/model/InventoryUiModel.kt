package com.welvivex.alternatives.ui.screen.dish.model

/**
 * The kitchen tools, already joined into one line.
 */
data class InventoryUiModel(val text: String)
