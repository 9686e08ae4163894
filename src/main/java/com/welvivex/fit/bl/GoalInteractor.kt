/*
 * Serves the four goal use cases by passing every call straight to GoalRepository. It adds no
 * validation, caching or threading, so each Single or Completable it returns is the one the
 * repository built.
 */
package com.welvivex.fit.bl

import com.welvivex.fit.api.GoalRangeGetUseCase
import com.welvivex.fit.api.StepGoalGetUseCase
import com.welvivex.fit.api.StepGoalResetUseCase
import com.welvivex.fit.api.StepGoalSetUseCase

import javax.inject.Inject

class GoalInteractor @Inject constructor(
    private val goalRepository: GoalRepository
) : StepGoalGetUseCase, StepGoalResetUseCase, StepGoalSetUseCase, GoalRangeGetUseCase {

    override fun getStepGoal() = goalRepository.getStepGoal()

    /**
     * value is passed on without being checked against getGoalRange().
     */
    override fun saveGoal(value: Int) = goalRepository.saveStepGoal(value)

    override fun reset() = goalRepository.reset()

    override fun getGoalRange() = goalRepository.getGoalRange()
}
