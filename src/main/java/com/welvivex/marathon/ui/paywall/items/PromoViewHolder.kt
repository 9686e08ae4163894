/*
 * Shows the promo title on a button and sends each tap to the bound item's callback.
 */
package com.welvivex.marathon.ui.paywall.items

import android.view.View
import android.widget.Button
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.marathon.ui.R
import kotlinx.android.extensions.LayoutContainer

class PromoViewHolder(
    override val containerView: View
) : BaseViewHolder<PromoAdapterModel>(containerView), LayoutContainer {

    private val paywallPromoButton by unsafeLazy { containerView.findViewById<Button>(R.id.paywallPromoButton) }

    override fun bind(item: PromoAdapterModel) {
        // Each bind replaces the listener, so a recycled holder never calls the previous item's
        // callback, and the callback is read at tap time.
        paywallPromoButton.setOnClickListener { item.onPromoClickListener?.invoke() }
        paywallPromoButton.text = item.promo.promoTitle
    }
}
