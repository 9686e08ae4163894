/*
 * Exposes marking shopping-list products as bought or not bought by passing each call unchanged to
 * ShoppingListRepository, with no scheduling or error handling of its own.
 */
package com.welvivex.alternatives.bl

import com.welvivex.alternatives.api.ShoppingListUseCase
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class ShoppingListInteractor @Inject constructor(
    private val shoppingListRepository: ShoppingListRepository,
) : ShoppingListUseCase {

    override fun markProductAsBought(productId: String): Completable {
        return shoppingListRepository.markProductAsBought(productId)
    }

    override fun markProductAsNotBought(productId: String): Completable {
        return shoppingListRepository.markProductAsNotBought(productId)
    }
}
