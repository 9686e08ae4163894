/*
 * Model for a titled, dated day plan whose items become the pages of a nested view pager in its
 * view holder.
 */
package com.welvivex.marathon.ui.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

data class MarathonPinnedViewPagerListAdapterItem(
    val title: String,
    val date: String,
    val items: List<AdapterItemModel>
) : AdapterItemModel(R.layout.item_marathon_details_pinned_view_pager_list) {

    override fun viewHolder(view: View) = MarathonPinnedViewPagerListViewHolder(view)
}
