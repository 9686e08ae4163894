/*
 * Declares dish lookups by id that each return one result as a Single, plus two Observable streams
 * for dish details and validation state.
 */
package com.welvivex.alternatives.api.dish

import com.welvivex.alternatives.api.dish.model.DetailsModel
import com.welvivex.alternatives.api.dish.model.DishDetailsModel
import com.welvivex.alternatives.api.dish.model.DishValidationModel
import com.welvivex.alternatives.api.userdish.model.UserDishDetailsModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface DishGetUseCase {

    fun getSelectedDishDetails(id: String): Single<DishDetailsModel>

    fun getCatalogDish(id: String): Single<DishDetailsModel>

    fun getUserDish(id: String): Single<UserDishDetailsModel>

    fun getSelectedUserDishDetails(id: String): Single<UserDishDetailsModel>

    /**
     * Unlike the lookups by id, this emits a stream of DetailsModel values rather than one result.
     */
    fun observeDishDetails(): Observable<DetailsModel>

    fun observeDishValidation(): Observable<DishValidationModel>

}
