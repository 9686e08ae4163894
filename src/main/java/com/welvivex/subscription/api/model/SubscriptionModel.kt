package com.welvivex.subscription.api.model

/**
 * Whether the user has paid access.
 */
data class SubscriptionModel(val hasSubscription: Boolean) {
    companion object {
        /**
         * Access granted without a purchase.
         */
        fun freeAccess() = SubscriptionModel(hasSubscription = true)
    }
}
