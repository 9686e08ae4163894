/*
 * Page model for the pinned view pager. The title, image URL, flags and optional texts are data,
 * while onClickListener sits in the body, so equality and copy ignore it.
 */
package com.welvivex.marathon.ui.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

data class MarathonPinnedViewPagerAdapterItem(
    val title: String,
    val imageUrl: String,
    val subtitle: String?,
    val disabledText: String?,
    val isHighlighted: Boolean,
    val isChecked: Boolean,
    val isDisabled: Boolean
) : AdapterItemModel(R.layout.item_marathon_details_pinned_view_pager) {

    var onClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View) = MarathonPinnedViewPagerViewHolder(view)
}
