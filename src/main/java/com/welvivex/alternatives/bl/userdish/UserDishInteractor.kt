/*
 * Implements the create, get, set and reset use-case interfaces by forwarding every call unchanged
 * to one injected UserDishRepository. The interactor holds no state or logic of its own, so
 * whatever the repository does on each call is what callers of any of the four interfaces see.
 * Because one class backs all four interfaces, a caller that needs several of them can work
 * through a single object that reaches the same repository.
 */
package com.welvivex.alternatives.bl.userdish

import com.welvivex.alternatives.api.model.NutrientType
import com.welvivex.alternatives.api.userdish.UserDishCreateUseCase
import com.welvivex.alternatives.api.userdish.UserDishGetUseCase
import com.welvivex.alternatives.api.userdish.UserDishResetUseCase
import com.welvivex.alternatives.api.userdish.UserDishSetUseCase
import com.welvivex.alternatives.api.userdish.model.DetailsModel
import com.welvivex.alternatives.api.userdish.model.NutrientsValidationModel
import com.welvivex.alternatives.api.userdish.model.UserDishDetailsModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

/**
 * Dagger provides the repository through constructor injection, and the binder maps each use-case
 * interface to this class.
 */
class UserDishInteractor @Inject constructor(
    private val userDishRepository: UserDishRepository
) : UserDishCreateUseCase, UserDishGetUseCase, UserDishSetUseCase, UserDishResetUseCase {

    /**
     * Expression bodies mean that each initializer's and setter's return type is inferred from the
     * repository method it calls.
     */
    override fun initializeWithTitle(mealId: String, mealTitle: String, timestamp: Long, dishTitle: String) =
        userDishRepository.initializeWithTitle(mealId, mealTitle, timestamp, dishTitle)

    override fun initializeWithDetails(mealId: String, mealTitle: String, timestamp: Long, dish: UserDishDetailsModel) =
        userDishRepository.initializeWithDetails(mealId, mealTitle, timestamp, dish)

    /**
     * Returns the repository's Completable as is, with no operators, scheduling or error handling
     * added.
     */
    override fun createDish(): Completable = userDishRepository.createDish()

    override fun updateDish(): Completable = userDishRepository.updateDish()

    override fun observeUserDishDetails(): Observable<DetailsModel> =
        userDishRepository.observeUserDishDetails()

    /**
     * The use-case method observeUserDishValidation forwards to the repository's
     * observeUserDishValidate; only the names differ.
     */
    override fun observeUserDishValidation(): Observable<NutrientsValidationModel> =
        userDishRepository.observeUserDishValidate()

    override fun setNutrient(type: NutrientType, value: Double) =
        userDishRepository.setNutrient(type, value)

    override fun setAmount(amount: Double) =
        userDishRepository.setAmount(amount)

    /**
     * A null title is passed straight through to the repository, as is a null path in
     * setPhotoDish.
     */
    override fun setTitle(title: String?) =
        userDishRepository.setTitle(title)

    override fun setPhotoDish(path: String?) = userDishRepository.setPhotoDish(path)

    /**
     * Delegates reset to the repository without clearing anything here, since this class holds no
     * fields besides the repository.
     */
    override fun reset() = userDishRepository.reset()
}
