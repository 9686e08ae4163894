/*
 * Ties a product model to the round product layout and its holder. The click callback is a var
 * outside the constructor, so data-class equality ignores it.
 */
package com.welvivex.subscription.ui.screen.paywall

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.subscription.ui.R
import com.welvivex.subscription.ui.model.ProductUiModel

data class ProductRoundAdapterModel(val productUiModel: ProductUiModel) : AdapterItemModel(R.layout.item_product_round) {
    override fun viewHolder(view: View) = ProductRoundViewHolder(view)
    var clickListener: ((ProductUiModel) -> Unit)? = null
}
