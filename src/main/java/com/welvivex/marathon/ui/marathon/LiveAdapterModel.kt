/*
 * Wraps a LiveUiModel as a list row using item_marathon_date_layout, whose views LiveViewHolder
 * binds.
 */
package com.welvivex.marathon.ui.marathon

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R
import com.welvivex.marathon.ui.marathon.model.LiveUiModel

data class LiveAdapterModel(
    val live: LiveUiModel
) : AdapterItemModel(R.layout.item_marathon_date_layout) {

    override fun viewHolder(view: View) = LiveViewHolder(view)

}
