package com.welvivex.alternatives.api.model

/**
 * A product category of the shopping list with the ingredients filed under it.
 */
data class CategoryModel(
    val title: String,
    val ingredients: List<IngredientModel>,
)
