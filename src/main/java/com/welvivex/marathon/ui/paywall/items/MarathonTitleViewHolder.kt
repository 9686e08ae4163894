/*
 * Writes the heading text into the title view on every bind, so a recycled holder never shows the
 * previous row's heading.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_marathon_title.*

class MarathonTitleViewHolder(
    override val containerView: View
) : BaseViewHolder<MarathonTitleAdapterItem>(containerView), LayoutContainer {

    override fun bind(item: MarathonTitleAdapterItem) {
        titleTextView.text = item.text
    }
}
