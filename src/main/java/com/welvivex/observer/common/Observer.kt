/*
 * Holds optional success and error callbacks and forwards each call only while there is no
 * subscription or it is still subscribed.
 */
package com.welvivex.observer.common

import com.welvivex.observer.common.subscription.Subscription

@Deprecated("Use RxJava instead")
class Observer<T : Any?>(
    private val success: ((T) -> Unit)?,
    private val error: ((Throwable) -> Unit)?,
    val subscription: Subscription? = null
) {
    fun onSuccess(item: T) {
        // A null subscription means calls are never suppressed.
        if (subscription == null || !subscription.isUnsubscribed()) {
            success?.invoke(item)
        }
    }

    fun onError(throwable: Throwable) {
        if (subscription == null || !subscription.isUnsubscribed()) {
            error?.invoke(throwable)
        }
    }
}
