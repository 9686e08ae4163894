/*
 * A step goal reset, which GoalInteractor completes through GoalRepository.reset.
 */
package com.welvivex.fit.api

import io.reactivex.rxjava3.core.Completable

interface StepGoalResetUseCase {

    fun reset(): Completable
}
