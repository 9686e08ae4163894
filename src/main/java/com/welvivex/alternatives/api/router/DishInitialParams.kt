/*
 * Parcelable InitialParams naming a dish and its meal, with counts, a timestamp, a screen source
 * and display flags.
 */
package com.welvivex.alternatives.api.router

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

@Parcelize
data class DishInitialParams(
    val dishId: String,
    val mealId: String,
    val mealTitle: String,
    val eaten: Int,
    val total: Int,
    val timestamp: Long,
    val screenSource: String,
    val showBag: Boolean,
    val showStates: Boolean = true
) : InitialParams
