/*
 * Model for one card in a marathon page list; it names the card layout and creates
 * MarathonViewPagerViewHolder, which reads these flags and the click callback.
 */
package com.welvivex.marathon.ui.items

import android.view.View

import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

class MarathonViewPagerAdapterItem(
    val contentId: String,
    val title: String,
    val imageUrl: String,
    val disabledText: String?,
    val isHighlighted: Boolean,
    val isChecked: Boolean,
    val isDisabled: Boolean,
) : AdapterItemModel(R.layout.item_marathon_details_view_page) {

    /**
     * Set after construction; the holder leaves it unattached when the card is disabled.
     */
    var onClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View): MarathonViewPagerViewHolder = MarathonViewPagerViewHolder(view)
}
