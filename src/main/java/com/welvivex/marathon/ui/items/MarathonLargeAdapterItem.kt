/*
 * Adapter item for the large marathon card: it wraps a MarathonModel and exposes a click callback
 * for the join button.
 */
package com.welvivex.marathon.ui.items

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.api.models.MarathonModel
import com.welvivex.marathon.ui.R

data class MarathonLargeAdapterItem(
    val marathonModel: MarathonModel
) : AdapterItemModel(R.layout.item_marathon_large) {

    /**
     * Kept out of the constructor, so copy, equals and hashCode leave the callback out.
     */
    var onClick: (() -> Unit)? = null

    override fun viewHolder(view: View) = MarathonLargeViewHolder(view)
}
