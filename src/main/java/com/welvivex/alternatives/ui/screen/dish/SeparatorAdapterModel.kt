/*
 * Marks a divider row in the dish list; it carries no data, only a layout and its holder factory.
 */
package com.welvivex.alternatives.ui.screen.dish

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.AdapterItemModel

class SeparatorAdapterModel : AdapterItemModel(R.layout.item_dish_separator) {
    override fun viewHolder(view: View): SeparatorViewHolder = SeparatorViewHolder(view)
}
