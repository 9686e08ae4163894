/*
 * Records cancellation in a synchronized volatile flag. The flag is set after the interface's
 * default unsubscribe has logged.
 */
package com.welvivex.observer.common.subscription

@Deprecated("Use RxJava instead")
open class DefaultSubscription : Subscription {

    @Volatile
    private var isUnsubscribed = false

    override fun unsubscribe() {
        super.unsubscribe()
        synchronized(this) { isUnsubscribed = true }
    }

    override fun isUnsubscribed(): Boolean =
        synchronized(this) { isUnsubscribed }
}
