/*
 * Marks a product, by its id, as bought or not bought, returning Completables.
 */
package com.welvivex.alternatives.api

import io.reactivex.rxjava3.core.Completable

interface ShoppingListUseCase {
    fun markProductAsBought(productId: String): Completable
    fun markProductAsNotBought(productId: String): Completable
}
