/*
 * One title string carried by an item of the dish screen.
 */
package com.welvivex.alternatives.ui.screen.dish.model

data class SectionTitleUiModel(val title: String)
