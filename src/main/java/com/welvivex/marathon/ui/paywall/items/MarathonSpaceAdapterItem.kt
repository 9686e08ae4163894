/*
 * Row model for an empty spacer that uses the space layout and carries no data to bind.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.ui.R

class MarathonSpaceAdapterItem : AdapterItemModel(R.layout.item_marathon_space) {

    override fun viewHolder(view: View) = MarathonSpaceViewHolder(view)
}
