/*
 * Turns fasting domain models into UI state and view models, using ResourceWrapper for localized
 * text and DateFormatUtils for time formatting. getCycleState reads the clock once and picks one
 * of four cycle states. For a running cycle it splits the cycle span into a leading part sized by
 * starvation/interval and a trailing part, and reports progress, elapsed time and time left within
 * whichever part is current.
 */
package com.welvivex.fasting.ui.screen.mapper

import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.fasting.api.model.AboutModel
import com.welvivex.fasting.api.model.ActiveFastingModel
import com.welvivex.fasting.api.model.MessageModel
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.screen.model.AboutUiModel
import com.welvivex.fasting.ui.screen.model.MessageUiModel
import com.welvivex.fasting.ui.view.CycleView
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ActiveFastingMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val dateFormatUtils: DateFormatUtils
) {

    /**
     * Checks run in order, so Finished wins over every other state, and a null cycle means
     * NotStarted even if the flags say otherwise.
     */
    fun getCycleState(activeFastingModel: ActiveFastingModel): CycleView.CycleState {
        val starvation = activeFastingModel.starvation
        val interval = activeFastingModel.interval
        val cycle = activeFastingModel.cycle
        // The clock is read once, so every branch and difference below is measured against the
        // same instant.
        val currentTime = System.currentTimeMillis()
        val cycleStartTime = cycle?.cycleStartDate?.time
        val fastingFinishTime = activeFastingModel.finishDate?.time
        val timerToStart = cycleStartTime?.let { it - currentTime }
        // This is positive only once the finish date has passed, so a finished model whose finish
        // date is still ahead or missing falls through to the later branches.
        val timerToFinish = fastingFinishTime?.let { currentTime - it }
        return when {
            (activeFastingModel.isFinished && timerToFinish != null && timerToFinish > 0) -> {
                CycleView.CycleState.Finished
            }
            cycle == null -> {
                CycleView.CycleState.NotStarted
            }
            // A positive value means the cycle starts in the future; for example, a start two
            // hours ahead gives 7,200,000 and a Planned state.
            timerToStart!! > 0 -> {
                getPlannedState(timerToStart)
            }
            else -> {
                // Reaching this branch requires startDate to be non-null.
                getProgressState(
                    fastingStartTimeMillis = activeFastingModel.startDate!!.time,
                    cycleStartTimeMillis = cycleStartTime!!,
                    cycleEndTimeMillis = cycle.cycleEndDate.time,
                    currentTimeMillis = currentTime,
                    starvation = starvation,
                    interval = interval
                )
            }
        }
    }

    private fun getPlannedState(deltaTime: Long): CycleView.CycleState.Planned {
        return CycleView.CycleState.Planned(
            getDiffDateString(deltaTime)
        )
    }

    private fun getProgressState(
        fastingStartTimeMillis: Long,
        cycleStartTimeMillis: Long,
        cycleEndTimeMillis: Long,
        currentTimeMillis: Long,
        starvation: Int,
        interval: Int
    ): CycleView.CycleState.InProgress {
        var passTime = currentTimeMillis - cycleStartTimeMillis
        // ratio is the fraction of the cycle elapsed: for a 24h cycle with 6h passed it is 0.25,
        // clamped to 0..1.
        var ratio = passTime / (cycleEndTimeMillis - cycleStartTimeMillis).toFloat()
        if (ratio > 1f) ratio = 1f
        if (ratio < 0f) ratio = 0f
        // The leading share of the cycle, clamped to 0..1; starvation 16 and interval 24 give
        // about 0.667.
        val eatPartPercent = (starvation / interval.toFloat()).let {
            when {
                it < 0f -> 0f
                it > 1f -> 1f
                else -> it
            }
        }
        // With 0.667 of a 24h cycle this is about 16h, the boundary between the two parts.
        val eatPartTimeMillis = (
                eatPartPercent * (cycleEndTimeMillis - cycleStartTimeMillis)
                ).toLong()

        val resTimeLeftStringId: Int
        val timeLeftInMillis: Long
        // At 6h, 0.25 < 0.667, so time left is 16h - 6h = 10h. At 20h, the else branch gives 4h
        // left, and passTime restarts from the 16h boundary, which is also 4h.
        if (ratio < eatPartPercent) {
            resTimeLeftStringId = R.string.fasting_cycle_period_not_eat_left
            timeLeftInMillis = eatPartTimeMillis - passTime
        } else {
            resTimeLeftStringId = R.string.fasting_cycle_period_eat_left
            timeLeftInMillis = cycleEndTimeMillis - currentTimeMillis
            passTime = currentTimeMillis - (cycleStartTimeMillis + eatPartTimeMillis)
        }
        val timeLeftString = resourceWrapper.getString(
            resTimeLeftStringId, dateFormatUtils.getFastingFullTime(timeLeftInMillis)
        )
        // startTime comes from the fasting start date, while finishTime is the end of the current
        // cycle.
        return CycleView.CycleState.InProgress(
            passTime = getDiffDateString(passTime),
            timeLeft = timeLeftString,
            startTime = getSmartDateString(fastingStartTimeMillis),
            finishTime = getSmartDateString(cycleEndTimeMillis),
            progress = ratio
        )
    }

    /**
     * Only the button label depends on inProgress; the article id and description pass through
     * unchanged.
     */
    fun getAboutUiModel(aboutModel: AboutModel): AboutUiModel {
        val buttonTextStringId = if (aboutModel.inProgress) {
            R.string.fasting_about_in_progress_button
        } else {
            R.string.fasting_about_button
        }
        return AboutUiModel(
            articleId = aboutModel.articleId,
            description = aboutModel.description,
            buttonArticleText = resourceWrapper.getString(buttonTextStringId),
        )
    }

    /**
     * A missing message yields no UI model rather than an empty one.
     */
    fun getMessageUiModel(messageModel: MessageModel?): MessageUiModel? {
        messageModel ?: return null
        return MessageUiModel(
            message = messageModel.text,
            emoji = messageModel.emoji,
        )
    }

    /**
     * Supplies localized today, tomorrow and yesterday words for DateFormatUtils to use for nearby
     * days.
     */
    private fun getSmartDateString(time: Long): String {
        return dateFormatUtils.getFastingSmartDateString(
            time, mapOf(
                DateFormatUtils.DayUnit.TODAY to
                        resourceWrapper.getString(R.string.fasting_cycle_period_today),
                DateFormatUtils.DayUnit.TOMORROW to
                        resourceWrapper.getString(R.string.fasting_cycle_period_tomorrow),
                DateFormatUtils.DayUnit.YESTERDAY to
                        resourceWrapper.getString(R.string.fasting_cycle_period_yesterday)
            )
        )
    }

    /**
     * The day count is truncated, so 30h gives 1 for the plural form passed to the formatter.
     */
    private fun getDiffDateString(deltaTime: Long): String {
        val dayCount = getDaysCount(deltaTime)
        val dayPlurals = resourceWrapper.getQuantityString(
            R.plurals.plurals_days, dayCount, dayCount
        )
        return dateFormatUtils.getFastingSmartTimeWithDayPlurals(deltaTime, dayPlurals)
    }

    /**
     * Truncates toward zero, so durations under one day give 0.
     */
    private fun getDaysCount(duration: Long): Int =
        TimeUnit.MILLISECONDS.toDays(duration).toInt()
}
