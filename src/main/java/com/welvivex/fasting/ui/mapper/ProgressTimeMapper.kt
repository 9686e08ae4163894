/*
 * Formats fasting period bounds and day labels for display, and converts dial angles into
 * millisecond offsets. It also anchors such offsets to the start of the current day, or to the
 * following day when tomorrow is forced. Day words come from resource strings, and dates outside
 * yesterday, today and tomorrow use a short-date format.
 */
package com.welvivex.fasting.ui.mapper

import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.DateFormatUtils.DayUnit
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.utils.Time
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ProgressTimeMapper @Inject constructor(
    private val dateFormatUtils: DateFormatUtils,
    private val resourceWrapper: ResourceWrapper,
    private val calendarUtils: CalendarUtils
) {

    /**
     * Has only TODAY and TOMORROW entries and no YESTERDAY entry.
     */
    private val endsDayUnitMap by lazy {
        mapOf(
            DayUnit.TODAY to resourceWrapper.getString(R.string.fasting_period_ends_today_in_time),
            DayUnit.TOMORROW to resourceWrapper.getString(R.string.fasting_period_ends_tomorrow_in_time)
        )
    }

    fun getBoundsTime(timestamp: Long): String =
        dateFormatUtils.getFastingBoundsTime(timestamp)

    fun getBoundsLargeTime(timestamp: Long): String =
        dateFormatUtils.getFastingBoundsLargeTime(timestamp)

    /**
     * Checks run in order: yesterday, today, tomorrow, then the short-date fallback.
     */
    fun getBoundsDay(timestamp: Long): String =
        when {
            calendarUtils.isYesterday(timestamp) ->
                resourceWrapper.getString(R.string.fasting_cycle_period_yesterday)
            calendarUtils.isToday(timestamp) ->
                resourceWrapper.getString(R.string.fasting_cycle_period_today)
            calendarUtils.isTomorrow(timestamp) ->
                resourceWrapper.getString(R.string.fasting_cycle_period_tomorrow)
            else -> dateFormatUtils.getTimeFormatWithShortDate(timestamp)
        }

    fun getFinishFastingTimeWithDay(timestamp: Long): String =
        dateFormatUtils.getFastingBoundsTimeWithDay(timestamp, endsDayUnitMap)

    /**
     * Here timestamp is an offset from the start of a day. DAYS.convert truncates, so any offset
     * from 24 hours up to just under 48 hours counts as one day. Unless tomorrow is forced, that
     * case returns the start of today. Otherwise the offset is added to today's start, for example
     * 8 hours gives today 08:00. When tomorrow is forced and that result is not tomorrow, the
     * offset is added to getNextDay of it instead.
     */
    fun getTimestampWithDay(timestamp: Long, forceTomorrow: Boolean): Long {
        return if (TimeUnit.DAYS.convert(timestamp, TimeUnit.MILLISECONDS) == 1L && !forceTomorrow) {
            calendarUtils.getStartOfDayTimestamp(calendarUtils.getCurrentTime())
        } else {
            val timestampTime =
                calendarUtils.getStartOfDayTimestamp(calendarUtils.getCurrentTime()) + timestamp
            if (forceTomorrow && !calendarUtils.isTomorrow(timestampTime)) {
                calendarUtils.getNextDay(timestampTime) + timestamp
            } else timestampTime
        }
    }

    /**
     * The angle becomes minutes, is snapped to the step and is then converted to milliseconds.
     */
    fun getTimestampForAngle(angle: Float, step: Int): Long =
        TimeUnit.MINUTES.toMillis(
            Time.snapMinutes(Time.angleToMinutes(angle), step).toLong()
        )
}
