/*
 * Wraps one active subscription, which may be null, as a list item that uses the current
 * subscription layout and builds an ActiveSubscriptionViewHolder.
 */
package com.welvivex.subscription.ui.screen.active

import android.view.View
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.subscription.ui.R
import com.welvivex.subscription.ui.model.ActiveSubscriptionItemUiModel

data class ActiveSubscriptionAdapterModel(
    val subscription: ActiveSubscriptionItemUiModel?,
) : AdapterItemModel(R.layout.item_current_subscription) {

    override fun viewHolder(view: View): ActiveSubscriptionViewHolder {
        return ActiveSubscriptionViewHolder(view)
    }
}
