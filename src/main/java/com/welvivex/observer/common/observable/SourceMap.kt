package com.welvivex.observer.common.observable

import com.welvivex.observer.common.Observer

@Deprecated("Use RxJava instead")
class SourceMap<T, R>(
    private val source: Observable<T>,
    internal val function: (T?) -> R
) : Observable<R>() {

    override fun subscribeActual(observer: Observer<R>) {
        source.subscribeActual(
            Observer<T>(
                onSuccess = {
                    try {
                        // The downstream onSuccess is inside this try, so a throw there or in
                        // function is routed to observer.onError.
                        return@Observer observer.onSuccess(
                            function.invoke(
                                it
                            )
                        )
                    } catch (t: Throwable) {
                        observer.onError(
                            t
                        )
                    }
                },
                onError = { observer.onError(it) },
                subscription = observer.subscription
            )
        )
    }
}
