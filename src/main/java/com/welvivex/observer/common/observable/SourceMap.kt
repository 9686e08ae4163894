/*
 * Transforms each success value of a source Observable with the function and delivers the result
 * downstream. Source errors pass through unchanged, and the source shares the downstream
 * subscription.
 */
package com.welvivex.observer.common.observable

import com.welvivex.observer.common.Observer

@Deprecated("Use RxJava instead")
class SourceMap<T : Any, R : Any>(
    private val source: Observable<T>,
    internal val function: (T) -> R
) : Observable<R>() {

    override fun subscribeActual(observer: Observer<R>) {
        source.subscribeActual(
            Observer<T>(
                success = {
                    try {
                        return@Observer observer.onSuccess(
                            function.invoke(
                                it
                            )
                        )
                    } catch (t: Throwable) {
                        // The function call and the downstream onSuccess share one try, so a throw
                        // from either is delivered through onError instead of escaping the
                        // source's callback.
                        observer.onError(
                            t
                        )
                    }
                },
                error = { observer.onError(it) },
                subscription = observer.subscription
            )
        )
    }
}
