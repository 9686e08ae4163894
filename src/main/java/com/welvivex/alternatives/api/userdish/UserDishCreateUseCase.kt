package com.welvivex.alternatives.api.userdish

import com.welvivex.alternatives.api.userdish.model.UserDishDetailsModel
import io.reactivex.rxjava3.core.Completable

/**
 * An initializer starts the edit of a new or an existing dish; createDish and updateDish send
 * what was entered since.
 */
interface UserDishCreateUseCase {
    fun initializeWithTitle(mealId: String, mealTitle: String, timestamp: Long, dishTitle: String)

    fun initializeWithDetails(mealId: String, mealTitle: String, timestamp: Long, dish: UserDishDetailsModel)

    fun createDish(): Completable

    fun updateDish(): Completable
}
