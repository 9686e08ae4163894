/*
 * Holder for the spacer row; binding does nothing because the row shows no item data.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder

class MarathonSpaceViewHolder(
    itemView: View
) : BaseViewHolder<MarathonSpaceAdapterItem>(itemView) {

    override fun bind(item: MarathonSpaceAdapterItem) {

    }
}
