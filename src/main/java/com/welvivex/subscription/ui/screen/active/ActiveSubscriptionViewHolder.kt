/*
 * Binds the single row of the active-subscription list, showing the subscription's details, or an
 * empty-state text when it holds none.
 */
package com.welvivex.subscription.ui.screen.active

import android.view.View
import android.widget.TextView
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.subscription.ui.R
import kotlinx.android.extensions.LayoutContainer

class ActiveSubscriptionViewHolder(
    override val containerView: View
) : BaseViewHolder<ActiveSubscriptionAdapterModel>(containerView), LayoutContainer {

    override fun bind(item: ActiveSubscriptionAdapterModel) {
        // Hides the expiration date when there is no subscription, so the empty state shows only
        // the price line.
        containerView.findViewById<TextView>(R.id.activeSubscriptionExpirationDate).visibleIf { item.subscription != null }
        containerView.findViewById<TextView>(R.id.activeSubscriptionDescription).setTextOrGone(item.subscription?.description)
        item.subscription?.let {
            // The price view shows the subscription name, not a price.
            containerView.findViewById<TextView>(R.id.activeSubscriptionPrice).text = it.subscriptionName
            containerView.findViewById<TextView>(R.id.activeSubscriptionExpirationDate).setTextOrGone(it.expirationDate)
        } ?: run {
            // With no subscription, the price view carries the empty-state text.
            containerView.findViewById<TextView>(R.id.activeSubscriptionPrice).setText(R.string.active_subscriptions_empty)
        }
    }
}
