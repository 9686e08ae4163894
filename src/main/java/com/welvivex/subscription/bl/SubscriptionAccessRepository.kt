/*
 * Declares how the subscription free-access flag is read and written.
 */
package com.welvivex.subscription.bl

interface SubscriptionAccessRepository {
    fun setFreeAccess(freeAccess: Boolean)
    fun isFreeAccess(): Boolean
}
