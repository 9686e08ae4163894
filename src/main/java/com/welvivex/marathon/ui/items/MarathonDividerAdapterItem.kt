/*
 * Adapter item that adds a divider row, inflated from item_marathon_details_divider, to marathon
 * lists.
 */
package com.welvivex.marathon.ui.items

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

class MarathonDividerAdapterItem : AdapterItemModel(R.layout.item_marathon_details_divider) {
    override fun viewHolder(view: View) = MarathonDividerViewHolder(view)
}
