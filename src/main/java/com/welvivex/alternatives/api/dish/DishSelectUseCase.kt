/*
 * Declares two selection calls that return Completable, which reports only success or failure and
 * carries no value.
 */
package com.welvivex.alternatives.api.dish

import io.reactivex.rxjava3.core.Completable

interface DishSelectUseCase {

    fun selectDish(
        alternativesDishId: String,
        title: String
    ): Completable

    fun selectDishFromCatalog(
        mealId: String,
        timestamp: Long
    ): Completable

}
