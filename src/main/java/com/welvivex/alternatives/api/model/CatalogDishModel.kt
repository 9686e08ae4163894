package com.welvivex.alternatives.api.model

/**
 * A catalog entry. A catalog dish has dishId, a user's own dish has userDishId; tags holds tag
 * keys and may be null.
 */
data class CatalogDishModel(
    val dishId: String?,
    val userDishId: String?,
    val title: String,
    val image: String?,
    val tags: List<String>?,
    val nutrients: Map<NutrientType, Double>,
    val isReadyForDelete: Boolean,
)
