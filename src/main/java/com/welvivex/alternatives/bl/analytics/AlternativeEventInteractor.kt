/*
 * Maps each meals-screen user action to a fixed event name and hands that name, with its payload
 * if there is one, to trackEvent, which is inherited from BaseAnalyticsInteractor and built on the
 * injected AnalyticsRepository. Every public method is a one-line override of
 * AlternativeEventUseCase. The caller chooses the action, and this class supplies the matching
 * string from the private constants in its companion object. Calls take three shapes: name only,
 * name plus a typed event object, and name plus a string map for settings. The class holds no
 * state of its own, so the methods can be called in any order.
 */
package com.welvivex.alternatives.bl.analytics

import com.welvivex.alternatives.api.analytics.AlternativeEventUseCase
import com.welvivex.alternatives.api.analytics.event.CalendarEvent
import com.welvivex.alternatives.api.analytics.event.CartPortionsEvent
import com.welvivex.alternatives.api.analytics.event.CatalogDishPropertiesEvent
import com.welvivex.alternatives.api.analytics.event.CatalogOpenEvent
import com.welvivex.alternatives.api.analytics.event.CatalogSearchEvent
import com.welvivex.alternatives.api.analytics.event.DishEvent
import com.welvivex.alternatives.api.analytics.event.FilterSavedEvent
import com.welvivex.alternatives.api.analytics.event.IngredientEvent
import com.welvivex.alternatives.api.analytics.event.UserDishPropertiesEvent
import com.welvivex.analytics.common.bl.AnalyticsRepository
import com.welvivex.analytics.common.bl.BaseAnalyticsInteractor
import javax.inject.Inject

class AlternativeEventInteractor @Inject constructor(
    analyticsRepository: AnalyticsRepository,
) : BaseAnalyticsInteractor(analyticsRepository), AlternativeEventUseCase {

    /**
     * This is a name-only call with no payload attached, like the other parameterless track
     * methods below.
     */
    override fun trackMealsOpen() = trackEvent(MEALS_OPEN)

    /**
     * The CalendarEvent is handed to trackEvent as is, together with the change-day name.
     */
    override fun trackMealsChangeDay(event: CalendarEvent) = trackEvent(MEALS_CHANGE_DAY, event)

    /**
     * The four recommended-dish methods share the DishEvent payload and differ only in the event
     * name sent.
     */
    override fun trackMealsRecommendedOpen(event: DishEvent) = trackEvent(MEALS_RECOMMENDED_OPEN, event)

    override fun trackMealsRecommendedSelected(event: DishEvent) = trackEvent(MEALS_RECOMMENDED_SELECTED, event)

    override fun trackMealsRecommendedEaten(event: DishEvent) = trackEvent(MEALS_RECOMMENDED_EATEN, event)

    override fun trackMealsRecommendedDeleted(event: DishEvent) = trackEvent(MEALS_RECOMMENDED_DELETED, event)

    override fun trackMealsShoppingListOpen() = trackEvent(MEALS_SHOPPING_LIST_OPEN)

    /**
     * Checking a shopping-list item carries an IngredientEvent, unlike the dish-level delete that
     * follows.
     */
    override fun trackMealsShoppingListCheck(event: IngredientEvent) = trackEvent(MEALS_SHOPPING_LIST_CHECK, event)

    /**
     * The name sent is meals_shopping_list_delete, without the trailing d that the constant name
     * suggests.
     */
    override fun trackMealsShoppingListDeleted(event: DishEvent) = trackEvent(MEALS_SHOPPING_LIST_DELETED, event)

    override fun trackMealsShoppingListClear() = trackEvent(MEALS_SHOPPING_LIST_CLEAR)

    /**
     * The method, constant and sent name all differ: the constant is MEALS_SHOPPING_LIST_CHANGE,
     * but its value ends in change_portions.
     */
    override fun trackMealsShoppingListChangePortions(event: CartPortionsEvent) = trackEvent(MEALS_SHOPPING_LIST_CHANGE, event)

    override fun trackMealsSettingsOpen() = trackEvent(MEALS_SETTINGS_OPEN)

    /**
     * Settings save is the only call that takes a raw Map payload instead of an event type. The
     * map is passed to trackEvent unchanged, whether or not it is empty.
     */
    override fun trackMealsSettingsSave(filters: Map<String, String>) = trackEvent(MEALS_SETTINGS_SAVE, filters)

    override fun trackMealsCatalogOpen(event: CatalogOpenEvent) = trackEvent(MEALS_CATALOG_OPEN, event)

    override fun trackMealsCatalogFilterOpen() = trackEvent(MEALS_CATALOG_FILTER_OPEN)

    override fun trackMealsCatalogFilterSaved(event: FilterSavedEvent) = trackEvent(MEALS_CATALOG_FILTER_SAVED, event)

    /**
     * Sends meals_catalog_delete rather than a _deleted form, unlike the added-dish deletes
     * further down.
     */
    override fun trackMealsCatalogDelete(event: DishEvent) = trackEvent(MEALS_CATALOG_DELETED, event)

    /**
     * Search text changes are sent under meals_catalog_textfield, the value of MEALS_CATALOG_TEXT.
     */
    override fun trackMealsCatalogTextField(event: CatalogSearchEvent) = trackEvent(MEALS_CATALOG_TEXT, event)

    override fun trackMealsCatalogCreateOpen(event: DishEvent) = trackEvent(MEALS_CATALOG_CREATE_OPEN, event)

    /**
     * Create-saved and both self-dish catalog methods take UserDishPropertiesEvent, while the
     * Welvivex catalog save takes CatalogDishPropertiesEvent.
     */
    override fun trackMealsCatalogCreateSaved(event: UserDishPropertiesEvent) = trackEvent(MEALS_CATALOG_CREATE_SAVED, event)

    override fun trackMealsCatalogWelvivexOpen(event: DishEvent) = trackEvent(MEALS_CATALOG_WELVIVEX_OPEN, event)

    override fun trackMealsCatalogWelvivexSaved(event: CatalogDishPropertiesEvent) = trackEvent(MEALS_CATALOG_WELVIVEX_SAVED, event)

    /**
     * Opening a self dish from the catalog carries UserDishPropertiesEvent, not the DishEvent used
     * by the other open actions.
     */
    override fun trackMealsCatalogSelfOpen(event: UserDishPropertiesEvent) = trackEvent(MEALS_CATALOG_SELF_OPEN, event)

    override fun trackMealsCatalogSelfSaved(event: UserDishPropertiesEvent) = trackEvent(MEALS_CATALOG_SELF_SAVED, event)

    /**
     * All six added-dish methods take DishEvent. The Welvivex and self variants differ only in one
     * segment of the name.
     */
    override fun trackMealsAddedWelvivexOpen(event: DishEvent) = trackEvent(MEALS_ADDED_WELVIVEX_OPEN, event)

    override fun trackMealsAddedWelvivexEaten(event: DishEvent) = trackEvent(MEALS_ADDED_WELVIVEX_EATEN, event)

    override fun trackMealsAddedWelvivexDeleted(event: DishEvent) = trackEvent(MEALS_ADDED_WELVIVEX_DELETED, event)

    override fun trackMealsAddedSelfOpen(event: DishEvent) = trackEvent(MEALS_ADDED_SELF_OPEN, event)

    override fun trackMealsAddedSelfEdited(event: DishEvent) = trackEvent(MEALS_ADDED_SELF_EDITED, event)

    override fun trackMealsAddedSelfDeleted(event: DishEvent) = trackEvent(MEALS_ADDED_SELF_DELETED, event)

    /**
     * These values are the event names actually sent. Changing a value changes what trackEvent
     * receives, while renaming a constant does not. Several constant names also do not match their
     * values word for word.
     */
    companion object {
        private const val MEALS_OPEN = "meals_open"
        private const val MEALS_CHANGE_DAY = "meals_change_day"

        private const val MEALS_RECOMMENDED_OPEN = "meals_recommended_open"
        private const val MEALS_RECOMMENDED_SELECTED = "meals_recommended_selected"
        private const val MEALS_RECOMMENDED_EATEN = "meals_recommended_eaten"
        private const val MEALS_RECOMMENDED_DELETED = "meals_recommended_deleted"

        private const val MEALS_SHOPPING_LIST_OPEN = "meals_shopping_list_open"
        private const val MEALS_SHOPPING_LIST_CHECK = "meals_shopping_list_check"
        private const val MEALS_SHOPPING_LIST_DELETED = "meals_shopping_list_delete"
        private const val MEALS_SHOPPING_LIST_CLEAR = "meals_shopping_list_clear"
        private const val MEALS_SHOPPING_LIST_CHANGE = "meals_shopping_list_change_portions"

        private const val MEALS_SETTINGS_OPEN = "meals_settings_open"
        private const val MEALS_SETTINGS_SAVE = "meals_settings_save"

        private const val MEALS_CATALOG_OPEN = "meals_catalog_open"
        private const val MEALS_CATALOG_FILTER_OPEN = "meals_catalog_filter_open"
        private const val MEALS_CATALOG_FILTER_SAVED = "meals_catalog_filter_saved"
        private const val MEALS_CATALOG_DELETED = "meals_catalog_delete"
        private const val MEALS_CATALOG_TEXT = "meals_catalog_textfield"
        private const val MEALS_CATALOG_CREATE_OPEN = "meals_catalog_create_open"
        private const val MEALS_CATALOG_CREATE_SAVED = "meals_catalog_create_saved"
        private const val MEALS_CATALOG_WELVIVEX_OPEN = "meals_catalog_welvivex_open"
        private const val MEALS_CATALOG_WELVIVEX_SAVED = "meals_catalog_welvivex_saved"
        private const val MEALS_CATALOG_SELF_OPEN = "meals_catalog_self_open"
        private const val MEALS_CATALOG_SELF_SAVED = "meals_catalog_self_saved"

        private const val MEALS_ADDED_WELVIVEX_OPEN = "meals_added_welvivex_open"
        private const val MEALS_ADDED_WELVIVEX_EATEN = "meals_added_welvivex_eaten"
        private const val MEALS_ADDED_WELVIVEX_DELETED = "meals_added_welvivex_deleted"
        private const val MEALS_ADDED_SELF_OPEN = "meals_added_self_open"
        private const val MEALS_ADDED_SELF_EDITED = "meals_added_self_edited"
        private const val MEALS_ADDED_SELF_DELETED = "meals_added_self_deleted"
    }
}
