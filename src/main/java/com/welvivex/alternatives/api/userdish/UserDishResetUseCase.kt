package com.welvivex.alternatives.api.userdish

/**
 * Drops the dish being edited.
 */
interface UserDishResetUseCase {
    fun reset()
}
