/*
 * Declares one fire-and-forget tracking call for each user action on the meals screens: the main
 * list, recommended and added dishes, the catalog, settings and the shopping list. Every method
 * returns Unit, so a caller gets no result or error back from tracking. Most calls take a payload
 * class from the event package, whose fields carry Gson SerializedName keys. DishEvent is shared
 * by most dish actions, so one payload type covers opening, editing, deleting, eating and
 * selecting a dish.
 */
package com.welvivex.alternatives.api.analytics

import com.welvivex.alternatives.api.analytics.event.CalendarEvent
import com.welvivex.alternatives.api.analytics.event.CartPortionsEvent
import com.welvivex.alternatives.api.analytics.event.CatalogDishPropertiesEvent
import com.welvivex.alternatives.api.analytics.event.CatalogOpenEvent
import com.welvivex.alternatives.api.analytics.event.CatalogSearchEvent
import com.welvivex.alternatives.api.analytics.event.DishEvent
import com.welvivex.alternatives.api.analytics.event.FilterSavedEvent
import com.welvivex.alternatives.api.analytics.event.IngredientEvent
import com.welvivex.alternatives.api.analytics.event.UserDishPropertiesEvent

interface AlternativeEventUseCase {
    /**
     * Takes no payload, as do the filter-open, settings-open, shopping-list-open and
     * shopping-list-clear calls.
     */
    fun trackMealsOpen()
    fun trackMealsChangeDay(event: CalendarEvent)
    fun trackMealsRecommendedOpen(event: DishEvent)

    fun trackMealsAddedWelvivexOpen(event: DishEvent)
    fun trackMealsAddedSelfOpen(event: DishEvent)

    fun trackMealsAddedSelfEdited(event: DishEvent)
    fun trackMealsAddedSelfDeleted(event: DishEvent)
    fun trackMealsAddedWelvivexEaten(event: DishEvent)
    fun trackMealsAddedWelvivexDeleted(event: DishEvent)
    fun trackMealsRecommendedEaten(event: DishEvent)
    fun trackMealsRecommendedSelected(event: DishEvent)
    fun trackMealsRecommendedDeleted(event: DishEvent)

    /**
     * Catalog calls use five payload types, and the create-saved, self-open and self-saved calls
     * all take UserDishPropertiesEvent.
     */
    fun trackMealsCatalogOpen(event: CatalogOpenEvent)
    fun trackMealsCatalogFilterOpen()
    fun trackMealsCatalogFilterSaved(event: FilterSavedEvent)
    fun trackMealsCatalogTextField(event: CatalogSearchEvent)
    fun trackMealsCatalogWelvivexSaved(event: CatalogDishPropertiesEvent)
    fun trackMealsCatalogWelvivexOpen(event: DishEvent)
    fun trackMealsCatalogDelete(event: DishEvent)
    fun trackMealsCatalogCreateOpen(event: DishEvent)
    fun trackMealsCatalogCreateSaved(event: UserDishPropertiesEvent)
    fun trackMealsCatalogSelfOpen(event: UserDishPropertiesEvent)
    fun trackMealsCatalogSelfSaved(event: UserDishPropertiesEvent)

    fun trackMealsSettingsOpen()
    /**
     * Unlike the other calls, this one takes the filters as a plain string map instead of an event
     * class.
     */
    fun trackMealsSettingsSave(filters: Map<String, String>)

    fun trackMealsShoppingListOpen()
    fun trackMealsShoppingListCheck(event: IngredientEvent)
    fun trackMealsShoppingListChangePortions(event: CartPortionsEvent)
    fun trackMealsShoppingListClear()
    fun trackMealsShoppingListDeleted(event: DishEvent)
}
