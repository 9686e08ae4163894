/*
 * Registers a Disposable with a CompositeDisposable and returns the same Disposable, so calls can
 * chain.
 */
package com.welvivex.observer.common.rx

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    return this
}
