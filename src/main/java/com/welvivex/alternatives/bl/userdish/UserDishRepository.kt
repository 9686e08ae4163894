/*
 * Declares every operation that UserDishInteractor forwards: two initializers that take a meal id,
 * meal title and timestamp plus either a dish title or a UserDishDetailsModel, setters that return
 * nothing, two Observable streams for details and nutrient validation, and create and update
 * operations returned as Completables.
 */
package com.welvivex.alternatives.bl.userdish

import com.welvivex.alternatives.api.model.NutrientType
import com.welvivex.alternatives.api.userdish.model.DetailsModel
import com.welvivex.alternatives.api.userdish.model.NutrientsValidationModel
import com.welvivex.alternatives.api.userdish.model.UserDishDetailsModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

interface UserDishRepository {

    fun initializeWithTitle(mealId: String, mealTitle: String, timestamp: Long, dishTitle: String)

    fun initializeWithDetails(mealId: String, mealTitle: String, timestamp: Long, dish: UserDishDetailsModel)

    fun createDish(): Completable

    fun updateDish(): Completable

    fun observeUserDishValidate(): Observable<NutrientsValidationModel>

    fun observeUserDishDetails(): Observable<DetailsModel>

    /**
     * setNutrient and setAmount require non-null Double values, while setTitle and setPhotoDish
     * accept null.
     */
    fun setNutrient(type: NutrientType, value: Double)

    fun setAmount(amount: Double)

    fun setTitle(title: String?)

    fun setPhotoDish(path: String?)

    fun reset()
}
