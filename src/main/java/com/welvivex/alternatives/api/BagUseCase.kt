/*
 * Defines bag edits keyed by dish id, each returning a Completable that signals only success or an
 * error.
 */
package com.welvivex.alternatives.api

import io.reactivex.rxjava3.core.Completable

interface BagUseCase {
    fun addToBag(dishId: String): Completable
    fun removeFromBag(dishId: String): Completable
    fun minusToBag(dishId: String): Completable
    fun plusToBag(dishId: String): Completable
}
