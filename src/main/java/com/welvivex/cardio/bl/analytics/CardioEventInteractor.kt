/*
 * Turns cardio user actions into named analytics events. Every override calls the inherited
 * trackEvent with a fixed snake_case event name. All of them except the screen-open event also
 * pass a map of parameters. The repository is only handed to BaseAnalyticsInteractor, so how
 * events are sent is decided there.
 */
package com.welvivex.cardio.bl.analytics

import com.welvivex.analytics.common.bl.AnalyticsRepository
import com.welvivex.analytics.common.bl.BaseAnalyticsInteractor
import com.welvivex.cardio.api.analytics.CardioEventsUseCase
import javax.inject.Inject

/**
 * The constructor is injected, so the DI graph supplies the AnalyticsRepository; the class keeps
 * no fields of its own.
 */
class CardioEventInteractor @Inject constructor(analyticsRepository: AnalyticsRepository) :
    CardioEventsUseCase, BaseAnalyticsInteractor(analyticsRepository) {

    override fun trackCardioScreenOpen() {
        trackEvent("cardio_screen_open")
    }

    /**
     * The map mixes value types: cardio_type is a String and is_already_active is a Boolean.
     */
    override fun trackCardioTypeOpen(cardioType: String, isAlreadyActive: Boolean) {
        trackEvent(
            "cardio_type_open", mapOf(
                "cardio_type" to cardioType,
                "is_already_active" to isAlreadyActive
            )
        )
    }

    /**
     * The new time is sent as whole minutes in a Long, and timeType and cardioType pass through
     * unchanged.
     */
    override fun trackCardioChangeTime(newTimeInMin: Long, timeType: String, cardioType: String) {
        trackEvent(
            "cardio_change_time", mapOf(
                "new_time_in_min" to newTimeInMin,
                "time_type" to timeType,
                "cardio_type" to cardioType
            )
        )
    }

    override fun trackCardioBegin(timeInMin: Long, cardioType: String) {
        trackEvent(
            "cardio_begin", mapOf(
                "time_in_min" to timeInMin,
                "cardio_type" to cardioType
            )
        )
    }

    /**
     * The finish, finish-shared and finished-open events carry the same three keys and differ only
     * in event name. For example, planned 30 and actual 25 send time_planned_in_min=30 and
     * time_actual_in_min=25.
     */
    override fun trackCardioFinish(timePlannedInMin: Long, timeActualInMin: Long, cardioType: String) {
        trackEvent(
            "cardio_finish", mapOf(
                "time_planned_in_min" to timePlannedInMin,
                "time_actual_in_min" to timeActualInMin,
                "cardio_type" to cardioType
            )
        )
    }

    override fun trackCardioFinishShared(timePlannedInMin: Long, timeActualInMin: Long, cardioType: String) {
        trackEvent(
            "cardio_finish_shared", mapOf(
                "time_planned_in_min" to timePlannedInMin,
                "time_actual_in_min" to timeActualInMin,
                "cardio_type" to cardioType
            )
        )
    }

    override fun trackCardioFinishedOpen(timePlannedInMin: Long, timeActualInMin: Long, cardioType: String) {
        trackEvent(
            "cardio_finished_open", mapOf(
                "time_planned_in_min" to timePlannedInMin,
                "time_actual_in_min" to timeActualInMin,
                "cardio_type" to cardioType
            )
        )
    }
}
