package com.welvivex.history.bl

import com.welvivex.history.api.model.TrainingPlaningDay
import io.reactivex.rxjava3.core.Single

/**
 * The planned training days and their reminders.
 */
interface TrainingPlanningRepository {

    fun getPlanning(): Single<List<TrainingPlaningDay>>

    /**
     * Sends the calendar and schedules its reminders; quick successive saves send only the last.
     */
    fun savePlanning(calendar: List<TrainingPlaningDay>)

    /**
     * Sets the stored reminders again, after the device restarted for example.
     */
    fun rescheduleNotification()

    fun removeNotificationForToday()

    fun removeNotifications()
}
