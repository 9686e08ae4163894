/*
 * Parcelable InitialParams carrying a meal title plus eaten and total counts.
 */
package com.welvivex.alternatives.api.router

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddDishInitialParams(
    val mealTitle: String,
    val eaten: Int,
    val total: Int
) : InitialParams
