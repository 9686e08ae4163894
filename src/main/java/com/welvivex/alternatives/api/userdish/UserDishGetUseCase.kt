package com.welvivex.alternatives.api.userdish

import com.welvivex.alternatives.api.userdish.model.DetailsModel
import com.welvivex.alternatives.api.userdish.model.NutrientsValidationModel
import io.reactivex.rxjava3.core.Observable

/**
 * Both streams emit again after every change made through UserDishSetUseCase.
 */
interface UserDishGetUseCase {
    fun observeUserDishDetails(): Observable<DetailsModel>

    fun observeUserDishValidation(): Observable<NutrientsValidationModel>
}
