/*
 * Contract for dish data used by DishInteractor. Lookups return Single, actions return
 * Completable, and details and validation are Observable streams. initDishDetails and setAmount
 * return Unit, so callers get no direct result or error from them.
 */
package com.welvivex.alternatives.bl.dish

import com.welvivex.alternatives.api.dish.model.DetailsModel
import com.welvivex.alternatives.api.dish.model.DishDetailsModel
import com.welvivex.alternatives.api.dish.model.DishValidationModel
import com.welvivex.alternatives.api.userdish.model.UserDishDetailsModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

internal interface DishRepository {
    fun getDishCatalog(id: String): Single<DishDetailsModel>
    fun getUserDish(id: String): Single<UserDishDetailsModel>
    fun selectDish(alternativesDishId: String, title: String): Completable
    fun selectDishFromCatalog(mealId: String, timestamp: Long): Completable
    /**
     * Takes a selected-dish id, which is kept apart from the catalog id used by getDishCatalog.
     */
    fun getDishSelected(selectedDishId: String): Single<DishDetailsModel>
    fun getUserDishSelected(selectedDishId: String): Single<UserDishDetailsModel>
    fun updateSelectedDish(selectedDishId: String): Completable
    fun initDishDetails(dishDetails: DetailsModel)
    fun observeDishDetails(): Observable<DetailsModel>
    fun observeDishValidation(): Observable<DishValidationModel>

    fun setAmount(amount: Double)
}
