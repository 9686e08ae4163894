package com.welvivex.marathon.ui.items

import android.view.View

import com.welvivex.base.presentation.base.BaseViewHolder

/**
 * Holder built by MarathonEventAdapterItem for the item_marathon_event layout.
 */
class MarathonEventViewHolder(
    view: View
) : BaseViewHolder<MarathonEventAdapterItem>(view) {

    override fun bind(item: MarathonEventAdapterItem) {
    }

}
