/*
 * One text value carried by an item of the dish screen.
 */
package com.welvivex.alternatives.ui.screen.dish.model

data class DescriptionUiModel(val text: String)
