/*
 * Pairs a trigger that returns nothing with an Observable of untyped values.
 */
package com.welvivex.home.api

import io.reactivex.rxjava3.core.Observable

interface HomeUseCase {
    fun openHome()
    fun homeObserver(): Observable<Any>
}
