/*
 * Chains a second Observable onto a source. Each success value goes to the function, and the
 * Observable it returns is subscribed with the downstream observer, so that Observable's outcome
 * becomes the result. Source errors and the subscription pass straight through.
 */
package com.welvivex.observer.common.observable

import com.welvivex.observer.common.Observer

@Deprecated("Use RxJava instead")
class SourceFlatMap<T : Any, R : Any>(
    private val source: Observable<T>,
    private val function: (T) -> Observable<R>
) : Observable<R>() {

    override fun subscribeActual(observer: Observer<R>) {
        source.subscribeActual(
            Observer<T>(
                success = {
                    try {
                        return@Observer function.invoke(
                            it
                        ).subscribeActual(observer)
                    } catch (t: Throwable) {
                        // A throw while building or subscribing the inner Observable reaches the
                        // observer as an error.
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
