/*
 * Contract for the server-side bag: getBag reads it, clearBag and the four per-dish calls change
 * it, and observeBagDishCount reports the dish count of the last read.
 */
package com.welvivex.alternatives.bl

import com.welvivex.alternatives.api.model.BagModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Every change reloads the bag, so observeBagDishCount follows each one.
 */
interface BagRepository {

    fun getBag(): Single<BagModel>

    fun observeBagDishCount(): Observable<Int>

    fun addToBag(dishId: String): Completable

    fun removeFromBag(dishId: String): Completable

    fun minusToBag(dishId: String): Completable

    fun plusToBag(dishId: String): Completable

    fun clearBag(): Completable
}
