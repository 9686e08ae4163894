/*
 * Computes how far the current moment is through its calendar day, as a fraction of the span from
 * the day's start timestamp to its end timestamp.
 */
package com.welvivex.fasting.ui.mapper

import com.welvivex.base.common.CalendarUtils
import javax.inject.Inject

class ClockMapper @Inject constructor(
    private val calendarUtils: CalendarUtils
) {
    /**
     * @return value in range 0f - 1f
     */
    fun getTimeProgressValue(): Float {
        val currentTime = calendarUtils.getCurrentTime()
        val startOfDay = calendarUtils.getStartOfDayTimestamp(currentTime)
        val endOfDay = calendarUtils.getEndOfDayTimestamp(currentTime)
        // At noon this gives about 0.5.
        return (currentTime - startOfDay).toFloat() / (endOfDay - startOfDay)
    }
}
