/*
 * Declares analytics tracking calls for the cardio screen, opening a type, starting, finishing,
 * sharing and changing time. Each call returns Unit and takes the cardio type as a String.
 */
package com.welvivex.cardio.api.analytics

interface CardioEventsUseCase {

    fun trackCardioScreenOpen()

    fun trackCardioTypeOpen(cardioType: String, isAlreadyActive: Boolean)

    fun trackCardioBegin(timeInMin: Long, cardioType: String)

    fun trackCardioFinish(timePlannedInMin: Long, timeActualInMin: Long, cardioType: String)

    fun trackCardioFinishShared(timePlannedInMin: Long, timeActualInMin: Long, cardioType: String)

    fun trackCardioFinishedOpen(timePlannedInMin: Long, timeActualInMin: Long, cardioType: String)

    fun trackCardioChangeTime(newTimeInMin: Long, timeType: String, cardioType: String)

    /**
     * These String constants sit beside the interface and match the String timeType parameter of
     * trackCardioChangeTime.
     */
    companion object {
        const val DEFAULT_30 = "default_30"
        const val DEFAULT_60 = "default_60"
        const val CUSTOM = "custom"
    }
}
