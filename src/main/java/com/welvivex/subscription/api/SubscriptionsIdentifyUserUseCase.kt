package com.welvivex.subscription.api

/**
 * Ties purchases to the signed-in user; returns nothing, so callers get no completion signal.
 */
interface SubscriptionsIdentifyUserUseCase {
    fun identifyUser(userId: String)
}
