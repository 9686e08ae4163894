/*
 * Holds the header image URL as a list row, plus a back-click callback that the holder wires to
 * its back button.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

data class MarathonHeaderAdapterItem(val imageUrl: String) : AdapterItemModel(R.layout.item_marathon_header) {

    /**
     * Declared outside the constructor, so it takes no part in equals, hashCode or toString, and
     * copy() returns an item with this set to null.
     */
    var onBackClickListener: (() -> Unit)? = null

    override fun viewHolder(view: View): MarathonHeaderViewHolder = MarathonHeaderViewHolder(view)
}
