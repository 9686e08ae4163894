/*
 * Declares analytics calls for the training schedule. Each takes plain strings, string lists or a
 * boolean and returns nothing.
 */
package com.welvivex.history.api.analytics

interface TrainingPlanningEventUseCase {
    fun trackTrainingsScheduleOpen()
    fun trackTrainingsScheduleChangeDay(days: List<String>)
    fun trackTrainingsScheduleTime(time: List<String>)
    fun trackTrainingsScheduleChangeTime(day: String, time: String)
    fun trackTrainingsScheduleCalendarAdd(days: List<String>)
    fun trackTrainingsScheduleCalendarPermission(granted: Boolean)
}
