/*
 * Turns a dish's details model into the ordered list of adapter items that a dish screen renders.
 * getDishAdapterModels is the only public entry point, and each private helper builds one section.
 * Items are appended in a fixed order: title, tags, description, nutrients, the optional weight
 * row, ingredients, inventory, recipe and disclaimer. Text comes from resourceWrapper, durations
 * from dateFormatUtils and numbers from numberFormatUtils. The weight row's title weighs the
 * remaining kcal budget against a gram amount derived from the dish's kcal per 100 g.
 */
package com.welvivex.alternatives.ui.screen.dish.mapper

import com.welvivex.alternatives.api.dish.model.DishDetailsModel
import com.welvivex.alternatives.api.model.DishIngredientModel
import com.welvivex.alternatives.api.model.NutrientType
import com.welvivex.alternatives.api.model.TagModel
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.dish.CookingTimeAdapterModel
import com.welvivex.alternatives.ui.screen.dish.DescriptionAdapterModel
import com.welvivex.alternatives.ui.screen.dish.DisclaimerAdapterModel
import com.welvivex.alternatives.ui.screen.dish.DishWeightAdapterModel
import com.welvivex.alternatives.ui.screen.dish.IngredientAdapterModel
import com.welvivex.alternatives.ui.screen.dish.InventoryAdapterModel
import com.welvivex.alternatives.ui.screen.dish.NutrientAdapterModel
import com.welvivex.alternatives.ui.screen.dish.NutrientsAdapterModel
import com.welvivex.alternatives.ui.screen.dish.RecipeAdapterModel
import com.welvivex.alternatives.ui.screen.dish.SectionTitleAdapterModel
import com.welvivex.alternatives.ui.screen.dish.SeparatorAdapterModel
import com.welvivex.alternatives.ui.screen.dish.TagAdapterModel
import com.welvivex.alternatives.ui.screen.dish.TagsAdapterModel
import com.welvivex.alternatives.ui.screen.dish.TitleAdapterModel
import com.welvivex.alternatives.ui.screen.dish.model.CookingTimeUiModel
import com.welvivex.alternatives.ui.screen.dish.model.DescriptionUiModel
import com.welvivex.alternatives.ui.screen.dish.model.DishWeightUiModel
import com.welvivex.alternatives.ui.screen.dish.model.IngredientUiModel
import com.welvivex.alternatives.ui.screen.dish.model.InventoryUiModel
import com.welvivex.alternatives.ui.screen.dish.model.NutrientUiModel
import com.welvivex.alternatives.ui.screen.dish.model.RecipeUiModel
import com.welvivex.alternatives.ui.screen.dish.model.SectionTitleUiModel
import com.welvivex.alternatives.ui.screen.dish.model.TagUiModel
import com.welvivex.alternatives.ui.screen.dish.model.TitleUiModel
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.NumberFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.kotlin.addNotNull
import com.welvivex.base.presentation.base.AdapterItemModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Keeps no state beyond the three injected formatters, so one instance can map any number of
 * dishes.
 */
class DishUiMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val dateFormatUtils: DateFormatUtils,
    private val numberFormatUtils: NumberFormatUtils
) {

    companion object {
        /**
         * validateAddMealWeight treats defaultKcal as the calories in this many grams of the dish.
         */
        private const val WEIGHT_GRAM_100 = 100.0
    }

    /**
     * mealTitle, eaten, total and onEditWeightListener are used only for the weight row, which is
     * built only when fromCatalog is true.
     */
    fun getDishAdapterModels(
        dish: DishDetailsModel,
        fromCatalog: Boolean,
        mealTitle: String,
        eaten: Int,
        total: Int,
        onEditWeightListener: (Double?) -> Unit
    ): List<AdapterItemModel> = mutableListOf<AdapterItemModel>().apply {
        add(TitleAdapterModel(TitleUiModel(title = dish.title)))
        add(TagsAdapterModel(getTagsAdapterModels(dish.tags, dish.cookingTime)))
        // A null description adds no item at all rather than an empty one.
        addNotNull(dish.description?.let { DescriptionAdapterModel(DescriptionUiModel(it)) })
        // Nutrient rows follow the map's iteration order, so their order depends on the map the
        // caller passes in.
        add(NutrientsAdapterModel(getDishNutrientAdapterModels(dish.nutrients)))
        if (fromCatalog) {
            add(
                getDishWeightAdapterModel(
                    mealTitle,
                    total,
                    eaten,
                    dish.amount,
                    dish.defaultKcal,
                    onEditWeightListener
                )
            )
        }
        add(SeparatorAdapterModel())
        add(
            SectionTitleAdapterModel(
                SectionTitleUiModel(
                    title = resourceWrapper.getString(R.string.dish_ingredients_section_title)
                )
            )
        )
        addAll(getIngredientAdapterModels(dish.ingredients))
        // The section title is added only for a non-null, non-empty inventory, so an empty list
        // never leaves a heading with no content.
        if (dish.inventory?.isNotEmpty() == true) {
            add(
                SectionTitleAdapterModel(
                    SectionTitleUiModel(title = resourceWrapper.getString(R.string.dish_inventory_section_title))
                )
            )
            // joinToString with no arguments separates the inventory entries with ", ".
            addNotNull(dish.inventory?.let { InventoryAdapterModel(InventoryUiModel(it.joinToString())) })
        }
        if (dish.recipe?.isNotEmpty() == true) {
            add(
                SectionTitleAdapterModel(
                    SectionTitleUiModel(title = resourceWrapper.getString(R.string.dish_recipe_section_title))
                )
            )
            // Recipe steps follow their heading and are numbered from 1 by getRecipeAdapterModels.
            dish.recipe?.let { addAll(getRecipeAdapterModels(it)) }
        }
        // The disclaimer is appended in every case, so it is always the last item.
        add(DisclaimerAdapterModel())
    }

    private fun getDishWeightAdapterModel(
        meal: String,
        total: Int,
        eaten: Int,
        amount: Double?,
        defaultKcal: Double,
        onEditWeightListener: (Double?) -> Unit
    ): AdapterItemModel {
        // This goes negative when eaten exceeds total. For example, total 2000 and eaten 1500 give
        // 500 kcal left.
        val kcalLeft = total - eaten

        val kcalLeftDouble = kcalLeft.toDouble()

        val addMealWeight = validateAddMealWeight(kcalLeftDouble, defaultKcal)

        // The first branch wins when the budget is used up. The plain title is reached only with
        // kcal left but a defaultKcal of zero or less, because that is the only other case where
        // no gram suggestion exists.
        val title = when {
            kcalLeftDouble <= 0.0 -> resourceWrapper.getString(
                R.string.dish_weight_title_eaten,
                meal,
                total
            )
            addMealWeight != null -> resourceWrapper.getString(
                R.string.dish_weight_title_grams,
                meal,
                total,
                kcalLeft,
                numberFormatUtils.roundEntireFormat(addMealWeight)
            )
            else -> resourceWrapper.getString(R.string.dish_weight_title, meal, total, kcalLeft)
        }

        // With no amount, both the raw value and its text stay null.
        val amountString = amount?.let {
            numberFormatUtils.roundFormat(it)
        }

        return DishWeightAdapterModel(
            DishWeightUiModel(
                title, amount, amountString
            )
        ).apply {
            // The listener is set after construction, so the row reports edits straight to the
            // caller's callback.
            this.onValueChangedListener = onEditWeightListener
        }
    }

    private fun getTagsAdapterModels(
        tags: List<TagModel>,
        cookingTime: Long?
    ): List<AdapterItemModel> {
        return buildList {
            // The cooking-time chip, when present, comes before every tag.
            addNotNull(getCookingTimeUiModel(cookingTime))
            addAll(tags.map { TagAdapterModel(TagUiModel(it.name)) })
        }
    }

    private fun getCookingTimeUiModel(
        cookingTime: Long?
    ): CookingTimeAdapterModel? {
        return cookingTime?.let {
            // cookingTime is taken as seconds and converted to milliseconds. For example, 5400
            // becomes 5,400,000. The map assigns a plural resource to each duration unit.
            val timeString = dateFormatUtils.getTimeDurationWithPlurals(
                TimeUnit.SECONDS.toMillis(cookingTime),
                mapOf(
                    DateFormatUtils.DateUnit.SECONDS to R.plurals.plurals_seconds,
                    DateFormatUtils.DateUnit.MINUTES to R.plurals.plurals_minutes,
                    DateFormatUtils.DateUnit.HOURS to R.plurals.plurals_hours
                )
            )
            CookingTimeAdapterModel(cookingTimeUiModel = CookingTimeUiModel(timeString))
        }
    }

    private fun getDishNutrientAdapterModels(nutrients: Map<NutrientType, Double>): List<AdapterItemModel> {
        return nutrients
            .map {
                NutrientAdapterModel(
                    NutrientUiModel(
                        getNutrientTitle(it.key),
                        numberFormatUtils.roundFormat(it.value)
                    )
                )
            }
    }

    private fun getIngredientAdapterModels(ingredients: List<DishIngredientModel>): List<AdapterItemModel> {
        // Ingredients are sorted by raw value, largest first, without regard to their unit.
        return ingredients.sortedByDescending { it.value }
            .map { IngredientAdapterModel(getIngredientUiModel(it)) }
    }

    private fun getIngredientUiModel(ingredient: DishIngredientModel): IngredientUiModel {
        return IngredientUiModel(
            ingredient.title,
            StringBuilder().apply {
                // An exact zero shows the empty-ingredient string instead of a number with a unit.
                if (ingredient.value == 0.0) {
                    append(resourceWrapper.getString(R.string.dish_ingredient_empty))
                } else {
                    // Produces the rounded value, a space, then the unit text, e.g. 150.0 with
                    // unit "g" gives the roundFormat output followed by " g".
                    append(numberFormatUtils.roundFormat(ingredient.value))
                    append(" ")
                    append(ingredient.unitAsString)
                }
            }.toString()
        )
    }

    private fun getNutrientTitle(type: NutrientType): String {
        return resourceWrapper.getString(
            when (type) {
                NutrientType.KCAL -> R.string.rationsDishNutritionKcal
                NutrientType.CARBS -> R.string.rationsDishNutritionCarbs
                NutrientType.PROTEIN -> R.string.rationsDishNutritionProtein
                NutrientType.FATS -> R.string.rationsDishNutritionFats
            }
        )
    }

    private fun getRecipeAdapterModels(recipes: List<String>): List<AdapterItemModel> {
        // Adds 1 to the index so step numbering starts at 1.
        return recipes.mapIndexed { index, recipe ->
            RecipeAdapterModel(getRecipeUiModel(index + 1, recipe))
        }
    }

    private fun getRecipeUiModel(order: Int, recipe: String): RecipeUiModel {
        return RecipeUiModel(
            order = order.toString(),
            text = recipe
        )
    }

    private fun validateAddMealWeight(kcalLeft: Double, defaultKcal: Double): Double? {
        // Returns null when either input is zero or negative. A NaN input also fails both
        // comparisons and returns null.
        if (!(kcalLeft > 0.0 && defaultKcal > 0.0)) return null

        val kcalPer1 = defaultKcal / WEIGHT_GRAM_100
        // Divides the remaining kcal by the kcal per gram and rounds to whole grams. For example,
        // 250 kcal per 100 g gives 2.5 per gram, and 500 / 2.5 = 200.0 g.
        return (kcalLeft / kcalPer1).roundToInt().toDouble()
    }
}
