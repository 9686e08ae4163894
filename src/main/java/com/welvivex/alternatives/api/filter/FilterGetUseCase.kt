/*
 * Declares filter reading: a one-shot Single fetch of filter blocks, and an Observable stream of
 * Int values.
 */
package com.welvivex.alternatives.api.filter

import com.welvivex.alternatives.api.filter.model.BlockModel

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface FilterGetUseCase {
    fun getFilters(): Single<List<BlockModel>>
    fun observeEnabledFilters(): Observable<Int>
}
