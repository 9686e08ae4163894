/*
 * Runs a side-effect function on each error from the source before passing the error on, while
 * successes pass unchanged. The wrapped Observer shares the outer subscription, so unsubscribing
 * also stops the side effect.
 */
package com.welvivex.observer.common.observable

import com.welvivex.observer.common.Observer

@Deprecated("Use RxJava instead")
class OnError<T : Any>(
    private val source: Observable<T>,
    private val function: (Throwable) -> Unit
) : Observable<T>() {

    override fun subscribeActual(observer: Observer<T>) {
        source.subscribeActual(
            Observer(
                success = {
                    observer.onSuccess(it)
                },
                error = {
                    function(it)
                    observer.onError(it)
                },
                subscription = observer.subscription
            )
        )
    }
}
