/*
 * Groups child row models into one row, whose view holder lays the children out as a horizontal
 * flexbox list.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

data class MarathonPrizeListAdapterItem(
    val items: List<AdapterItemModel>
) : AdapterItemModel(R.layout.item_marathon_prize_list) {

    override fun viewHolder(view: View) = MarathonPrizeListViewHolder(view)
}
