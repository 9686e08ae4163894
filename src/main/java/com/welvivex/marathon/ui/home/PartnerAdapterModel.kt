/*
 * Wraps one partner as a list item tied to the item_marathon_partner layout, and viewHolder builds
 * the PartnerViewHolder that shows it.
 */
package com.welvivex.marathon.ui.home

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R
import com.welvivex.marathon.ui.home.model.PartnerUiModel

data class PartnerAdapterModel(val partner: PartnerUiModel) : AdapterItemModel(
    R.layout.item_marathon_partner
) {

    override fun viewHolder(view: View): PartnerViewHolder =
        PartnerViewHolder(view)
}
