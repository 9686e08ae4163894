/*
 * Pairs a dish's display data with the catalog dish layout and builds a DishViewHolder, which
 * forwards the four callbacks below to its swipe-to-delete row.
 */
package com.welvivex.alternatives.ui.screen.catalog

import android.view.View
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.catalog.model.DishUiModel
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.view.SwipeDeleteView

data class DishAdapterModel(
    val dishUiModel: DishUiModel
) : AdapterItemModel(R.layout.item_catalog_dish_layout) {

    /**
     * These callbacks sit outside the constructor, so the data class's equals, hashCode and copy
     * ignore them. Set them before the item is bound.
     */
    var onDishClickListener: (() -> Unit)? = null
    var onDishDeleteListener: (() -> Unit)? = null
    var onDeleteShownListener: ((Boolean) -> Unit)? = null
    var onMotionListener: SwipeDeleteView.MotionListener? = null

    override fun viewHolder(view: View) = DishViewHolder(view)
}
