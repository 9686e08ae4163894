/*
 * Puts the item's text into the text view on every bind, replacing any text left behind when the
 * holder is recycled.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_marathon_text.*

class MarathonTextViewHolder(
    override val containerView: View
) : BaseViewHolder<MarathonTextAdapterItem>(containerView), LayoutContainer {

    override fun bind(item: MarathonTextAdapterItem) {
        textView.text = item.text
    }
}
