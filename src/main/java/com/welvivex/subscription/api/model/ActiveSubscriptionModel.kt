package com.welvivex.subscription.api.model

import java.util.Date

/**
 * An active subscription as shown and reported: price is the formatted price text, and
 * expirationDate is null when the store gives none.
 */
data class ActiveSubscriptionModel(
    val analyticsId: String?,
    val productId: String,
    val name: String,
    val price: String,
    val monthsCount: Int,
    val expirationDate: Date?,
    val isTrial: Boolean,
    val isPromo: Boolean,
    val crossPlatform: Boolean
)
