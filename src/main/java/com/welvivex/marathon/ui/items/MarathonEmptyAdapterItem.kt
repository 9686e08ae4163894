/*
 * Adapter item for the empty-state row: it carries a title and subtitle and builds a
 * MarathonEmptyViewHolder.
 */
package com.welvivex.marathon.ui.items

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

data class MarathonEmptyAdapterItem(
    val title: String,
    val subtitle: String
) : AdapterItemModel(R.layout.item_marathon_empty) {

    override fun viewHolder(view: View): MarathonEmptyViewHolder =
        MarathonEmptyViewHolder(view)
}
