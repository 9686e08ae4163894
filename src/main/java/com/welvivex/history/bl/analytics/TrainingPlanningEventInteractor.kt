/*
 * Turns training schedule screen actions into analytics events, each with a fixed event name and
 * an optional parameter map, sent through BaseAnalyticsInteractor.trackEvent. Lists are passed as
 * list values and are not joined into one string.
 */
package com.welvivex.history.bl.analytics

import com.welvivex.analytics.common.bl.AnalyticsRepository
import com.welvivex.analytics.common.bl.BaseAnalyticsInteractor
import com.welvivex.history.api.analytics.TrainingPlanningEventUseCase
import javax.inject.Inject

/**
 * Events of the training schedule screen.
 */
class TrainingPlanningEventInteractor @Inject constructor(analyticsRepository: AnalyticsRepository) :
    BaseAnalyticsInteractor(analyticsRepository),
    TrainingPlanningEventUseCase {

    override fun trackTrainingsScheduleOpen() {
        trackEvent(TRAININGS_SCHEDULE_OPEN)
    }

    override fun trackTrainingsScheduleChangeDay(days: List<String>) {
        // Every changed day goes under the one "days" key as a list.
        trackEvent(TRAININGS_SCHEDULE_CHANGE_DAY, mapOf(DAYS to days))
    }

    override fun trackTrainingsScheduleTime(time: List<String>) {
        // Here TIME holds a list of times, while the change-time event puts a single string under
        // the same key.
        trackEvent(TRAININGS_SCHEDULE_TIME, mapOf(TIME to time))
    }

    override fun trackTrainingsScheduleChangeTime(day: String, time: String) {
        trackEvent(TRAININGS_SCHEDULE_CHANGE_TIME, mapOf(DAY to day, TIME to time))
    }

    override fun trackTrainingsScheduleCalendarAdd(days: List<String>) {
        trackEvent(TRAININGS_SCHEDULE_CALENDAR_ADD, mapOf(DAYS to days))
    }

    override fun trackTrainingsScheduleCalendarPermission(granted: Boolean) {
        // The Boolean is sent as the string "true" or "false".
        trackEvent(TRAININGS_SCHEDULE_CALENDAR_PERMISSION, mapOf(GRANTED to granted.toString()))
    }

    /**
     * These strings are the event names and parameter keys as reported, so changing one changes
     * what analytics receives.
     */
    companion object {
        private const val TRAININGS_SCHEDULE_OPEN = "trainings_schedule_open"
        private const val TRAININGS_SCHEDULE_CHANGE_DAY = "trainings_schedule_change_day"
        private const val TRAININGS_SCHEDULE_TIME = "trainings_schedule_time"
        private const val TRAININGS_SCHEDULE_CHANGE_TIME = "trainings_schedule_change_time"
        private const val TRAININGS_SCHEDULE_CALENDAR_ADD = "trainings_schedule_calendar_add"
        private const val TRAININGS_SCHEDULE_CALENDAR_PERMISSION = "trainings_schedule_calendar_permission"

        private const val DAYS = "days"
        private const val DAY = "day"
        private const val TIME = "time"
        private const val GRANTED = "granted"
    }
}
