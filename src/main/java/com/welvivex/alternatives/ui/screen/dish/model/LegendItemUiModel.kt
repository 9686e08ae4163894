/*
 * Pairs a drawable resource id with a title for one legend entry.
 */
package com.welvivex.alternatives.ui.screen.dish.model

import androidx.annotation.DrawableRes

data class LegendItemUiModel(
    @DrawableRes val iconRes: Int,
    val title: String
)
