/*
 * Wraps one prize model as a row for the full-width prize layout, and its holder shows the prize's
 * title and description.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.api.models.MarathonPrizeModel
import com.welvivex.marathon.ui.R

data class MarathonFullWidthPrizeAdapterItem(val prize: MarathonPrizeModel) : AdapterItemModel(R.layout.item_marathon_full_width_prize) {
    override fun viewHolder(view: View): MarathonFullWidthPrizeViewHolder = MarathonFullWidthPrizeViewHolder(view)
}
