/*
 * Declares two Completable reset operations, each signalling only completion or error.
 */
package com.welvivex.alternatives.api.filter

import io.reactivex.rxjava3.core.Completable

interface FilterResetUseCase {
    fun reset(): Completable
    fun resetUserDishFilter(): Completable
}
