/*
 * Model for a titled horizontal list of nested adapter models, bound by
 * MarathonViewPagerListViewHolder; data-class equality covers only the constructor values, not
 * onAllClickListener.
 */
package com.welvivex.marathon.ui.items

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

data class MarathonViewPagerListAdapterItem(
    val id: String,
    val items: List<AdapterItemModel>,
    val title: String,
    val initialIndex: Int = 0,
) : AdapterItemModel(R.layout.item_marathon_details_view_pager_list) {

    /**
     * Invoked when the holder's extra text view is clicked.
     */
    var onAllClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View): MarathonViewPagerListViewHolder = MarathonViewPagerListViewHolder(view)
}
