/*
 * Row model for one exclude-inventory list entry. It holds what the row shows, a mutable checked
 * flag that the row flips on tap, and a tap callback.
 */
package com.welvivex.excludeinventory.ui.screen.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.excludeinventory.ui.R

data class ExcludeInventoryAdapterItem(
    val image: String,
    val name: String,
    val color: Int,
    var checked: Boolean
) : AdapterItemModel(R.layout.item_exclude_inventory) {
    /**
     * This is declared in the body, so equals, hashCode and copy ignore it.
     */
    var onClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View): ExcludeInventoryViewHolder {
        return ExcludeInventoryViewHolder(view)
    }
}
