package com.welvivex.alternatives.api.userdish

import com.welvivex.alternatives.api.model.NutrientType

/**
 * Changes one field of the dish being edited. A null title or photo path clears it.
 */
interface UserDishSetUseCase {
    fun setNutrient(type: NutrientType, value: Double)

    fun setAmount(amount: Double)

    fun setTitle(title: String?)

    fun setPhotoDish(path: String?)
}
