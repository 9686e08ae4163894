/*
 * One subscription row, where every field, including the date, is a display string.
 */
package com.welvivex.subscription.ui.model

data class ActiveSubscriptionItemUiModel(
    val subscriptionName: String,
    val expirationDate: String,
    val description: String,
)
