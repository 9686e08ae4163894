/*
 * Adapter item for a section heading in the event list, showing a single text string.
 */
package com.welvivex.marathon.ui.items

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

data class MarathonEventTitleAdapterItem(
    val text: String
) : AdapterItemModel(R.layout.item_marathon_event_title) {

    override fun viewHolder(view: View) = MarathonEventTitleViewHolder(view)
}
