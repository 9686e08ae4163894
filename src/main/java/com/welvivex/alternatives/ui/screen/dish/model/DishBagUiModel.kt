/*
 * Holds an item count together with a shopping-list state for display.
 */
package com.welvivex.alternatives.ui.screen.dish.model

import com.welvivex.alternatives.api.model.ShopListState

data class DishBagUiModel(
    val count: Int,
    val shopListState: ShopListState
)
