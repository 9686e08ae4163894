/*
 * Answers day, week, month and year questions about millisecond timestamps with
 * java.util.Calendar. Every public method goes through createCalendar, which uses the device
 * default zone unless a zone is passed and is set to now when no timestamp is given, so results
 * depend on the default time zone and locale. Day checks match the year, month and day-of-month
 * fields, and day boundaries come from setStartOfDayCalendar and setEndOfDayCalendar.
 */
package com.welvivex.base.common

import android.content.Context
import android.text.format.DateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CalendarUtils @Inject constructor(
    private val context: Context
) {

    /**
     * Returns midnight of the day before in the default zone, not the same time of day; getNextDay
     * does the same for the day after.
     */
    fun getPreviousDay(timestamp: Long) = getDateFromTime(timestamp, Calendar.DAY_OF_MONTH, -1)

    fun getNextDay(timestamp: Long) = getDateFromTime(timestamp, Calendar.DAY_OF_MONTH, 1)

    /**
     * Unlike getNextDay this keeps the time of day; Calendar.add keeps wall-clock time, so across
     * a daylight-saving change the result is not exactly 24 hours later.
     */
    fun addDay(timestamp: Long) = createCalendar(timestamp).run {
        add(Calendar.DAY_OF_MONTH, 1)
        timeInMillis
    }

    fun getDateFromTime(
        timestamp: Long = getCurrentTime(),
        field: Int,
        amount: Int,
        timeZone: TimeZone? = null
    ): Long {
        // The amount is added before truncating to midnight, so an hour-based shift can cross into
        // another day, for example 22:00 plus 3 hours yields midnight of the following day.
        return createCalendar(timestamp, timeZone)
            .also { it.add(field, amount) }
            .also { setStartOfDayCalendar(it) }
            .timeInMillis
    }

    fun hasHours(timestamp: Long): Boolean {
        // HOUR_OF_DAY is the 24-hour field, 0 to 23, read in UTC, so only midnight UTC gives
        // false.
        return createCalendar(timestamp, getUTCTimezone()).get(Calendar.HOUR_OF_DAY) > 0
    }

    fun is24HourFormatTime(): Boolean {
        return DateFormat.is24HourFormat(context)
    }

    /**
     * True only when now is strictly later than the timestamp; an equal value gives false.
     */
    fun isAfterDate(timestamp: Long): Boolean {
        val calendar = createCalendar()
        return calendar.timeInMillis > timestamp
    }

    fun isWeekend(timestamp: Long): Boolean {
        val day = getDayOfWeek(timestamp)
        return (day == Calendar.SATURDAY || day == Calendar.SUNDAY)
    }

    /**
     * Compared in the default zone, so the same instant can be today on one device and yesterday
     * on another; isTomorrow and isYesterday shift now by one day and compare the same way.
     */
    fun isToday(timestamp: Long): Boolean {
        val time = createCalendar(timestamp)
        val currentTime = createCalendar()
        return isValueEquals(
            time, currentTime,
            Calendar.YEAR
        ) && isValueEquals(time, currentTime, Calendar.MONTH)
                && isValueEquals(time, currentTime, Calendar.DAY_OF_MONTH)
    }

    fun isTomorrow(timestamp: Long): Boolean {
        val tomorrow = createCalendar().apply { add(Calendar.DAY_OF_MONTH, 1) }
        val time = createCalendar(timestamp)
        return isValueEquals(
            time, tomorrow,
            Calendar.YEAR
        ) && isValueEquals(time, tomorrow, Calendar.MONTH)
                && isValueEquals(time, tomorrow, Calendar.DAY_OF_MONTH)
    }

    fun isYesterday(timestamp: Long): Boolean {
        val yesterday = createCalendar().apply { add(Calendar.DAY_OF_MONTH, -1) }
        val time = createCalendar(timestamp)
        return isValueEquals(
            time, yesterday,
            Calendar.YEAR
        ) && isValueEquals(time, yesterday, Calendar.MONTH)
                && isValueEquals(time, yesterday, Calendar.DAY_OF_MONTH)
    }

    fun isSameDay(day1: Long, day2: Long): Boolean {
        val firstDate = createCalendar(day1)
        val secondDate = createCalendar(day2)
        return isValueEquals(firstDate, secondDate, Calendar.YEAR)
                && isValueEquals(firstDate, secondDate, Calendar.MONTH)
                && isValueEquals(firstDate, secondDate, Calendar.DAY_OF_MONTH)
    }

    /**
     * Both bounds are inclusive; if day1 is greater than day2 the result is false.
     */
    fun isBetweenDates(day1: Long, day2: Long): Boolean {
        val currentTime = createCalendar().timeInMillis
        return day1 <= currentTime && currentTime <= day2
    }

    /**
     * Fewer than two timestamps give false. Only the MONTH field is compared, so the same month in
     * different years counts as a match.
     */
    fun isSameMonth(timeStamps: Array<Long>): Boolean {
        val calendars = timeStamps.map { createCalendar(it) }
        if (calendars.size < 2) return false

        val firstValue = calendars.first()
        return calendars.all { isValueEquals(it, firstValue, Calendar.MONTH) }

    }

    /**
     * Fewer than two timestamps give false, including an empty array.
     */
    fun isSameYear(timeStamps: Array<Long>): Boolean {
        val calendars = timeStamps.map { createCalendar(it) }
        if (calendars.size < 2) return false

        val firstValue = calendars.first()
        return calendars.all { isValueEquals(it, firstValue, Calendar.YEAR) }
    }

    /**
     * True when the timestamp's calendar year is strictly earlier than the current year; earlier
     * months of this year give false.
     */
    fun isLastYears(timestamp: Long): Boolean {
        val currentCalendar = createCalendar()
        return isLess(
            createCalendar(timestamp),
            currentCalendar,
            Calendar.YEAR
        )
    }

    fun isThisYear(timestamp: Long): Boolean {
        val currentCalendar = createCalendar()
        return isValueEquals(
            createCalendar(timestamp),
            currentCalendar,
            Calendar.YEAR
        )
    }

    /**
     * Counts month boundaries, not elapsed time: with MONTH zero-based, month 2 of year Y against
     * month 10 of year Y-1 gives (12Y+2)-(12Y-12+10)=4, and the last day of one month against the
     * first of the next gives 1.
     */
    fun getMonthRangeCount(timestamp: Long): Int {
        val currDate = createCalendar()
        val secondDate = createCalendar(timestamp)

        return abs(
            (currDate.get(Calendar.YEAR) * MONTH_IN_YEAR + currDate.get(Calendar.MONTH)) -
                    (secondDate.get(Calendar.YEAR) * MONTH_IN_YEAR + secondDate.get(Calendar.MONTH))
        )
    }

    fun getDayOfMonth(timestamp: Long): Int = createCalendar(timestamp).get(Calendar.DAY_OF_MONTH)

    fun getDayOfWeek(timestamp: Long): Int = createCalendar(timestamp).get(Calendar.DAY_OF_WEEK)

    fun getCurrentTime(timeZone: TimeZone? = null): Long = createCalendar(timeZone = timeZone).timeInMillis

    fun getTime(timestamp: Long): Date = createCalendar(timestamp).time

    fun getUTCTimezone(): TimeZone {
        return TimeZone.getTimeZone(UTC)
    }

    /**
     * Returns seven timestamps, the given one and six more, each a calendar day later with the
     * time of day kept rather than truncated to midnight.
     */
    fun createWeekRangeFromTimeStamp(timestamp: Long): List<Long> {
        val listOfDateRange = ArrayList<Long>(DAYS_IN_WEEK)
        val firstDay = createCalendar(timestamp)
        val lastDay = createCalendar(timestamp)
        lastDay.add(Calendar.DAY_OF_MONTH, DAYS_IN_WEEK)
        while (firstDay.time.before(lastDay.time)) {
            listOfDateRange.add(firstDay.timeInMillis)
            firstDay.add(Calendar.DAY_OF_MONTH, 1)
        }
        return listOfDateRange
    }

    /**
     * Midnight one year before today in the default zone; Calendar maps a leap day to the 28th of
     * February.
     */
    fun getPreviousYearFromCurrentDay(): Long {
        val date = createCalendar()
        date.add(Calendar.YEAR, -1)
        date.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        return date.timeInMillis
    }

    /**
     * Collects midnight of each day from the range start while it stays before the end-of-day
     * bound, giving 7 days for offset 0 and 2n+1 weeks for offset n above zero, for example 21
     * days for offset 1.
     */
    fun calculateWeekRangeWithOffset(timestamp: Long, offset: Int): List<Long> {
        val listOfDateRange = ArrayList<Long>()
        val weekRange = getWeekRangeWithOffset(timestamp, offset)

        val firstDay = createCalendar(weekRange[0])
        val lastDay = createCalendar(weekRange[1])

        while (firstDay.time.before(lastDay.time)) {
            listOfDateRange.add(firstDay.timeInMillis)
            firstDay.add(Calendar.DAY_OF_MONTH, 1)
        }

        return listOfDateRange
    }

    /**
     * Integer midpoint that ignores argument order and rounds down, for example 10 and 15 give 12.
     */
    fun getMiddleDate(startTime: Long, endTime: Long): Long {
        val greaterTime = max(startTime, endTime)
        val smallerTime = min(startTime, endTime)
        return smallerTime + (greaterTime - smallerTime) / MIDDLE_DELIMITER
    }

    /**
     * Midnight of the timestamp's day in the default zone.
     */
    fun getStartOfDayTimestamp(timestamp: Long) =
        createCalendar(timestamp).apply(this::setStartOfDayCalendar).timeInMillis

    /**
     * Last millisecond of the day, 23:59:59.999, so an inclusive comparison covers the whole day.
     */
    fun getEndOfDayTimestamp(timestamp: Long) =
        createCalendar(timestamp).apply(this::setEndOfDayCalendar).timeInMillis

    /**
     * Moves the start back and the end forward by offset weeks; zero or negative offsets leave the
     * current week. DAY_OF_WEEK is resolved within the week that begins at the calendar's
     * firstDayOfWeek, which depends on locale.
     */
    private fun getWeekRangeWithOffset(time: Long? = null, offset: Int = 0): Array<Long> {

        val weekStartCalendar = createCalendar(time)
        if (offset > 0) weekStartCalendar.add(Calendar.WEEK_OF_YEAR, -offset)
        weekStartCalendar.set(
            Calendar.DAY_OF_WEEK,
            weekStartCalendar.firstDayOfWeek
        )

        setStartOfDayCalendar(weekStartCalendar)

        val weekEndCalendar = createCalendar(time)
        if (offset > 0) weekEndCalendar.add(Calendar.WEEK_OF_YEAR, offset)
        // Weeks starting on Monday end on Sunday, otherwise on Saturday
        val dayOfWeek = if (weekEndCalendar.firstDayOfWeek == Calendar.MONDAY) {
            Calendar.SUNDAY
        } else {
            Calendar.SATURDAY
        }
        weekEndCalendar.set(Calendar.DAY_OF_WEEK, dayOfWeek)

        setEndOfDayCalendar(weekEndCalendar)

        return arrayOf(weekStartCalendar.timeInMillis, weekEndCalendar.timeInMillis)
    }

    private fun createCalendar(timestamp: Long? = null, timeZone: TimeZone? = null): Calendar {
        return (if (timeZone != null)
            Calendar.getInstance(timeZone)
        else
            Calendar.getInstance()).apply { timestamp?.let { timeInMillis = it } }

    }

    private fun isValueEquals(calendar1: Calendar, calendar2: Calendar, field: Int): Boolean {
        return calendar1[field] == calendar2[field]
    }

    /**
     * True only when the second calendar's field is strictly larger; equal values give false.
     */
    private fun isLess(smallerCalendar: Calendar, greaterCalendar: Calendar, field: Int): Boolean {
        return greaterCalendar[field] - smallerCalendar[field] > 0
    }

    private fun setStartOfDayCalendar(startCalendar: Calendar) {
        startCalendar.run {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    private fun setEndOfDayCalendar(endCalendar: Calendar) {
        endCalendar.run {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
    }

    companion object {
        private const val DAYS_IN_WEEK = 7
        private const val MONTH_IN_YEAR = 12
        private const val MIDDLE_DELIMITER = 2
        private const val UTC = "UTC"
    }
}
