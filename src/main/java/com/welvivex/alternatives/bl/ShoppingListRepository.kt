/*
 * Contract for setting a shopping-list product's bought state by its id.
 */
package com.welvivex.alternatives.bl

import io.reactivex.rxjava3.core.Completable

interface ShoppingListRepository {

    fun markProductAsBought(productId: String): Completable

    fun markProductAsNotBought(productId: String): Completable
}
