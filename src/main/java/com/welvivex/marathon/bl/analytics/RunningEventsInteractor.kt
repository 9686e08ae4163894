/*
 * Reports running-session analytics straight to AnalyticsRepository instead of through the
 * inherited trackEvent helper. For that it keeps the repository as a private property as well as
 * passing it to BaseAnalyticsInteractor. Event names and property keys are inline literals, and
 * numeric arguments are sent as given, with no unit conversion. The calls share no state.
 */
package com.welvivex.marathon.bl.analytics

import com.welvivex.analytics.common.bl.AnalyticsRepository
import com.welvivex.analytics.common.bl.BaseAnalyticsInteractor
import com.welvivex.marathon.api.analytics.RunningEventsUseCase
import javax.inject.Inject

class RunningEventsInteractor @Inject constructor(
    private val analyticsRepository: AnalyticsRepository
) : BaseAnalyticsInteractor(analyticsRepository), RunningEventsUseCase {

    /**
     * healthAccess goes in as a Boolean beside the Int goal, so this property map mixes value
     * types.
     */
    override fun trackMarathonRunOpen(goalInM: Int, healthAccess: Boolean) {
        analyticsRepository.trackEvent(
            "marathon_run_open",
            mapOf("goal" to goalInM, "health_access" to healthAccess)
        )
    }

    /**
     * Uses the trackEvent overload without properties, so only the event name is sent.
     */
    override fun trackMarathonRunStart() {
        analyticsRepository.trackEvent("marathon_run_start")
    }

    /**
     * time is passed as a Long, while distance and steps stay Int.
     */
    override fun trackMarathonRunFinish(distanceInM: Int, stepsCount: Int, timeInSec: Long) {
        analyticsRepository.trackEvent(
            "marathon_run_finish",
            mapOf("distance" to distanceInM, "steps" to stepsCount, "time" to timeInSec)
        )
    }

    override fun trackMarathonRunStoriesShare(distanceInM: Int, timeInSec: Long) {
        analyticsRepository.trackEvent(
            "marathon_run_stories_share",
            mapOf("distance" to distanceInM, "time" to timeInSec)
        )
    }

    override fun trackMarathonRunHistoryOpen(recordsCount: Int) {
        analyticsRepository.trackEvent(
            "marathon_run_history_open",
            mapOf("records" to recordsCount)
        )
    }
}
