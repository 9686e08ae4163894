/*
 * Adapter item for one marathon event row, holding the event model and a preformatted dates
 * string.
 */
package com.welvivex.marathon.ui.items

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.api.models.MarathonEventModel
import com.welvivex.marathon.ui.R

data class MarathonEventAdapterItem(
    val event: MarathonEventModel,
    val dates: String
) : AdapterItemModel(R.layout.item_marathon_event) {

    /**
     * Declared outside the constructor, so copy, equals and hashCode ignore it.
     */
    var onClick: (() -> Unit)? = null

    override fun viewHolder(view: View) = MarathonEventViewHolder(view)
}
