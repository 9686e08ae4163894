/*
 * Narrows a catalog's two dish lists, recent and all, with the same three steps in a fixed order.
 * First it keeps titles that contain lastQuery, ignoring case. Then it drops dishes whose tags hit
 * any filter. Last, it applies an id-based pass that is chosen by two special filter strings. The
 * result is a copy of the input details with only recentDish and allDish replaced.
 */
package com.welvivex.alternatives.bl.catalog.utils

import com.welvivex.alternatives.api.catalog.model.CatalogDetailsModel
import com.welvivex.alternatives.api.model.CatalogDishModel
import javax.inject.Inject

internal class CatalogFilterHelper @Inject constructor() {
    fun filterDishes(details: CatalogDetailsModel, filters: List<String>): CatalogDetailsModel {
        val filteredRecent = filterByQuery(details.lastQuery, details.recentDish)
        val filteredAll = filterByQuery(details.lastQuery, details.allDish)


        // The special ids are still in filters during the tag step, so a dish tagged
        // "self_filter_id" or "welvivex_filter_id" is dropped before applyGlobalFilters runs.
        val filteredRecentTags = filterByTag(filteredRecent, filters)
        val filteredRecentGlobal = applyGlobalFilters(filteredRecentTags, filters)

        val filteredAllTags = filterByTag(filteredAll, filters)
        val filteredAllGlobal = applyGlobalFilters(filteredAllTags, filters)
        return details.copy(
            recentDish = filteredRecentGlobal,
            allDish = filteredAllGlobal
        )
    }

    private fun applyGlobalFilters(
        filteredDishes: List<CatalogDishModel>,
        filters: List<String>
    ) =
        when {
            // The both-present case has to be tested first, since each single-id check already
            // excludes the other id. With filters ["welvivex_filter_id", "self_filter_id"], only
            // dishes whose dishId and userDishId are both null remain.
            isNoneDishes(filters) -> {
                filteredDishes.filter { it.dishId == null && it.userDishId == null }
            }
            // With only "welvivex_filter_id" present, dishes that have a userDishId are kept.
            isOnlyUserDishes(filters) -> {
                filterByUserDishes(filteredDishes)
            }
            // With "self_filter_id" and no "welvivex_filter_id", only dishes with a non-null
            // dishId are kept.
            isOnlyWelvivexDishes(filters) -> {
                filterByWelvivexDishes(filteredDishes)
            }
            else -> {
                // Without either special id, the list from the tag step passes through unchanged.
                filteredDishes
            }
        }

    private fun isOnlyUserDishes(filters: List<String>) =
        filters.contains("welvivex_filter_id") && !filters.contains(
            "self_filter_id"
        )

    private fun isOnlyWelvivexDishes(filters: List<String>) =
        !filters.contains("welvivex_filter_id") && filters.contains(
            "self_filter_id"
        )

    private fun isNoneDishes(filters: List<String>) =
        filters.contains("welvivex_filter_id") && filters.contains("self_filter_id")


    // Keeps dishes none of whose tags is among the filters; a dish without tags is kept
    private fun filterByTag(dishes: List<CatalogDishModel>, filters: List<String>) =
        dishes.filter { dish -> dish.tags.orEmpty().none { filters.contains(it) } }

    private fun filterByWelvivexDishes(dishes: List<CatalogDishModel>) =
        dishes.filter { it.dishId != null }
    private fun filterByUserDishes(dishes: List<CatalogDishModel>) =
        dishes.filter { it.userDishId != null }

    /**
     * Case-insensitive substring match on title, so the query "soup" keeps "Tomato Soup".
     */
    private fun filterByQuery(
        query: String,
        dishes: List<CatalogDishModel>
    ) = dishes.filter { dish -> dish.title.contains(query, ignoreCase = true) }
}
