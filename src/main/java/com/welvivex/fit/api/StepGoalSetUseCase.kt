/*
 * A step goal save, which GoalInteractor forwards to GoalRepository.saveStepGoal.
 */
package com.welvivex.fit.api

import io.reactivex.rxjava3.core.Completable

interface StepGoalSetUseCase {

    fun saveGoal(value: Int): Completable
}
