/*
 * Runs a side-effect function on each success value of a source Observable, then forwards that
 * same value downstream. Errors and the downstream subscription pass through unchanged.
 */
package com.welvivex.observer.common.observable

import com.welvivex.observer.common.Observer

@Deprecated("Use RxJava instead")
class OnSuccess<T : Any>(private val source: Observable<T>, private val function: (T) -> Unit) :
    Observable<T>() {

    override fun subscribeActual(observer: Observer<T>) {
        source.subscribeActual(
            Observer<T>(
                success = {
                    function.invoke(it)
                    return@Observer observer.onSuccess(
                        it
                    )
                },
                error = { observer.onError(it) },
                subscription = observer.subscription
            )
        )
    }
}
