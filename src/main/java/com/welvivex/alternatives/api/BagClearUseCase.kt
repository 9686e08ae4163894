/*
 * Defines how the bag is emptied, reporting only completion or an error.
 */
package com.welvivex.alternatives.api

import io.reactivex.rxjava3.core.Completable

interface BagClearUseCase {
    fun clearBag(): Completable
}
