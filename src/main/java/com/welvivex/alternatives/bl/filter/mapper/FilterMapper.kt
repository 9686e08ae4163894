/*
 * Builds the filter screen's blocks from two server responses and counts how many filters are
 * selected. getBlockModels always returns three blocks in fixed order: global, meal, then
 * ingredients. Each block's constant id is copied into the blockId of its filters. Every filter
 * built here starts selected. Meal filters come from the "meal" entry of the groups map, and
 * titles come from ResourceWrapper string lookups.
 */
package com.welvivex.alternatives.bl.filter.mapper

import com.welvivex.alternatives.api.filter.model.BlockModel
import com.welvivex.alternatives.api.filter.model.FilterModel
import com.welvivex.alternatives.bl.R
import com.welvivex.alternatives.bl.filter.model.GraphResponse
import com.welvivex.alternatives.bl.filter.model.GroupsResponse
import com.welvivex.alternatives.bl.filter.model.Setting
import com.welvivex.base.common.ResourceWrapper

import javax.inject.Inject

class FilterMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper
) {

    /**
     * Throws IllegalArgumentException through filterMealGroup when groupsResponse has no "meal"
     * group, so no partial list is ever returned.
     */
    fun getBlockModels(groupsResponse: GroupsResponse, graphResponse: GraphResponse): List<BlockModel> =
            listOf (
                getGlobal(),
                getMeals(groupsResponse),
                getIngredients(graphResponse),
            )

    /**
     * Counts selected filters across all blocks without checking the block's enabled flag; blocks
     * with 2, 3 and 0 selected filters give 5, and an empty list gives 0.
     */
    fun getEnableFilterCount(filters: List<BlockModel>): Int =
            filters
                .flatMap { it.filters }
                .filter { it.isSelected }
                .size


    /**
     * The global block has an empty title and holds the two fixed filters from getGlobalFilters.
     */
    private fun getGlobal(): BlockModel =
            BlockModel(
                id = GLOBAL_ID,
                title = "",
                enabled = true,
                filters = getGlobalFilters(GLOBAL_ID),
            )

    private fun getMeals(groupsResponse: GroupsResponse): BlockModel =
            BlockModel(
                id = MEAL_ID,
                title = resourceWrapper.getString(R.string.catalog_filter_meal_title),
                enabled = true,
                filters = getMealsFilter(MEAL_ID, filterMealGroup(groupsResponse.groups), true),
            )

    private fun getIngredients(graphResponse: GraphResponse): BlockModel =
            BlockModel(
                id = INGREDIENTS_ID,
                title = resourceWrapper.getString(R.string.catalog_filter_ingredients_title),
                enabled = true,
                filters = getIngredientsFilters(INGREDIENTS_ID, graphResponse.settings),
            )

    private fun getIngredientsFilters(blockId: String, settings: List<Setting>): List<FilterModel> =
            settings.map { getFilterModel(blockId, it) }

    /**
     * Each map entry becomes one filter, with the key as its id and the value as its title, in the
     * map's iteration order.
     */
    private fun getMealsFilter(blockId: String, meals: Map<String, String>, enabled: Boolean): List<FilterModel> =
            meals.map { getFilterModel(blockId, it.key, it.value, enabled) }

    private fun getFilterModel(blockId: String, id: String, title: String, isSelected: Boolean): FilterModel =
            FilterModel(
                blockId = blockId,
                id = id,
                title = title,
                isSelected = isSelected,
            )

    /**
     * Setting.status and Setting.id are ignored here: the filter id is the setting's name, and
     * isSelected is always true.
     */
    private fun getFilterModel(blockId: String, setting: Setting): FilterModel =
            FilterModel(
                blockId = blockId,
                id = setting.name,
                title = setting.readable,
                isSelected = true,
            )

    /**
     * requireNotNull throws IllegalArgumentException when the "meal" key is absent.
     */
    private fun filterMealGroup(groups: Map<String, Map<String, String>>): Map<String, String> =
        requireNotNull(groups[MEAL_GROUP_KEY])

    private fun getGlobalFilters(blockId: String): List<FilterModel> =
            listOf(
                FilterModel(
                    blockId = blockId,
                    id = WELVIVEX_FILTER_ID,
                    title = resourceWrapper.getString(R.string.catalog_filter_welvivex_title),
                    isSelected = true,
                ),
                FilterModel(
                    blockId = blockId,
                    id = SELF_FILTER_ID,
                    title = resourceWrapper.getString(R.string.catalog_filter_self_title),
                    isSelected = true,
                ),
            )

    /**
     * GLOBAL_ID, WELVIVEX_FILTER_ID and SELF_FILTER_ID are public; the other keys stay private to
     * the mapper.
     */
    companion object {
        private const val MEAL_GROUP_KEY = "meal"
        const val GLOBAL_ID = "filter_global_id"
        private const val MEAL_ID = "filter_meal_id"
        private const val INGREDIENTS_ID = "filter_ingredients_id"
        const val WELVIVEX_FILTER_ID = "welvivex_filter_id"
        const val SELF_FILTER_ID = "self_filter_id"
    }
}
