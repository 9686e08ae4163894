package com.welvivex.subscription.api.model

import java.util.Date

/**
 * The subscription as the backend reports it; every field but the flag may be null.
 */
data class SubscriptionsCurrentModel(
    val hasActiveSubscription: Boolean,
    val subscriptionName: String?,
    val description: String?,
    val expirationDate: Date?,
    val manageUrl: String?
)
