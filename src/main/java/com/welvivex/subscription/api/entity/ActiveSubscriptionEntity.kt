package com.welvivex.subscription.api.entity

import java.util.Date

/**
 * The subscription the store reports as active. expirationDate is null when the store gives none,
 * and purchaserSubscription is null when the active product is not among the offered ones.
 */
data class ActiveSubscriptionEntity(
    val expirationDate: Date?,
    val isPromo: Boolean,
    val isTrial: Boolean,
    val isWillRenew: Boolean,
    val isSandbox: Boolean,
    val isCrossPlatform: Boolean,
    val purchaserSubscription: SubscriptionEntity?
) {
    companion object {
        /**
         * An entry with every flag false, keeping only the expiration date and the matched product.
         */
        fun empty(expirationDate: Date?, purchaserSubscription: SubscriptionEntity?) =
            ActiveSubscriptionEntity(
                expirationDate = expirationDate,
                isPromo = false,
                isTrial = false,
                isWillRenew = false,
                isSandbox = false,
                isCrossPlatform = false,
                purchaserSubscription = purchaserSubscription
            )
    }
}
