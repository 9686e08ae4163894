/*
 * Row model for a heading that uses the title layout; two items with the same text compare equal.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

data class MarathonTitleAdapterItem(
    val text: String
) : AdapterItemModel(R.layout.item_marathon_title) {

    override fun viewHolder(view: View): MarathonTitleViewHolder =
        MarathonTitleViewHolder(view)
}
