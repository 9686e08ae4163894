/*
 * Forms a chain of wrappers: each operator returns a new observable whose subscribeActual calls
 * its source's subscribeActual with an adapting Observer. subscribe first creates the subscription
 * and then wraps the chain with observeOn on the given dispatcher, which defaults to Main. It
 * passes one Observer that carries that subscription, and wrappers forward it, so callbacks are
 * dropped after unsubscribe. create runs its function synchronously when subscribed.
 */
package com.welvivex.observer.common.observable

import com.welvivex.observer.common.Observer
import com.welvivex.observer.common.subscription.DefaultSubscription
import com.welvivex.observer.common.subscription.Subscription
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

@Deprecated("Use RxJava instead")
abstract class Observable<T : Any> {

    /**
     * Set only by createSubscription, so calling unsubscribe before subscribe throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var subscription: Subscription

    internal abstract fun subscribeActual(observer: Observer<T>)

    companion object {
        @Deprecated("Use RxJava instead")
        fun <T : Any> create(function: () -> T): Observable<T> {
            return object : Observable<T>() {
                override fun subscribeActual(observer: Observer<T>) {
                    try {
                        // Any Throwable from function, Errors included, is routed to onError
                        // instead of propagating to the subscriber.
                        observer.onSuccess(function())
                    } catch (e: Throwable) {
                        observer.onError(e)
                    }
                }
            }
        }
    }

    fun <R : Any> map(function: (T) -> R): Observable<R> {
        return SourceMap(this, function)
    }

    fun <R : Any> flatMap(function: (T) -> Observable<R>): Observable<R> {
        return SourceFlatMap(this, function)
    }

    fun doOnSuccess(function: (T) -> Unit): Observable<T> {
        return OnSuccess(this, function)
    }

    fun doOnError(function: (Throwable) -> Unit): Observable<T> {
        return OnError(this, function)
    }

    fun observeOn(
        dispatcher: CoroutineDispatcher? = null
    ): Observable<T> {
        // With no dispatcher, callbacks start in the calling thread, and the scope gets its own
        // new Job.
        return OnObserve(this, RxScope(dispatcher ?: (Dispatchers.Unconfined + Job())))
    }

    protected open fun createSubscription() {
        subscription = DefaultSubscription()
    }

    protected fun unsubscribe() {
        subscription.unsubscribe()
    }

    fun subscribe(
        success: ((T) -> Unit)? = null,
        error: ((Throwable) -> Unit)? = null,
        dispatcher: CoroutineDispatcher = Dispatchers.Main
    ): Subscription {
        // Must run before the Observer is built, because the Observer captures this subscription;
        // subclasses override it to supply cancellable ones.
        createSubscription()
        observeOn(dispatcher).subscribeActual(
            Observer(
                success,
                error,
                subscription
            )
        )
        return subscription
    }

    private inner class RxScope(
        override val coroutineContext: CoroutineContext
    ) : CoroutineScope
}
