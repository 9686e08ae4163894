/*
 * Cancellation contract whose default unsubscribe only logs; implementations keep the cancelled
 * state.
 */
package com.welvivex.observer.common.subscription

import timber.log.Timber

@Deprecated("Use RxJava instead")
interface Subscription {
    fun isUnsubscribed(): Boolean

    fun unsubscribe() {
        Timber.i("Unsubscribe")
    }
}
