/*
 * Describes one dish with its content, nutrients, ingredients, amount and eaten flag; reset builds
 * a blank dish whose nutrient map is filled by createNutrients.
 */
package com.welvivex.alternatives.api.dish.model

import com.welvivex.alternatives.api.model.DishIngredientModel
import com.welvivex.alternatives.api.model.NutrientType
import com.welvivex.alternatives.api.model.TagModel

data class DishDetailsModel(
    val id: String,
    val title: String,
    val image: String?,
    val tags: List<TagModel>,
    val cookingTime: Long?,
    val description: String?,
    val nutrients: Map<NutrientType, Double>,
    val ingredients: List<DishIngredientModel>,
    val inventory: List<String>?,
    val recipe: List<String>?,
    val amount: Double?,
    val isEaten: Boolean,
    val defaultKcal: Double
) {
    companion object {

        /**
         * Image is set to an empty string here rather than null, unlike description, inventory and
         * recipe.
         */
        fun reset(): DishDetailsModel =
            DishDetailsModel(
                id = "",
                title = "",
                image = "",
                tags = listOf(),
                cookingTime = null,
                description = null,
                nutrients = createNutrients(),
                ingredients = listOf(),
                inventory = null,
                recipe = null,
                amount = null,
                isEaten = false,
                defaultKcal = 0.0
            )

        /**
         * Gives KCAL, PROTEIN, FATS and CARBS each a zero entry, so lookups on a reset dish find
         * those four keys; the mutable map is exposed only through the read-only Map type.
         */
        private fun createNutrients(): Map<NutrientType, Double> =
            mutableMapOf(
                NutrientType.KCAL to 0.0,
                NutrientType.PROTEIN to 0.0,
                NutrientType.FATS to 0.0,
                NutrientType.CARBS to 0.0
            )

    }
}
