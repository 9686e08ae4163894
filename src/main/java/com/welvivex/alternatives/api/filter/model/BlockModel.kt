/*
 * Groups FilterModel entries under a block id, title and enabled flag; nothing here checks each
 * filter's blockId against id.
 */
package com.welvivex.alternatives.api.filter.model

data class BlockModel(
    val id: String,
    val title: String,
    val enabled: Boolean,
    val filters: List<FilterModel>
)
