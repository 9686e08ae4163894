/*
 * Turns inventory models into list rows, one row per model in the same order. Each row is wired to
 * report that model's id when tapped.
 */
package com.welvivex.excludeinventory.ui.screen.mapper

import android.graphics.Color
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.excludeinventory.api.model.InventoryModel
import com.welvivex.excludeinventory.ui.screen.items.ExcludeInventoryAdapterItem
import javax.inject.Inject

class ExcludeInventoryUiMapper @Inject constructor() {

    fun getInventory(
        inventory: List<InventoryModel>,
        onInventoryClick: (id: String) -> Unit
    ): List<AdapterItemModel> {
        val list = mutableListOf<AdapterItemModel>()
        inventory.forEach { item ->
            val adapterItem = ExcludeInventoryAdapterItem(
                item.image,
                item.name,
                Color.parseColor(item.color),
                item.checked
            ).apply {
                // The lambda captures this loop's item, so each row reports its own id.
                onClickListener = {
                    onInventoryClick.invoke(item.id)
                }
            }
            list.add(adapterItem)
        }
        return list
    }
}
