/*
 * Delivers each success or error from the source by launching a coroutine in the given scope, so
 * the callbacks run on that scope's dispatcher. The last launched coroutine is stored in job.
 */
package com.welvivex.observer.common.observable

import com.welvivex.observer.common.Observer
import com.welvivex.observer.common.subscription.AsyncSubscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Deprecated("Use RxJava instead")
class OnObserve<T : Any>(
    private val source: Observable<T>,
    private val scope: CoroutineScope
) : Observable<T>() {

    private var job: Job? = null

    override fun subscribeActual(observer: Observer<T>) {
        source.subscribeActual(
            Observer(
                success = {
                    job = scope.launch {
                        // Observer checks its subscription again here, so an unsubscribe between
                        // launch and dispatch drops the value.
                        observer.onSuccess(it)
                    }
                },
                error = {
                    job = scope.launch {
                        observer.onError(it)
                    }
                },
                subscription = observer.subscription
            )
        )
    }

    /**
     * job is set only when a result is launched, so here it is null or left from an earlier
     * subscribe.
     */
    override fun createSubscription() {
        subscription = AsyncSubscription(job = job)
    }
}
