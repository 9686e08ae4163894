package com.welvivex.observer.common.subscription

import kotlinx.coroutines.Job

/**
 * Unsubscribing also cancels the coroutine job, when one had been launched.
 */
@Deprecated("Use RxJava instead")
data class AsyncSubscription(private val job: Job?) : DefaultSubscription() {

    override fun unsubscribe() {
        super.unsubscribe()
        job?.cancel()
    }
}
