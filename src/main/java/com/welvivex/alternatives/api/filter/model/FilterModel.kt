/*
 * One filter option with its own id, its block's id, a title and a selection flag.
 */
package com.welvivex.alternatives.api.filter.model

data class FilterModel(
    val blockId: String,
    val id: String,
    val title: String,
    val isSelected: Boolean
)
