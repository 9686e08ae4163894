/*
 * Parcelable InitialParams carrying an id, a meal, eaten and total counts, a timestamp and a
 * source string.
 */
package com.welvivex.alternatives.api.router

import com.welvivex.navigation.presentation.InitialParams
import kotlinx.parcelize.Parcelize

@Parcelize
data class CatalogInitialParams(
    val id: String,
    val meal: String,
    val eaten: Int,
    val total: Int,
    val timestamp: Long,
    val source: String
) : InitialParams {

    /**
     * Named source strings; the source field itself accepts any string.
     */
    companion object {
        const val MEAL = "meal"
        const val HOME_SCREEN = "homescreen"
        const val BOTTOM_BUTTON = "bottom_button"
    }
}
