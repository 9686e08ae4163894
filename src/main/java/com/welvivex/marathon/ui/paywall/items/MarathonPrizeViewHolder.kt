/*
 * Binds one prize's title and description into its text views and sizes the row when its parent is
 * a flexbox list.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import com.google.android.flexbox.FlexboxLayoutManager
import com.welvivex.base.presentation.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_marathon_prize.*

class MarathonPrizeViewHolder(
    override val containerView: View
) : BaseViewHolder<MarathonPrizeAdapterItem>(containerView), LayoutContainer {

    override fun bind(item: MarathonPrizeAdapterItem) {
        (containerView.layoutParams as? FlexboxLayoutManager.LayoutParams)?.apply {
            // In a flexbox parent each prize may grow but never shrink, starting at 30% of the
            // parent's main size; under any other layout params this sizing is skipped.
            flexShrink = 0.0f
            flexGrow = 1.0f
            flexBasisPercent = 0.3F
        }
        prizeTitleView.text = item.prize.title
        prizeView.text = item.prize.description
    }
}
