package com.welvivex.alternatives.api.model

/**
 * A shopping-list product. isChecked is mutable: ticking the row in the bag flips it on this
 * instance, so equals and hashCode change with it.
 */
data class IngredientModel(
    val productId: String,
    val title: String,
    val measure: Double,
    val unit: String,
    var isChecked: Boolean,
)
