/*
 * Contract with one operation, clearing the gym training cache.
 */
package com.welvivex.gym.api

interface GymTrainingCacheUseCase {
    fun clearTrainingCache()
}
