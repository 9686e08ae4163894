/*
 * Holds display state for one catalog filter option, with an optional icon resource.
 */
package com.welvivex.alternatives.ui.screen.catalog.model

data class FilterUiModel(
    val id: String,
    val title: String,
    val iconRes: Int?,
    val isSelected: Boolean,
    val isEnabled: Boolean
)
