/*
 * Binds a product category's title into a header row of the shopping list; the rows that follow it
 * are that category's products.
 */
package com.welvivex.alternatives.ui.screen.bag

import android.view.View
import android.widget.TextView
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.base.BaseViewHolder

/**
 * A product category's title in the shopping list.
 */
class BagCategoryViewHolder(itemView: View) : BaseViewHolder<BagCategoryUiModel>(itemView) {

    override fun bind(item: BagCategoryUiModel) {
        itemView.findViewById<TextView>(R.id.rationCategoryTitleView).text = item.categoryTitle
    }
}
