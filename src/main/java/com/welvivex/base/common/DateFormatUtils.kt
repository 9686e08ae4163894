/*
 * Turns epoch-millisecond values into display and wire strings, and parses one cached date key
 * back. Each public method picks a fixed pattern or a DateFormat style, sometimes after asking
 * calendarUtils about the day, the year or the 12/24-hour setting. It then hands the choice to one
 * of two private format overloads. These build a fresh SimpleDateFormat for each call, using the
 * device locale unless Locale.US is passed and the device zone unless a TimeZone is passed. Values
 * that are durations rather than instants are either formatted in calendarUtils' UTC zone or split
 * with TimeUnit and printed with String.format, and plural unit words come from resourceWrapper.
 */
package com.welvivex.base.common

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Holds only its two injected collaborators and no mutable state, so methods may be called in any
 * order. calendarUtils supplies the current time, the UTC zone and the day and year checks, and
 * resourceWrapper supplies the plural strings.
 */
class DateFormatUtils @Inject constructor(
    private val calendarUtils: CalendarUtils,
    private val resourceWrapper: ResourceWrapper,
) {
    /**
     * Keys of the caller-supplied word maps. The smart-date methods read only TODAY, TOMORROW and
     * YESTERDAY, and each method handles a missing key in its own way: it either drops the prefix
     * or throws.
     */
    enum class DayUnit {
        YESTERDAY,
        TODAY,
        TOMORROW,
        THIS_YEAR,
        LAST_YEAR,
    }

    /**
     * Keys that map a unit to a plural resource id; getTimeDurationWithPlurals reads only HOURS,
     * MINUTES and SECONDS.
     */
    enum class DateUnit {
        YEAR,
        MONTH,
        DAY,
        HOURS,
        MINUTES,
        SECONDS
    }

    /**
     * Locale.US with millisecond precision and the device zone's offset keeps the header text
     * independent of the device language.
     */
    fun getFormattedDateForRestHeaders(timestamp: Long): String {
        return format(timestamp, HEADER_DATE_FORMAT, Locale.US)
    }

    /**
     * Checks today, then tomorrow, then yesterday, and puts the matching word before HH:mm in the
     * device zone. A map without that key yields the bare time. Any other day gets a two-digit
     * day, a short month name and HH:mm.
     */
    fun getFastingSmartDateString(timestamp: Long, dayUnitMap: Map<DayUnit, String>): String {
        return when {
            calendarUtils.isToday(timestamp) -> getFastingFormattedTime(timestamp, dayUnitMap[DayUnit.TODAY])
            calendarUtils.isTomorrow(timestamp) -> getFastingFormattedTime(timestamp, dayUnitMap[DayUnit.TOMORROW])
            calendarUtils.isYesterday(timestamp) -> getFastingFormattedTime(timestamp, dayUnitMap[DayUnit.YESTERDAY])
            else -> getTimeFormatWithShortDate(timestamp)
        }
    }

    // dayUnit + time (with 24 format)
    fun getFastingSmartTimeWithDayPlurals(timestamp: Long, plurals: String): String {
        // Treats timestamp as a duration, with whole days floored by TimeUnit. For example,
        // 90,000,000 ms gives 1 day plus a UTC H:mm part of "1:00". Under one day, hasHours
        // chooses between HH:mm in UTC and m:ss in UTC, so 2,730,000 ms prints "45:30" when
        // hasHours is false.
        val days = TimeUnit.MILLISECONDS.toDays(timestamp).toInt()
        return when {
            days > 0 -> getFastingFormattedTimeWithDayPlurals(days, timestamp, plurals)
            calendarUtils.hasHours(timestamp) -> getFormattedTime24(timestamp, calendarUtils.getUTCTimezone())
            else -> getFastingFormattedDefaultTime(timestamp)
        }
    }

    fun getTimeDurationWithPlurals(
        timestamp: Long,
        dateUnitMap: Map<DateUnit, Int>,
        separator: String = " "
    ): String {
        // Seconds and minutes are taken modulo 60 but hours are not, so days fold into hours.
        // 3,725,000 ms gives hours 1, minutes 2 and seconds 5, and 90,000,000 ms gives 25 hours.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timestamp).toInt() % 60
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timestamp).toInt() % 60
        val hours = TimeUnit.MILLISECONDS.toHours(timestamp).toInt()

        // Units that are zero or missing from dateUnitMap are skipped. So 3,600,000 ms with all
        // three keys yields only the hour plural, and a duration under one second returns an empty
        // string.
        val list = mutableListOf<String>()
        if (hours > 0 && dateUnitMap.containsKey(DateUnit.HOURS)) {
            list += getTrainingFormattedTime(dateUnitMap[DateUnit.HOURS], hours)
        }
        if (minutes > 0 && dateUnitMap.containsKey(DateUnit.MINUTES)) {
            list += getTrainingFormattedTime(dateUnitMap[DateUnit.MINUTES], minutes)
        }
        if (seconds > 0 && dateUnitMap.containsKey(DateUnit.SECONDS)) {
            list += getTrainingFormattedTime(dateUnitMap[DateUnit.SECONDS], seconds)
        }
        return list.joinToString(separator = separator)
    }

    fun getTimeDuration(timestamp: Long, withSeconds: Boolean = true): String {
        // Uses the same split as getTimeDurationWithPlurals; hours are zero-padded to at least two
        // digits but not capped.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timestamp).toInt() % 60
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timestamp).toInt() % 60
        val hours = TimeUnit.MILLISECONDS.toHours(timestamp).toInt()

        // An all-zero result is shown as one unit instead of zeros. With seconds, 400 ms prints
        // "00:00:01". Without seconds, anything under a minute, such as 30,000 ms, prints "00:01".
        // String.format uses the default locale, so the digits follow it.
        return if (withSeconds) {
            String.format(
                DURATION_FORMAT_WITH_SECONDS,
                hours,
                minutes,
                if (seconds == 0 && minutes == 0 && hours == 0) 1 else seconds
            )
        } else {
            String.format(
                "%02d:%02d",
                hours, if (minutes == 0 && hours == 0) 1 else minutes
            )
        }
    }

    fun getSmartTimeDuration(timestamp: Long): String {
        // seconds is a var so that the all-zero case can be raised to 1 below, giving "00:01" for
        // 0 ms.
        var seconds = TimeUnit.MILLISECONDS.toSeconds(timestamp).toInt() % 60
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timestamp).toInt() % 60
        val hours = TimeUnit.MILLISECONDS.toHours(timestamp).toInt()

        if (minutes == 0 && hours == 0 && seconds == 0) {
            seconds = 1
        }
        // Under one hour the result is mm:ss built from total minutes, which equal minutes here
        // because hours is 0; 65,000 ms gives "01:05". From one hour on it is hh:mm:ss, so
        // 3,725,000 ms gives "01:02:05".
        return if (hours == 0) {
            String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(timestamp).toInt(), seconds)
        } else {
            String.format(DURATION_FORMAT_WITH_SECONDS, hours, minutes, seconds)
        }
    }

    private fun getTrainingFormattedTime(quantityResId: Int?, unit: Int): String {
        // A null resource id gives an empty string. The count is passed both as the plural
        // quantity and as the format argument, so a plural with a %d placeholder prints the
        // number.
        return quantityResId?.let { resourceWrapper.getQuantityString(it, unit, unit) }.orEmpty()
    }

    fun getHomeCurrentDate(): String {
        return getHomeFormattedDate()
    }

    fun getTimeFormatWithShortDate(timestamp: Long): String {
        return format(timestamp, TIME_FORMAT_WITH_SHORT_DATE_24)
    }

    /**
     * Formatting in UTC makes the millis read as a duration, so 3,725,000 ms gives "01:02:05".
     * getFastingDiskTime below uses the device zone instead and prints the clock time of an
     * instant.
     */
    fun getFastingFullTime(timestamp: Long): String {
        return getFormattedFullTime24(timestamp, calendarUtils.getUTCTimezone())
    }

    fun getFastingDiskTime(timestamp: Long): String {
        return getFormattedFullTime24(timestamp)
    }

    fun getFastingDiskTimeWithoutSeconds(timestamp: Long): String {
        return getFormattedTime24(timestamp)
    }

    fun getFastingTimeEvent(timestamp: Long): String {
        return getFormattedTime24(timestamp)
    }

    /**
     * Uses the same day-word selection and fallback as getFastingSmartDateString.
     */
    fun getFastingHistoryBoundsTime(timestamp: Long, dayUnitMap: Map<DayUnit, String>): String {
        return when {
            calendarUtils.isToday(timestamp) -> getFastingFormattedTime(timestamp, dayUnitMap[DayUnit.TODAY])
            calendarUtils.isTomorrow(timestamp) -> getFastingFormattedTime(timestamp, dayUnitMap[DayUnit.TOMORROW])
            calendarUtils.isYesterday(timestamp) -> getFastingFormattedTime(timestamp, dayUnitMap[DayUnit.YESTERDAY])
            else -> getTimeFormatWithShortDate(timestamp)
        }
    }

    /**
     * Hours and minutes only, with getTimeDuration's floor of one minute for anything shorter.
     */
    fun getFastingHistoryDurationTime(timestamp: Long): String {
        return getTimeDuration(timestamp, false)
    }

    fun getStepHistoryDate(timestamp: Long): String {
        return getFormattedStepHistory(timestamp)
    }

    fun getProfileDate(timestamp: Long): String {
        return getFormattedFileName(timestamp)
    }

    fun getPhotoProgressDate(timestamp: Long): String {
        return getFormattedDatePhotoProgress(timestamp)
    }

    /**
     * Takes the current time from calendarUtils; the pattern runs down to milliseconds.
     */
    fun getPhotoDishDate(): String {
        return format(calendarUtils.getCurrentTime(), DATE_FORMAT_CAMERA_FILE_NAME)
    }

    fun getUserDishDate(timestamp: Long): String {
        // Locale.US keeps the digits ASCII whatever the device language is, and Z adds the device
        // zone's numeric offset.
        return format(timestamp, TIME_FORMAT_USER_DISH_TO_SEND, Locale.US)
    }

    fun getCameraDate(timestamp: Long): String {
        return getFormattedCameraFileName(timestamp)
    }

    fun getHistoryWeekRangeDate(startTimestamp: Long, endTimestamp: Long): String {
        val timeStamps = arrayOf(startTimestamp, endTimestamp)

        val startDate: String
        val endDate: String

        // Both ends share one pattern. It is "dd MMM" when calendarUtils reports the same year and
        // getMonthRangeCount(endTimestamp) is below 6, and "dd MMM yyyy" otherwise; the two ends
        // are joined by " - ".
        if (calendarUtils.isSameYear(timeStamps) && calendarUtils.getMonthRangeCount(endTimestamp) < 6) {
            startDate = getFormattedHistoryDateWithMonth(timeStamps[0])
            endDate = getFormattedHistoryDateWithMonth(timeStamps[1])
        } else {
            startDate = getFormattedHistoryDateWithMonthAndYear(timeStamps[0])
            endDate = getFormattedHistoryDateWithMonthAndYear(timeStamps[1])
        }

        return "$startDate - $endDate"
    }

    fun getHomeTrainingDurationTime(timestamp: Long): String {
        // Formatting in UTC makes the millis print as elapsed time: 3,725,000 ms gives "1:02:05",
        // and 125,000 ms gives "2:05" when hasHours is false. H is an hour-of-day field, so all
        // hours are shown only for durations under 24 hours.
        val format = if (calendarUtils.hasHours(timestamp)) TIME_FORMAT_TRAINING_DURATION_HOURS
        else TIME_FORMAT_TRAINING_DURATION_MINUTES
        return format(timestamp, pattern = format, timeZone = calendarUtils.getUTCTimezone())
    }

    fun getTrainingControlPanelTime(timestamp: Long): String {
        return getFormattedFullTime24(timestamp, calendarUtils.getUTCTimezone())
    }

    /**
     * Uses the same pattern choice and UTC zone as getHomeTrainingDurationTime.
     */
    fun getTrainingGymDurationTime(timestamp: Long): String {
        val format = if (calendarUtils.hasHours(timestamp)) TIME_FORMAT_TRAINING_DURATION_HOURS
        else TIME_FORMAT_TRAINING_DURATION_MINUTES
        return format(timestamp, pattern = format, timeZone = calendarUtils.getUTCTimezone())
    }

    fun getCardioDurationTime(timestamp: Long): String {
        val format = if (calendarUtils.hasHours(timestamp)) TIME_FORMAT_TRAINING_DURATION_HOURS
        else TIME_FORMAT_MINUTE_AND_SECONDS
        return format(timestamp, pattern = format, timeZone = calendarUtils.getUTCTimezone())
    }

    fun getCalendarDay(timestamp: Long): String {
        return getFormattedCalendarDay(timestamp)
    }

    fun getCalendarWeek(timestamp: Long): String {
        return getFormattedCalendarWeek(timestamp)
    }

    fun getCalendarWeekLong(timestamp: Long): String {
        return getFormattedCalendarWeekLong(timestamp)
    }

    /**
     * Format example - Thursday
     */
    fun getTrainingPlanningDayForAnalytics(timestamp: Long): String {
        // Locale.US keeps the weekday name the same on every device. Most other formatters here use
        // the device's default locale.
        return format(timestamp, DATE_FORMAT_CALENDAR_WEEK_LONG, Locale.US)
    }

    /**
     * Format example - 12:00
     */
    fun getTrainingPlanningTimeForAnalytics(timestamp: Long): String {
        return format(timestamp, TIME_FORMAT_24)
    }

    fun getFastingBoundsTime(timestamp: Long): String {
        return format(timestamp, TIME_FORMAT_24)
    }

    fun getRationAnalyticsDate(timestamp: Long): String {
        return getFormattedRationDateAnalytic(timestamp)
    }

    /**
     * Unlike the fasting variants, a missing day word throws IllegalArgumentException from
     * requireNotNull. Other days show "dd MMM" with no time.
     */
    fun getRationsSmartDateString(timestamp: Long, dayUnitMap: Map<DayUnit, String>): String {
        return when {
            calendarUtils.isToday(timestamp) -> requireNotNull(dayUnitMap[DayUnit.TODAY])
            calendarUtils.isTomorrow(timestamp) -> requireNotNull(dayUnitMap[DayUnit.TOMORROW])
            calendarUtils.isYesterday(timestamp) -> requireNotNull(dayUnitMap[DayUnit.YESTERDAY])
            else -> getFormattedShortDate(timestamp)
        }
    }

    /**
     * Writes yyyyMMdd in Locale.US; getRationCacheParsedDate reads this form back.
     */
    fun getRationCacheDate(timestamp: Long): String {
        return getFormattedRationCacheDate(timestamp)
    }

    fun getRationBagListDate(timestamp: Long): String {
        return getFormattedBagListDate(timestamp)
    }

    /**
     * Callers must handle ParseException. Locale.US matches the locale that getRationCacheDate
     * writes with.
     */
    @Throws(ParseException::class)
    fun getRationCacheParsedDate(dateAsString: String): Long {
        return getParsedRationCacheDate(dateAsString, Locale.US)
    }

    fun getRationDateToSend(timestamp: Long): String {
        return getFormattedRationDateToSend(timestamp)
    }

    fun getAnswerTimeToSend(timestamp: Long): String {
        return getFormattedAnswerTimeToSend(timestamp)
    }

    fun getAnswerDateToSend(timestamp: Long): String {
        return getFormattedDateToSend(timestamp)
    }

    fun getPhotoProgressTimeToSend(timestamp: Long): String {
        return format(timestamp, TIME_FORMAT_PROGRESS_TO_SEND, Locale.US)
    }

    fun getHomeDate(timestamp: Long): String {
        return getFormattedHomeDate(timestamp)
    }

    fun getFastingStartDateToSend(timestamp: Long): String {
        return getFormattedFastingToSend(timestamp)
    }

    fun getFastingAnalyticsDate(timestamp: Long): String {
        return getFormattedFastingAnalyticDate(timestamp)
    }

    /**
     * yyyy-MM-dd'T'HH:mm:ssZ gives second precision with the device zone's numeric offset, like
     * the other analytics and to-send patterns.
     */
    fun getFormattedAnalyticDate(timestamp: Long): String {
        return format(timestamp, TIME_FORMAT_ANALYTICS, Locale.US)
    }

    fun getActiveSubscriptionExpirationDate(timestamp: Long): String {
        return getFormattedSubscriptionExpirationDate(timestamp)
    }

    fun getBirthdayDate(timestamp: Long): String {
        return getFormattedBirthdayDate(timestamp)
    }

    fun getMarathonDate(timestamp: Long): String {
        return format(timestamp, DATE_FORMAT_MARATHON_CURRENT_DAY)
    }

    fun getHomeTrainingDate(timestamp: Long): String {
        return getFormattedHomeTrainingDate(timestamp)
    }

    fun getProfileProgressDate(timestamp: Long): String {
        return getFormattedProfileProgress(timestamp)
    }

    fun getMeasurementDate(timestamp: Long): String {
        return getFormattedMeasurementDate(timestamp)
    }

    fun getExerciseDurationCountDownTimer(timestamp: Long): String {
        return getFormattedExerciseDurationCountDownTime(timestamp)
    }

    fun getPrepareDurationCountDownTime(timestamp: Long): String {
        return getFormattedPrepareCountDownTime(timestamp)
    }

    fun getRestDurationCountDownTimer(timestamp: Long): String {
        // Uses mm:ss once a full minute is reached and ss below that, so 75,000 ms gives "01:15"
        // and 9,000 ms gives "09". UTC stops a zone offset from shifting the minutes.
        val format = if (TimeUnit.MILLISECONDS.toMinutes(timestamp) > 0) TIME_FORMAT_MINUTES_AND_SECONDS
        else TIME_FORMAT_SECONDS
        return format(timestamp, format, timeZone = calendarUtils.getUTCTimezone())
    }

    fun getHistoryTrainingCompleteDate(timestamp: Long): String {
        // The time half follows the device's 12/24-hour setting, for example "dd MMM, hh:mm a" in
        // 12-hour mode.
        val hourPattern = if (calendarUtils.is24HourFormatTime()) TIME_FORMAT_24 else TIME_FORMAT_12
        val timePattern = "$DATE_FORMAT_DAY_AND_MONTH, $hourPattern"
        return format(timestamp, timePattern)
    }

    fun getChartDate(timestamp: Long): String {
        return format(timestamp, DATE_FORMAT_CHART_DAY)
    }

    fun getCopyrightingDate(): String {
        // The year of calendarUtils' current time, taken in the device zone.
        return format(calendarUtils.getCurrentTime(), DATE_FORMAT_YEAR)
    }

    fun getRunningHistoryFormattedTime(timestamp: Long): String {
        // Full month name, a space, then HH:mm or hh:mm a according to the 12/24-hour setting.
        return if (calendarUtils.is24HourFormatTime()) {
            format(timestamp, DATE_FORMAT_RUNNING_START_DATE + " " + TIME_FORMAT_24)
        } else {
            format(timestamp, DATE_FORMAT_RUNNING_START_DATE + " " + TIME_FORMAT_12)
        }
    }

    fun getCardioHistoryFormattedTime(timestamp: Long): String {
        return if (calendarUtils.is24HourFormatTime()) {
            format(timestamp, DATE_FORMAT_CARDIO_HISTORY_24)
        } else {
            format(timestamp, DATE_FORMAT_CARDIO_HISTORY_12)
        }
    }

    fun getNextTrainingDateTime(timestamp: Long): String {
        return getTimeFormatWithShortDate(timestamp)
    }

    fun getNextTrainingDate(timestamp: Long): String {
        return getFormattedHistoryDateWithMonth(timestamp)
    }

    fun getMarathonHomeDate(timestamp: Long): String {
        return getFormattedMarathonHomeDate(timestamp)
    }

    /**
     * Nulls are checked first. Both null gives "", and when only one is null the other is
     * formatted as "dd MMM, yyyy", so the requireNotNull calls cannot fail. With both present,
     * shared parts are written once: same month and year gives "dd - dd MMM, yyyy", same year only
     * gives "dd MMM - dd MMM, yyyy", and otherwise both ends carry the year.
     */
    fun getMarathonPassedDate(startTimestamp: Long?, endTimestamp: Long?): String {
        return when {
            startTimestamp == null && endTimestamp == null -> ""
            endTimestamp == null -> format(requireNotNull(startTimestamp), DATE_FORMAT_MARATHON_PASSED_DATE)
            startTimestamp == null -> format(requireNotNull(endTimestamp), DATE_FORMAT_MARATHON_PASSED_DATE)
            calendarUtils.isSameYear(arrayOf(startTimestamp, endTimestamp)) &&
                calendarUtils.isSameMonth(arrayOf(startTimestamp, endTimestamp)) -> {
                format(startTimestamp, DATE_FORMAT_CALENDAR_DAY) + " - " + format(endTimestamp, DATE_FORMAT_MARATHON_PASSED_DATE)
            }
            calendarUtils.isSameYear(arrayOf(startTimestamp, endTimestamp)) ->
                format(startTimestamp, DATE_FORMAT_MARATHON_HOME_DATE) + " - " + format(endTimestamp, DATE_FORMAT_MARATHON_PASSED_DATE)
            else -> {
                format(startTimestamp, DATE_FORMAT_MARATHON_PASSED_DATE) + " - " + format(endTimestamp, DATE_FORMAT_MARATHON_PASSED_DATE)
            }
        }
    }

    fun getCourseSharingDate(timestamp: Long): String {
        return format(timestamp, DATE_FORMAT_COURSE_SHARING_DATE)
    }

    /**
     * Null input, or any exception from Duration.parse, gives null. Otherwise whole seconds are
     * floored to days, so 129,600 seconds gives 1.
     */
    fun getDaysCount(duration: String?): Int? {
        return try {
            duration?.let { getDuration(it)?.seconds }?.let { TimeUnit.SECONDS.toDays(it).toInt() }
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * A null prefix leaves only HH:mm in the device zone; a non-null prefix is followed by a
     * single space.
     */
    private fun getFastingFormattedTime(timestamp: Long, prefix: String?): String {
        return StringBuilder().apply {
            if (prefix != null) {
                append(prefix)
                append(" ")
            }
            append(getFormattedTime24(timestamp))
        }.toString()
    }

    /**
     * plurals is a format string filled with days, so it needs one integer placeholder;
     * String.format throws if a placeholder has no argument. The time part is H:mm in UTC, the
     * hours left over after whole days.
     */
    private fun getFastingFormattedTimeWithDayPlurals(days: Int, timestamp: Long, plurals: String): String {
        val dayPart = String.format(plurals, days)
        val timePart = format(timestamp, TIME_FORMAT_WITH_DAY_PLURAL_24, timeZone = calendarUtils.getUTCTimezone())
        return "$dayPart $timePart"
    }

    private fun getHomeFormattedDate(): String {
        return format(calendarUtils.getCurrentTime(), DATE_FORMAT_HOME)
    }

    private fun getFastingFormattedDefaultTime(timestamp: Long): String {
        return format(timestamp, TIME_FORMAT_MINUTE_AND_SECONDS, timeZone = calendarUtils.getUTCTimezone())
    }

    /**
     * A null timeZone leaves the formatter in the device zone; passing the UTC zone makes the same
     * pattern read as elapsed time.
     */
    private fun getFormattedTime24(timestamp: Long, timeZone: TimeZone? = null): String {
        return format(timestamp, TIME_FORMAT_24, timeZone = timeZone)
    }

    private fun getFormattedTime12(timestamp: Long, timeZone: TimeZone? = null): String {
        return format(timestamp, TIME_FORMAT_12, timeZone = timeZone)
    }

    private fun getFormattedFullTime24(timestamp: Long, timeZone: TimeZone? = null): String {
        return format(timestamp, TIME_FORMAT_24_WITH_SECONDS, timeZone = timeZone)
    }

    private fun getFormattedStepHistory(timestamp: Long): String {
        return format(timestamp, DATE_FORMAT_STEPS_HISTORY)
    }

    private fun getFormattedFileName(timestamp: Long): String {
        return format(timestamp, DATE_FORMAT_FILE_NAME)
    }

    /**
     * DateFormat.MEDIUM takes a locale-specific date layout instead of a fixed pattern.
     */
    private fun getFormattedDatePhotoProgress(timestamp: Long): String {
        return format(timestamp, DateFormat.MEDIUM)
    }

    private fun getFormattedCameraFileName(timestamp: Long): String {
        return format(timestamp, DATE_FORMAT_CAMERA_FILE_NAME)
    }

    private fun getFormattedHistoryDateWithMonth(timestamp: Long): String {
        return format(timestamp, DATE_FORMAT_HISTORY_MONTH)
    }

    private fun getFormattedHistoryDateWithMonthAndYear(timestamp: Long): String {
        return format(timestamp, DATE_FORMAT_HISTORY_MONTH_AND_YEAR)
    }

    private fun getFormattedCalendarDay(timestamp: Long): String {
        return format(timestamp, DATE_FORMAT_CALENDAR_DAY)
    }

    private fun getFormattedCalendarWeek(timestamp: Long): String {
        return format(timestamp, DATE_FORMAT_CALENDAR_WEEK)
    }

    private fun getFormattedCalendarWeekLong(timestamp: Long): String {
        return format(timestamp, DATE_FORMAT_CALENDAR_WEEK_LONG)
    }

    private fun getFormattedRationDateAnalytic(timestamp: Long): String {
        return format(timestamp, DATE_FORMAT_RATION_ANALYTICS, Locale.US)
    }

    private fun getFormattedRationCacheDate(timestamp: Long): String {
        return format(timestamp, DATE_FORMAT_RATION_CACHE, Locale.US)
    }

    private fun getFormattedBagListDate(timestamp: Long): String {
        return format(timestamp, DateFormat.SHORT)
    }

    private fun getFormattedRationDateToSend(timestamp: Long): String {
        return format(timestamp, DATE_FORMAT_RATION_TO_SEND, Locale.US)
    }

    private fun getFormattedAnswerTimeToSend(timestamp: Long): String {
        return format(timestamp, TIME_FORMAT_ANSWERS_TO_SEND, Locale.US)
    }

    private fun getFormattedDateToSend(timestamp: Long): String {
        return format(timestamp, DATE_FORMAT_DATE_TO_SEND, Locale.US)
    }

    private fun getFormattedHomeDate(timestamp: Long): String {
        return format(timestamp, DateFormat.MEDIUM)
    }

    private fun getFormattedFastingToSend(timestamp: Long): String {
        return format(timestamp, TIME_FORMAT_FASTING_TO_SEND, Locale.US)
    }

    private fun getFormattedFastingAnalyticDate(timestamp: Long): String {
        return format(timestamp, TIME_FORMAT_FASTING_ANALYTICS, Locale.US)
    }

    /**
     * The defaults apply only when a caller leaves them out; getRationCacheParsedDate passes
     * Locale.US and keeps the device zone.
     */
    @Throws(ParseException::class)
    private fun getParsedRationCacheDate(
        dateAsString: String,
        locale: Locale = Locale.getDefault(),
        timeZone: TimeZone? = null
    ): Long {
        return parse(dateAsString, DATE_FORMAT_RATION_CACHE, locale, timeZone)
    }

    private fun getFormattedSubscriptionExpirationDate(timestamp: Long): String {
        return format(timestamp, DateFormat.SHORT)
    }

    private fun getFormattedBirthdayDate(timestamp: Long): String {
        return format(timestamp, DateFormat.MEDIUM)
    }

    private fun getFormattedHomeTrainingDate(timestamp: Long): String {
        return format(timestamp, DateFormat.LONG)
    }

    private fun getFormattedProfileProgress(timestamp: Long): String {
        return format(timestamp, DateFormat.LONG)
    }

    private fun getFormattedShortDate(timestamp: Long): String {
        return format(timestamp, DATE_FORMAT_DAY_AND_MONTH)
    }

    private fun getFormattedMarathonHomeDate(timestamp: Long): String {
        return format(timestamp, DATE_FORMAT_MARATHON_HOME_DATE)
    }

    private fun getFormattedFastingHistoryTime(timestamp: Long): String {
        return format(timestamp, TIME_FORMAT_WITH_DAY_PLURAL_24, timeZone = calendarUtils.getUTCTimezone())
    }

    private fun getFormattedMeasurementDate(timestamp: Long): String {
        val datePattern = StringBuilder().apply {
            append(DATE_FORMAT_MARATHON_HOME_DATE)
            // The year is added only for dates outside the current year, giving "dd MMM, yyyy".
            // Date and time are formatted separately and joined by a space.
            if (!calendarUtils.isThisYear(timestamp)) {
                append(",")
                append(" ")
                append(DATE_FORMAT_YEAR)
            }
        }.toString()

        val timePattern = if (calendarUtils.is24HourFormatTime()) TIME_FORMAT_24 else TIME_FORMAT_12

        return format(timestamp, datePattern) + " " + format(timestamp, timePattern)
    }

    fun getPlaningTrainingNotificationTime(timestamp: Long): String {
        val timePattern = if (calendarUtils.is24HourFormatTime()) TIME_FORMAT_24 else TIME_FORMAT_12
        return format(timestamp, timePattern)
    }

    fun getRunningDate(startTime: Long): String {
        return format(startTime, DATE_FORMAT_RUNNING_START_DATE)
    }

    fun getFastingStartDialogTime(timestamp: Long): String {
        return format(timestamp, TIME_FORMAT_24)
    }

    private fun getFormattedExerciseDurationCountDownTime(timestamp: Long): String {
        return format(timestamp, TIME_FORMAT_MINUTES_AND_SECONDS, timeZone = calendarUtils.getUTCTimezone())
    }

    private fun getFormattedPrepareCountDownTime(timestamp: Long): String {
        return format(timestamp, TIME_FORMAT_SECOND)
    }

    /**
     * Builds a new SimpleDateFormat for each call. SimpleDateFormat is not thread-safe, and this
     * way no instance is shared between calls.
     */
    private fun format(timeInMillis: Long, pattern: String, locale: Locale = Locale.getDefault(), timeZone: TimeZone? = null): String {
        return createFormatter(pattern, locale, timeZone).format(timeInMillis)
    }

    /**
     * Style-based overload: dateFormat is a DateFormat style constant such as SHORT, MEDIUM or
     * LONG, and the locale decides the layout.
     */
    private fun format(timestamp: Long, dateFormat: Int, locale: Locale = Locale.getDefault(), timeZone: TimeZone? = null): String {
        return createFormatter(dateFormat, locale, timeZone).format(timestamp)
    }

    /**
     * Uses the same pattern and locale as getRationCacheDate, so a cached key parses
     * back to the start of that day in the formatter's zone. SimpleDateFormat is lenient by
     * default: out-of-range fields roll over instead of failing, and text after the pattern is
     * ignored. ParseException is thrown only when the start of the string cannot be parsed.
     */
    private fun parse(dateAsString: String, pattern: String, locale: Locale, timeZone: TimeZone?): Long {
        return createFormatter(pattern, locale, timeZone).parse(dateAsString).time
    }

    private fun createFormatter(pattern: String, locale: Locale, timeZone: TimeZone?): SimpleDateFormat {
        return SimpleDateFormat(pattern, locale).apply { if (timeZone != null) this.timeZone = timeZone }
    }

    private fun createFormatter(dateFormat: Int, locale: Locale, timeZone: TimeZone?): SimpleDateFormat {
        // The cast throws ClassCastException if the platform returns a DateFormat that is not a
        // SimpleDateFormat.
        return (DateFormat.getDateInstance(dateFormat, locale) as SimpleDateFormat)
            .apply { if (timeZone != null) this.timeZone = timeZone }
    }

    private fun getDuration(duration: String): Duration {
        return Duration.parse(duration)
    }

    /**
     * Hours are uncapped and there is no one-second floor. 0 ms gives "00:00:00" where
     * getTimeDuration prints "00:00:01", and 90,061,000 ms gives "25:01:01".
     */
    fun formatElapsedTime(durationInMills: Long): String {
        var seconds = TimeUnit.MILLISECONDS.toSeconds(durationInMills)

        val SECONDS_PER_HOUR: Long = 3600
        val SECONDS_PER_MINUTE: Long = 60
        var elapsedHours: Long = 0
        var elapsedMinutes: Long = 0
        if (seconds >= SECONDS_PER_HOUR) {
            elapsedHours = seconds / SECONDS_PER_HOUR
            seconds -= elapsedHours * SECONDS_PER_HOUR
        }
        if (seconds >= SECONDS_PER_MINUTE) {
            elapsedMinutes = seconds / SECONDS_PER_MINUTE
            seconds -= elapsedMinutes * SECONDS_PER_MINUTE
        }
        val elapsedSeconds = seconds
        return String.format("%02d:%02d:%02d", elapsedHours, elapsedMinutes, elapsedSeconds)
    }

    /**
     * UTC, so the value reads as a duration in HH:mm:ss, the same text as getFastingFullTime.
     */
    fun getFastingBoundsLargeTime(timestamp: Long): String {
        return format(timestamp, TIME_FORMAT_24_WITH_SECONDS, timeZone = calendarUtils.getUTCTimezone())
    }

    /**
     * Prefix plus a space, then only the time, in the 12- or 24-hour form chosen by the device
     * setting.
     */
    fun getRunningHistoryFormattedTime(timestamp: Long, prefix: String?): String {
        return StringBuilder().apply {
            if (prefix != null) {
                append(prefix)
                append(" ")
            }
            append(if (calendarUtils.is24HourFormatTime()) getFormattedTime24(timestamp) else getFormattedTime12(timestamp))
        }.toString()
    }

    /**
     * There is no yesterday branch, so yesterday's timestamps take the "dd MMM HH:mm" form.
     */
    fun getFastingBoundsTimeWithDay(timestamp: Long, dayUnitMap: Map<DayUnit, String>): String {
        return when {
            calendarUtils.isToday(timestamp) -> getFastingFormattedTime(timestamp, dayUnitMap[DayUnit.TODAY])
            calendarUtils.isTomorrow(timestamp) -> getFastingFormattedTime(timestamp, dayUnitMap[DayUnit.TOMORROW])
            else -> getTimeFormatWithShortDate(timestamp)
        }
    }

    companion object {
        /**
         * Used with String.format on hour, minute and second counts that are split out in code,
         * not with SimpleDateFormat.
         */
        private const val DURATION_FORMAT_WITH_SECONDS = "%02d:%02d:%02d"

        /**
         * Single-letter fields such as s and m are not zero-padded, while ss and mm are, so 5
         * seconds prints "5" or "05".
         */
        private const val TIME_FORMAT_SECONDS = "ss"
        private const val TIME_FORMAT_SECOND = "s"
        private const val TIME_FORMAT_MINUTES_AND_SECONDS = "mm:ss"
        private const val TIME_FORMAT_MINUTE_AND_SECONDS = "m:ss"

        private const val TIME_FORMAT_24_WITH_SECONDS = "HH:mm:ss"
        private const val TIME_FORMAT_TRAINING_DURATION_HOURS = "H:mm:ss"
        private const val TIME_FORMAT_TRAINING_DURATION_MINUTES = "m:ss"
        private const val TIME_FORMAT_24 = "HH:mm"
        private const val TIME_FORMAT_12 = "hh:mm a"
        private const val TIME_FORMAT_WITH_DAY_PLURAL_24 = "H:mm"
        private const val TIME_FORMAT_WITH_SHORT_DATE_24 = "dd MMM HH:mm"
        private const val TIME_FORMAT_WITH_SHORT_DATE_12 = "dd MMM hh:mm a"
        private const val TIME_FORMAT_WITH_LARGE_DATE_24 = "dd MMMM HH:mm"
        private const val TIME_FORMAT_WITH_LARGE_DATE_12 = "dd MMMM hh:mm a"

        private const val DATE_FORMAT_STEPS_HISTORY = "dd MMMM"
        private const val DATE_FORMAT_FILE_NAME = "HHmmddMMMMyyyy"
        private const val DATE_FORMAT_CAMERA_FILE_NAME = "yyyy-MM-dd-HH-mm-ss-SSS"
        private const val DATE_FORMAT_HISTORY_MONTH = "dd MMM"
        private const val DATE_FORMAT_HISTORY_MONTH_AND_YEAR = "dd MMM yyyy"
        private const val DATE_FORMAT_HOME = "dd MMMM"
        private const val DATE_FORMAT_CALENDAR_DAY = "dd"
        private const val DATE_FORMAT_CALENDAR_WEEK = "EE"
        private const val DATE_FORMAT_CALENDAR_WEEK_LONG = "EEEE"
        private const val DATE_FORMAT_RATION_ANALYTICS = "yyyy.MM.dd"
        private const val DATE_FORMAT_RATION_CACHE = "yyyyMMdd"
        private const val DATE_FORMAT_RATION_TO_SEND = "yyyy/MM/dd"
        private const val DATE_FORMAT_DATE_TO_SEND = "yyyy-MM-dd"
        private const val DATE_FORMAT_MARATHON_PASSED_DATE = "dd MMM, yyyy"
        private const val DATE_FORMAT_MARATHON_HOME_DATE = "dd MMM"
        private const val DATE_FORMAT_MARATHON_CURRENT_DAY = "dd MMMM, EEEE"
        private const val DATE_FORMAT_CHART_DAY = "dd.MM.yyyy"
        private const val DATE_FORMAT_YEAR = "yyyy"
        private const val DATE_FORMAT_DAY_AND_MONTH = "dd MMM"
        private const val DATE_FORMAT_CARDIO_HISTORY_24 = "dd MMM, HH:mm"
        private const val DATE_FORMAT_CARDIO_HISTORY_12 = "dd MMM, hh:mm a"
        private const val DATE_FORMAT_RUNNING_START_DATE = "dd MMMM"
        private const val DATE_FORMAT_COURSE_SHARING_DATE = "dd MMM, yyyy"

        private const val TIME_FORMAT_ANALYTICS = "yyyy-MM-dd'T'HH:mm:ssZ"
        private const val TIME_FORMAT_PROGRESS_TO_SEND = "yyyy-MM-dd'T'HH:mm:ssZ"
        private const val TIME_FORMAT_FASTING_TO_SEND = "yyyy-MM-dd'T'HH:mm:ssZ"
        private const val TIME_FORMAT_FASTING_ANALYTICS = "yyyy-MM-dd'T'HH:mm:ssZ"
        private const val TIME_FORMAT_ANSWERS_TO_SEND = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"
        private const val HEADER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"
        private const val TIME_FORMAT_USER_DISH_TO_SEND = "yyyy-MM-dd'T'HH:mm:ssZ"
    }
}
