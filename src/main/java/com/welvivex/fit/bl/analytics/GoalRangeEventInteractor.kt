/*
 * Sends analytics events about the steps goal through the base interactor's trackEvent. Each
 * method pairs a fixed event name with a property map keyed by the companion's constants, and the
 * revert event carries no properties.
 */
package com.welvivex.fit.bl.analytics

import com.welvivex.analytics.common.bl.AnalyticsRepository
import com.welvivex.analytics.common.bl.BaseAnalyticsInteractor
import com.welvivex.fit.api.GoalRangeEventUseCase

import javax.inject.Inject

class GoalRangeEventInteractor @Inject constructor(
  analyticsRepository: AnalyticsRepository
) : BaseAnalyticsInteractor(analyticsRepository),
  GoalRangeEventUseCase {

  /**
   * A null totalSteps is put in the map as a null value rather than left out.
   */
  override fun trackStepsOpen(totalSteps: Int?) = trackEvent(
    eventName = STEPS_OPEN,
    properties = mapOf(TODAY to totalSteps)
  )

  /**
   * Only the old goal may be null, for example when no goal was set before.
   */
  override fun trackStepsChangeGoal(oldValue: Int?, newValue: Int) = trackEvent(
    eventName = STEPS_CHANGE_GOAL,
    properties = mapOf(OLD_GOAL to oldValue, NEW_GOAL to newValue)
  )

  override fun trackStepsRevertedGoal() = trackEvent(STEPS_REVERTED_GOAL)


  companion object {
    private const val STEPS_OPEN = "steps_open"
    private const val STEPS_CHANGE_GOAL = "steps_change_goal"
    private const val STEPS_REVERTED_GOAL = "steps_reverted_goal"

    private const val TODAY = "today"
    private const val OLD_GOAL = "old_goal"
    private const val NEW_GOAL = "new_goal"
  }
}
