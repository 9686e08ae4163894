/*
 * Declares a synchronous amount setter and a catalog dish update that returns Completable.
 */
package com.welvivex.alternatives.api.dish

import io.reactivex.rxjava3.core.Completable

interface DishSetUseCase {

    fun setAmount(amount: Double)

    fun updateCatalogDish(selectedDishId: String): Completable

}
