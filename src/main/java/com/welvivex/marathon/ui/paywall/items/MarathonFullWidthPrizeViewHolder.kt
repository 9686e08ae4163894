/*
 * Fills a full-width prize row with the prize's title and description.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.marathon.ui.R
import kotlinx.android.extensions.LayoutContainer

class MarathonFullWidthPrizeViewHolder(override val containerView: View) : BaseViewHolder<MarathonFullWidthPrizeAdapterItem>(containerView),
    LayoutContainer {

    /**
     * Both text views are found lazily on first use and then reused on later binds of this holder.
     */
    private val prizeTitleView: TextView by unsafeLazy { requireNotNull(containerView).findViewById<TextView>(R.id.prizeTitleView) }
    private val prizeView: TextView by unsafeLazy { requireNotNull(containerView).findViewById<TextView>(R.id.prizeView) }

    /**
     * Each bind overwrites both texts, so a recycled row keeps nothing from the prize it showed
     * before.
     */
    override fun bind(item: MarathonFullWidthPrizeAdapterItem) {
        prizeTitleView.text = item.prize.title
        prizeView.text = item.prize.description
    }
}
