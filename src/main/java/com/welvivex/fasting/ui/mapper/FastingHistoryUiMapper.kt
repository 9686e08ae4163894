/*
 * Turns a stored fasting record into a history UI model. The result holds day-labelled start and
 * end times, a duration label, an optional eating-period label and arc values as fractions of a
 * 24-hour day. The fasting arc length, the eating arc length and their rotations all come from the
 * same milliseconds-per-day conversion. The day words come from a lazily built map that every call
 * reuses.
 */
package com.welvivex.fasting.ui.mapper

import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.DateFormatUtils.DayUnit
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.fasting.api.model.FastingHistoryModel
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.model.HistoryUiModel
import javax.inject.Inject

class FastingHistoryUiMapper @Inject constructor(
    private val dateFormatUtils: DateFormatUtils,
    private val resourceWrapper: ResourceWrapper,
    private val calendarUtils: CalendarUtils
) {
    companion object {
        private const val EATEN_DURATION_DIVIDER = " - "
        /**
         * A quarter of a full day fraction is added to every rotation this class computes.
         */
        private const val OFFSET_TO_START_DAY = .25f
        /**
         * The eating arc is made this much longer and starts this much earlier, so it overlaps the
         * end of the fasting arc.
         */
        private const val DIFF_FOR_CONNECTING_FASTING_AND_EATING = .01f
    }

    /**
     * Built on first use, so the resource strings are resolved once and then shared by all later
     * calls.
     */
    private val dayTimeMap by lazy {
        mapOf(
            DayUnit.TODAY to resourceWrapper.getString(R.string.fasting_cycle_period_today),
            DayUnit.TOMORROW to resourceWrapper.getString(R.string.fasting_cycle_period_tomorrow),
            DayUnit.YESTERDAY to resourceWrapper.getString(R.string.fasting_cycle_period_yesterday)
        )
    }

    fun getHistoryUiModel(historyModel: FastingHistoryModel, activeFastingId: String?): HistoryUiModel {
        // An entry counts as upcoming whenever its id differs from activeFastingId, including when
        // that argument is null and the id is not.
        val isUpcoming = historyModel.id != activeFastingId

        val fastingPeriodStartTimeWithDay = dateFormatUtils.getFastingHistoryBoundsTime(
            historyModel.fastingStartTimestamp, dayTimeMap
        )

        val fastingPeriodEndTimeWithDay = dateFormatUtils.getFastingHistoryBoundsTime(
            historyModel.fastingEndTimestamp, dayTimeMap
        )

        // With an eating end, the label reads "fasting end - eating end", and the day word is
        // dropped from the second part when both fall on the same day. Without one, the active
        // entry shows the in-progress text and an upcoming entry gets null.
        val eatenPeriodTime = when {
            historyModel.eatenEndTimestamp != null -> {
                val eatenPeriodEndTime = requireNotNull(historyModel.eatenEndTimestamp)
                val eatenPeriodEndTimeWithDay = when {
                    calendarUtils.isSameDay(
                        eatenPeriodEndTime, historyModel.fastingEndTimestamp
                    ) -> dateFormatUtils.getFastingDiskTimeWithoutSeconds(eatenPeriodEndTime)
                    else -> dateFormatUtils.getFastingHistoryBoundsTime(eatenPeriodEndTime, dayTimeMap)
                }
                "$fastingPeriodEndTimeWithDay$EATEN_DURATION_DIVIDER$eatenPeriodEndTimeWithDay"
            }
            !isUpcoming -> resourceWrapper.getString(R.string.fasting_history_eating_in_progress)
            else -> null
        }

        // For example, 20:00 to 12:00 the next day is 57,600,000 ms, or 16 hours.
        val completedTime = historyModel.fastingEndTimestamp - historyModel.fastingStartTimestamp
        val fastingTime = dateFormatUtils.getFastingHistoryDurationTime(completedTime)

        // Milliseconds since the start of the fasting start's day; for
        // example, an 18:00 start gives 64,800,000.
        val fastingStartMillisIntoDay =
            historyModel.fastingStartTimestamp - calendarUtils.getStartOfDayTimestamp(historyModel.fastingStartTimestamp)
        // A 16-hour fast gives 57,600,000 / 86,400,000 ≈ 0.667.
        val completedProgress = calculateFastingMultiplier(
            startTime = historyModel.fastingStartTimestamp,
            endTime = historyModel.fastingEndTimestamp
        )

        // With no eating end the span is zero, so the value is just 0.01. Eating from 12:00 to
        // 20:00 gives about 0.333 + 0.01.
        val eatenProgress = calculateFastingMultiplier(
            startTime = historyModel.fastingEndTimestamp,
            endTime = historyModel.eatenEndTimestamp ?: historyModel.fastingEndTimestamp
        ) + DIFF_FOR_CONNECTING_FASTING_AND_EATING

        // A 06:00 start gives 0.25 + 0.25 = 0.5.
        val eatenRotation = calculateFastingRotationMultiplier(fastingStartMillisIntoDay)

        // The fourth argument is the eating arc's rotation: the fasting rotation plus the fasting
        // length, minus the overlap. It is not wrapped, so 0.5 + 0.667 - 0.01 gives about 1.157.
        return HistoryUiModel(
            historyModel.id,
            eatenRotation,
            completedProgress,
            completedProgress + eatenRotation - DIFF_FOR_CONNECTING_FASTING_AND_EATING,
            eatenProgress,
            fastingPeriodStartTimeWithDay,
            fastingPeriodEndTimeWithDay,
            fastingTime,
            eatenPeriodTime,
            isUpcoming
        )
    }

    private fun calculateFastingMultiplier(startTime: Long, endTime: Long) =
        (endTime - startTime).fastingTimeHoursToProgress()

    private fun calculateFastingRotationMultiplier(startTime: Long) =
        OFFSET_TO_START_DAY + startTime.fastingTimeHoursToProgress()

    /**
     * Divides by 86,400,000 ms per day, so a negative span gives a negative fraction.
     */
    private fun Long.fastingTimeHoursToProgress(): Float {
        val timeMillis = this.toFloat()
        val totalMillis = 24 * 60 * 60 * 1_000f
        return timeMillis / totalMillis
    }
}
