/*
 * Declares one Completable operation that applies a single FilterModel, reporting only completion
 * or error.
 */
package com.welvivex.alternatives.api.filter

import com.welvivex.alternatives.api.filter.model.FilterModel

import io.reactivex.rxjava3.core.Completable

interface FilterSetUseCase {
    fun setFilter(filter: FilterModel): Completable
}
