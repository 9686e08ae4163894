/*
 * Defines reads of the bag: one BagModel snapshot as a Single, plus a stream of dish counts.
 */
package com.welvivex.alternatives.api

import com.welvivex.alternatives.api.model.BagModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface BagGetUseCase {
    fun getBag(): Single<BagModel>
    fun observeBagDishCount(): Observable<Int>
}
