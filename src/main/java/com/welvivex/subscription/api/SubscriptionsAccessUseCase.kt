package com.welvivex.subscription.api

/**
 * The stored access flag the debug menu switches; it is read synchronously, with no Rx type.
 */
interface SubscriptionsAccessUseCase {
    fun setFreeAccess(freeAccess: Boolean)
    fun isFreeAccess(): Boolean
}
