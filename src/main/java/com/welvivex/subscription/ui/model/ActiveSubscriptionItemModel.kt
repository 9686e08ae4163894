/*
 * Groups the active subscription rows with a flag and an optional manage URL.
 */
package com.welvivex.subscription.ui.model

data class ActiveSubscriptionItemModel(
    val items: List<ActiveSubscriptionItemUiModel>,
    val isRC: Boolean,
    val manageUrl: String?,
)
