/*
 * Builds dish detail models from three sources (full details, recommended dishes and bag dishes)
 * and a user dish model from user dish responses. Tags and nutrients are handed to TagMapper and
 * NutrientsMapper. Ingredients from all categories are flattened into one list of title, amount
 * and unit, which drops product ids. The overloads differ in which fields they fix: details,
 * recommended and user dishes choose kcal through actualKcal, while bag dishes do not.
 */
package com.welvivex.alternatives.bl.mapper

import com.welvivex.alternatives.api.dish.model.DishDetailsModel
import com.welvivex.alternatives.api.model.DishIngredientModel
import com.welvivex.alternatives.api.userdish.model.UserDishDetailsModel
import com.welvivex.alternatives.bl.NutrientsMapper
import com.welvivex.alternatives.bl.model.BagDish
import com.welvivex.alternatives.bl.model.Category
import com.welvivex.alternatives.bl.model.DishDetailsResponse
import com.welvivex.alternatives.bl.model.Ingredient
import com.welvivex.alternatives.bl.model.RecommendedDish
import com.welvivex.alternatives.bl.model.UserDishResponse
import javax.inject.Inject

class DishMapper @Inject constructor(
    private val nutrientsMapper: NutrientsMapper,
    private val tagMapper: TagMapper
) {
    /**
     * Only this overload takes id, amount and eaten from its source.
     */
    fun getDishDetailsModel(dish: DishDetailsResponse) = DishDetailsModel(
        dish.id, dish.title, dish.image, tagMapper.getTagModels(dish.tags),
        dish.cookingTime, dish.description, nutrientsMapper.getNutrients(dish.nutrition), getIngredientModels(dish.categories),
        dish.requisite, dish.recipe, dish.amount, dish.eaten, actualKcal(dish.defaultKcal, dish.nutrition.kcal)
    )

    /**
     * Recommended dishes get an empty id, a null amount and eaten set to false. Kcal prefers a
     * positive defaultKcal, so a defaultKcal of 0.0 with a nutrition kcal of 350.0 gives 350.0.
     */
    fun getDishDetailsModel(recommendedDish: RecommendedDish) = DishDetailsModel(
        "",
        recommendedDish.dishTitle,
        recommendedDish.image,
        tagMapper.getTagModels(recommendedDish.tags),
        recommendedDish.cookingTime,
        recommendedDish.description,
        nutrientsMapper.getNutrients(recommendedDish.nutrition),
        getIngredientModels(recommendedDish.categories),
        recommendedDish.requisite,
        recommendedDish.recipe,
        null,
        false,
        actualKcal(recommendedDish.defaultKcal, recommendedDish.nutrition.kcal)
    )

    /**
     * Bag dishes get a fixed kcal of 0.0 instead of the actualKcal choice, along with a null
     * amount and eaten set to false.
     */
    fun getDishDetailsModel(dish: BagDish) = DishDetailsModel(
        dish.id,
        dish.title,
        dish.image,
        tagMapper.getTagModels(dish.tags),
        dish.cookingTime,
        dish.description,
        nutrientsMapper.getNutrients(dish.nutrition),
        getIngredientModels(dish.categories),
        dish.requisite,
        dish.recipe,
        null,
        false,
        0.0
    )

    /**
     * The fifth argument is always null here, and the amount comes from the response.
     */
    fun getUserDishDetailsModel(dish: UserDishResponse) = UserDishDetailsModel(
        dish.userDishId,
        dish.selectedDishId,
        dish.title,
        dish.image,
        null,
        nutrientsMapper.getNutrients(dish.nutrition),
        dish.amount,
        actualKcal(dish.defaultKcal, dish.nutrition.kcal)
    )

    // Uses the default kcal only when it is set and positive, otherwise the nutrition kcal.
    private fun actualKcal(defaultKcal: Double?, kcal: Double): Double =
        if (defaultKcal != null && defaultKcal > 0.0) defaultKcal else kcal

    /**
     * Category order and then ingredient order are kept, and empty categories add nothing.
     */
    private fun getIngredientModels(categories: List<Category>): List<DishIngredientModel> =
        categories.flatMap { it.ingredients }.map { getIngredientModel(it) }

    private fun getIngredientModel(ingredient: Ingredient) =
        DishIngredientModel(ingredient.productTitle, ingredient.amount, ingredient.unit)
}
