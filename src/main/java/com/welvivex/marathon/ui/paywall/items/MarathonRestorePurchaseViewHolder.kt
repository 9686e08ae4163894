/*
 * Makes the whole row clickable; the callback is read at tap time, so one assigned after binding
 * still fires.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder

class MarathonRestorePurchaseViewHolder(
    view: View
) : BaseViewHolder<MarathonRestorePurchaseAdapterItem>(view) {

    override fun bind(item: MarathonRestorePurchaseAdapterItem) {
        itemView.setOnClickListener { item.restorePurchaseAction?.invoke() }
    }
}
