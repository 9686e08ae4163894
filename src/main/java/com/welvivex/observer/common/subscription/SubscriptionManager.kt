/*
 * Keeps a list of subscriptions, optionally seeded with one, and cancels them one at a time or all
 * at once. Each is unsubscribed before it is removed from the list.
 */
package com.welvivex.observer.common.subscription

@Deprecated("Use RxJava instead")
class SubscriptionManager(subscription: Subscription? = null) {

    private val subjects = ArrayList<Subscription>()

    init {
        subscription?.let {
            subjects.add(it)
        }
    }

    fun addSubscription(subscription: Subscription) {
        subjects.add(subscription)
    }

    fun cancel(subscription: Subscription) {
        if (subjects.contains(subscription)) {
            subscription.unsubscribe()
            subjects.remove(subscription)
        }
    }

    fun cancelAll() {
        // Counting down from the last index keeps every index valid as the list shrinks by one per
        // step, leaving it empty.
        for (i in subjects.size - 1 downTo 0) {
            val subscription = subjects[i]
            subscription.unsubscribe()
            subjects.remove(subscription)
        }
    }
}
