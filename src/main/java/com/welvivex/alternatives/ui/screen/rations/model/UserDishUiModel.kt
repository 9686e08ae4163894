/*
 * Carries one dish's display values, with calories as preformatted text, alongside its MealModel.
 */
package com.welvivex.alternatives.ui.screen.rations.model

import com.welvivex.alternatives.api.model.MealModel

data class UserDishUiModel(
    val image: String?,
    val tagRes: Int,
    val title: String,
    val kcal: String,
    val isInBag: Boolean,
    val actionTitle: String,
    val actionAvailable: Boolean,
    val isSelected: Boolean,
    val meal: MealModel
)
