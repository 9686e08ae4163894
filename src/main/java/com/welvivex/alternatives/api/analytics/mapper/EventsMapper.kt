/*
 * Turns domain models and raw UI values into analytics event objects or key-value maps. Most
 * methods only wrap their arguments in an event type. The filter methods flatten or reduce lists
 * of options and filter blocks. The user-dish method reads nutrients from the dish by
 * NutrientType. The class holds no state, so its methods can be called in any order.
 */
package com.welvivex.alternatives.api.analytics.mapper

import com.welvivex.alternatives.api.analytics.event.CalendarEvent
import com.welvivex.alternatives.api.analytics.event.CartPortionsEvent
import com.welvivex.alternatives.api.analytics.event.CatalogDishPropertiesEvent
import com.welvivex.alternatives.api.analytics.event.CatalogOpenEvent
import com.welvivex.alternatives.api.analytics.event.CatalogSearchEvent
import com.welvivex.alternatives.api.analytics.event.DishEvent
import com.welvivex.alternatives.api.analytics.event.FilterSavedEvent
import com.welvivex.alternatives.api.analytics.event.IngredientEvent
import com.welvivex.alternatives.api.analytics.event.UserDishPropertiesEvent
import com.welvivex.alternatives.api.filter.model.BlockModel
import com.welvivex.alternatives.api.filter.model.FilterModel
import com.welvivex.alternatives.api.model.NutrientType
import com.welvivex.alternatives.api.model.OptionModel
import com.welvivex.alternatives.api.userdish.model.UserDishDetailsModel

import javax.inject.Inject

class EventsMapper @Inject constructor() {

    fun getCalendarEvent(timeStamp: String) = CalendarEvent(timeStamp)

    fun getDishEvent(title: String) = DishEvent(title)

    fun getIngredientEvent(ingredient: String) = IngredientEvent(ingredient)

    fun getCartPortionsEvent(title: String, count: Int) = CartPortionsEvent(
        title,
        count,
    )

    /**
     * Builds a map from each option's key to "true" or "false". If two options share a key, the
     * later one overwrites the earlier one, and an empty list gives an empty map.
     */
    fun getFilterEvent(
        optionModels: List<OptionModel>,
    ): Map<String, String> {
        val result = HashMap<String, String>()
        optionModels.forEach { option ->
            result[option.key] = option.enabled.toString()
        }
        return result
    }

    fun getCatalogOpenEvent(
        title: String,
        source: String,
    ) = CatalogOpenEvent(
        title,
        source,
    )

    fun getFilterSavedEvent(
        blocks: List<BlockModel>,
        count: Int,
    ): FilterSavedEvent {
        // Flattens every block's filters into one list so that both ids are looked up across all
        // blocks; find returns only the first match.
        val filters: List<FilterModel> = blocks.flatMap { it.filters }
        // A missing filter counts as selected
        val isWelvivexFilter = filters.find { it.id == WELVIVEX_FILTER_ID }?.isSelected ?: true
        val isSelfFilter = filters.find { it.id == SELF_FILTER_ID }?.isSelected ?: true
        return FilterSavedEvent(
            isWelvivexFilter,
            isSelfFilter,
            count,
        )
    }

    /**
     * The photo flag is true when either photoPath or image holds non-blank text, and false when
     * both are null or blank. Weight comes from the caller, not from the dish.
     */
    fun getUserDishPropertiesEvent(
        dish: UserDishDetailsModel,
        weight: Double?,
    ): UserDishPropertiesEvent {
        return UserDishPropertiesEvent(
            title = dish.title,
            kcal = dish.nutrients[NutrientType.KCAL],
            proteins = dish.nutrients[NutrientType.PROTEIN],
            fats = dish.nutrients[NutrientType.FATS],
            carbs = dish.nutrients[NutrientType.CARBS],
            weight = weight,
            hasPhoto = !dish.photoPath.isNullOrBlank() || !dish.image.isNullOrBlank(),
        )
    }

    fun getCatalogDishPropertiesEvent(
        title: String,
        weight: Double?,
    ) = CatalogDishPropertiesEvent(title, weight)

    fun getCatalogSearchEvent(
        query: String,
        count: Int,
    ) = CatalogSearchEvent(
        query,
        count,
    )

    /**
     * Ids matched against FilterModel.id in getFilterSavedEvent.
     */
    companion object {
        private const val WELVIVEX_FILTER_ID = "welvivex_filter_id"
        private const val SELF_FILTER_ID = "self_filter_id"
    }
}
