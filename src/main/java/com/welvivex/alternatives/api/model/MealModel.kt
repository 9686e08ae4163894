/*
 * Holds one meal's id, title and its eaten and total counts as integers.
 */
package com.welvivex.alternatives.api.model

data class MealModel(
    val id: String,
    val title: String,
    val eaten: Int,
    val total: Int,
)
