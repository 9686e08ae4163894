/*
 * A step goal lookup, which GoalInteractor forwards to GoalRepository.getStepGoal.
 */
package com.welvivex.fit.api

import com.welvivex.fit.api.model.GoalModel

import io.reactivex.rxjava3.core.Single

interface StepGoalGetUseCase {

    fun getStepGoal(): Single<GoalModel>
}
