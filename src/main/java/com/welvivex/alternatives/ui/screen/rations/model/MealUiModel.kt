/*
 * Meal row state: progress is already clamped to 0..100 and colorRes is a color resource.
 */
package com.welvivex.alternatives.ui.screen.rations.model

import androidx.annotation.ColorRes

data class MealUiModel(
    val title: String,
    val kcal: String,
    val progress: Int,
    @ColorRes val colorRes: Int,
    val showAddIcon: Boolean
)
