/*
 * Holds the catalog screen state: the recent and full dish lists, a search mode flag and the last
 * query, with an empty starting value.
 */
package com.welvivex.alternatives.api.catalog.model

import com.welvivex.alternatives.api.model.CatalogDishModel

data class CatalogDetailsModel(
    val recentDish: List<CatalogDishModel>,
    val allDish: List<CatalogDishModel>,
    val searchMode: Boolean,
    val lastQuery: String
) {
    companion object {
        /**
         * Starting state: both dish lists are empty and search mode is off.
         */
        fun empty() = CatalogDetailsModel(
            recentDish = listOf(),
            allDish = listOf(),
            searchMode = false,
            lastQuery = ""
        )
    }
}
