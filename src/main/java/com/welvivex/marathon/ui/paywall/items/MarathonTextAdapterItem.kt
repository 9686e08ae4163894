/*
 * Row model for a plain text paragraph; as a data class, two items with equal text compare equal.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

data class MarathonTextAdapterItem(
    val text: String
) : AdapterItemModel(R.layout.item_marathon_text) {

    override fun viewHolder(view: View): MarathonTextViewHolder =
        MarathonTextViewHolder(view)
}
