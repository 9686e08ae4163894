/*
 * Wraps an InventoryUiModel as a list item tied to item_inventory_layout; as a data class, two
 * items are equal when their InventoryUiModel values are equal.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.dish.model.InventoryUiModel
import com.welvivex.base.presentation.base.AdapterItemModel

data class InventoryAdapterModel(
    val inventoryUiModel: InventoryUiModel
) : AdapterItemModel(R.layout.item_inventory_layout) {

    override fun viewHolder(view: View): InventoryViewHolder =
        InventoryViewHolder(view)
}
