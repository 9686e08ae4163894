/*
 * Row model for the promo button; the click callback is a mutable field outside the constructor,
 * so it takes no part in data-class equality.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R
import com.welvivex.marathon.ui.paywall.models.PromoUiModel

data class PromoAdapterModel(
    val promo: PromoUiModel
) : AdapterItemModel(R.layout.item_marathon_promo) {

    var onPromoClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View): PromoViewHolder = PromoViewHolder(view)
}
