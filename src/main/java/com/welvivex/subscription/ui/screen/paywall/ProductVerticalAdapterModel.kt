/*
 * Adapter item that ties a ProductUiModel to the vertical product layout and creates its
 * ProductVerticalViewHolder.
 */
package com.welvivex.subscription.ui.screen.paywall

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.subscription.ui.R
import com.welvivex.subscription.ui.model.ProductUiModel

data class ProductVerticalAdapterModel(val productUiModel: ProductUiModel) :
    AdapterItemModel(R.layout.item_product_vertical) {

    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode and copy.
     */
    var clickListener: ((ProductUiModel) -> Unit)? = null

    override fun viewHolder(view: View) = ProductVerticalViewHolder(view)
}
