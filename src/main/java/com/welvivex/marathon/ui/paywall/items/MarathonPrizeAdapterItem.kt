/*
 * Wraps one prize model as a list row tied to the prize layout; its view holder shows that prize's
 * title and description.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.api.models.MarathonPrizeModel
import com.welvivex.marathon.ui.R

data class MarathonPrizeAdapterItem(
    val prize: MarathonPrizeModel
) : AdapterItemModel(R.layout.item_marathon_prize) {

    override fun viewHolder(view: View): MarathonPrizeViewHolder = MarathonPrizeViewHolder(view)
}
