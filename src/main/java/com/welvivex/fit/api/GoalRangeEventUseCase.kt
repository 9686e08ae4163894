/*
 * Event tracking calls, bound to GoalRangeEventInteractor in FitDomainBinder.
 */
package com.welvivex.fit.api

interface GoalRangeEventUseCase {

    fun trackStepsRevertedGoal()

    fun trackStepsOpen(today: Int?)

    fun trackStepsChangeGoal(old: Int?, newGoal: Int)
}
