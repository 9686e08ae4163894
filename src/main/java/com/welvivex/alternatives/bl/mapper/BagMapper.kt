/*
 * Builds the bag screen model from a bag response and marks each ingredient as checked when its
 * product id appears in the response's bought list. The same bought list is applied to the
 * category section and to every dish's ingredient list, so a product bought once shows as checked
 * everywhere it appears. Dish details come from DishMapper's BagDish overload.
 */
package com.welvivex.alternatives.bl.mapper

import com.welvivex.alternatives.api.model.BagDishModel
import com.welvivex.alternatives.api.model.BagModel
import com.welvivex.alternatives.api.model.CategoryModel
import com.welvivex.alternatives.api.model.IngredientModel
import com.welvivex.alternatives.bl.model.BagDish
import com.welvivex.alternatives.bl.model.BagResponse
import com.welvivex.alternatives.bl.model.Category
import com.welvivex.alternatives.bl.model.Ingredient
import javax.inject.Inject

class BagMapper @Inject constructor(private val dishMapper: DishMapper) {
    fun getBagModel(bagResponse: BagResponse) = BagModel(
        getCategoryModels(bagResponse.categories, bagResponse.boughtProductIds),
        getDishDetailModels(bagResponse.dishes, bagResponse.boughtProductIds)
    )

    private fun getCategoryModels(categories: List<Category>, bought: List<String>) = categories.map {
        CategoryModel(it.categoryTitle, getIngredientModels(it.ingredients, bought))
    }

    /**
     * Each dish's categories are flattened into one ingredient list, so the dish model loses its
     * category grouping; the dish count is passed through unchanged.
     */
    private fun getDishDetailModels(bagDishes: List<BagDish>, bought: List<String>) = bagDishes.map {
        BagDishModel(
            dishMapper.getDishDetailsModel(it),
            it.count,
            it.categories.flatMap { category -> getIngredientModels(category.ingredients, bought) }
        )
    }

    private fun getIngredientModels(ingredients: List<Ingredient>, bought: List<String>) = ingredients.map {
        IngredientModel(it.productId, it.productTitle, it.amount, it.unit, isChecked(it.productId, bought))
    }

    /**
     * This is a linear search for each ingredient, so cost grows with the bought size times the
     * ingredient count; an empty bought list leaves every ingredient unchecked.
     */
    private fun isChecked(productId: String, bought: List<String>) = bought.contains(productId)
}
