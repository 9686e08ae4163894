/*
 * Turns marathon running data into display strings and progress values for the running screen, its
 * small progress widget, the finish screen and the history list. The data is either a live
 * MarathonRunning or a stored MarathonRunningHistoryModel. Distances arrive in meters and are
 * shown in kilometres through roundFormat with ROUND_FORMAT. Progress is distance as a percentage
 * of the goal, capped at 100. Live runs measure elapsed time against the current UTC time from
 * calendarUtils, while history records use their own start and finish dates.
 */
package com.welvivex.running.ui.screen

import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.NumberFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.marathon.api.models.MarathonRunning
import com.welvivex.marathon.api.models.MarathonRunningHistoryModel
import com.welvivex.profile.api.model.ShortUserModel
import com.welvivex.running.ui.R
import com.welvivex.running.ui.screen.finish.RunningFinishInitialParams
import com.welvivex.running.ui.screen.history.items.RunningHistoryAdapterItem
import com.welvivex.running.ui.screen.model.RunningUiModel
import com.welvivex.running.ui.view.RunningProgressFinishView
import com.welvivex.running.ui.view.RunningProgressLargeView
import com.welvivex.running.ui.view.RunningProgressSmallView
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class RunningUiMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val numberFormatUtils: NumberFormatUtils,
    private val calendarUtils: CalendarUtils,
    private val dateFormatUtils: DateFormatUtils
) {
    companion object {
        private const val MAX_PROGRESS_PERCENTAGE = 100f
        /**
         * A live run whose start is more than this far in the past gets an error text from
         * checkError.
         */
        private val MAX_RUNNING_DURATION_MILLS = TimeUnit.HOURS.toMillis(6)
        private const val METERS_IN_KM = 1000
        /**
         * The pattern handed to roundFormat for every kilometre and leftover-meter value this
         * mapper formats.
         */
        private const val ROUND_FORMAT = "0.##"
    }

    /**
     * Builds the large-screen model. A non-null run gives Running and null gives Idle, which
     * carries fitConnected so the view can choose between the connect-fit and start prompts.
     */
    fun getRunningUiModel(
        runningGoal: Float,
        running: MarathonRunning?,
        fitConnected: Boolean,
    ): RunningUiModel {
        return if (running != null) {
            // Read once and shared by the pace and the six-hour check, so both are judged at the
            // same instant.
            val time = calendarUtils.getCurrentTime(calendarUtils.getUTCTimezone())
            RunningUiModel.Running(
                goal = formatGoal(runningGoal),
                runningProgressState = RunningProgressLargeView.State.Running(
                    startTimestamp = running.startTime,
                    distance = formatDistance(running.distance),
                    progress = getRunningProgressInPercentage(
                        running.distance,
                        runningGoal
                    ),
                    averageSpeed = formatAverageSpeed(
                        distance = running.distance,
                        startTime = running.startTime,
                        finishTime = time
                    ),
                ),
                stepsCount = resourceWrapper.getString(R.string.steps_step, running.stepsCount),
                error = checkError(running, time),
            )
        } else {
            RunningUiModel.Idle(
                goal = formatGoal(runningGoal),
                runningProgressState = RunningProgressLargeView.State.Idle,
                fitConnected = fitConnected,
                hint = formatIdleHint(runningGoal),
            )
        }
    }

    private fun formatIdleHint(goal: Float): String {
        val goalKm = convertDistanceFromMToKm(goal)
        return resourceWrapper.getString(R.string.running_hint, goalKm)
    }

    /**
     * Returns a message only when strictly more than six hours have passed since start. A start 6
     * h 1 min ago yields running_error with the formatted start date, while exactly 6 h yields
     * null.
     */
    private fun checkError(running: MarathonRunning, currentTime: Long): String? {
        return if (currentTime - running.startTime > MAX_RUNNING_DURATION_MILLS) {
            resourceWrapper.getString(
                R.string.running_error,
                dateFormatUtils.getRunningDate(running.startTime)
            )
        } else {
            null
        }
    }

    private fun formatGoal(goal: Float): String {
        val goalKm = convertDistanceFromMToKm(goal)
        return resourceWrapper.getString(R.string.running_goal, goalKm)
    }

    private fun formatDistance(distance: Float): String {
        val distanceKm = convertDistanceFromMToKm(distance)
        return resourceWrapper.getString(R.string.steps_distance, distanceKm)
    }

    /**
     * Divides meters by 1000 before formatting, so 2500f becomes 2.5 km.
     */
    private fun convertDistanceFromMToKm(distance: Float): String {
        val distanceKm = distance / METERS_IN_KM
        return numberFormatUtils.roundFormat(distanceKm, ROUND_FORMAT)
    }

    /**
     * Despite the name, this returns pace: milliseconds per kilometre split into minutes and
     * seconds. For example, 5000 m over 1 500 000 ms gives 5 km and 300 000 ms per km, shown as 5
     * minutes and 0 seconds.
     */
    private fun formatAverageSpeed(distance: Float, startTime: Long, finishTime: Long): String {
        // Zero distance returns the unknown text and skips the division by zero below.
        if (distance == 0f) {
            return resourceWrapper.getString(R.string.average_speed_value_unknown)
        }

        // Pace as time per kilometre, shown as minutes`seconds``
        val distanceKm = distance / METERS_IN_KM
        val length = finishTime - startTime
        val speed = length / distanceKm
        val speedRounded = speed.roundToLong()
        val minutes = TimeUnit.MILLISECONDS.toMinutes(speedRounded)
        // Modulo 60 keeps only the seconds left after whole minutes. A pace of 330 000 ms gives 5
        // minutes and 330 % 60 = 30 seconds.
        val seconds =
            TimeUnit.MILLISECONDS.toSeconds(speedRounded) % TimeUnit.MINUTES.toSeconds(1L)
        return resourceWrapper.getString(R.string.average_speed_value, "$minutes`$seconds``")
    }

    /**
     * State for the small widget. Unlike the large view, it passes the raw goal in meters and the
     * run image through unformatted.
     */
    fun getSmallState(
        running: MarathonRunning?,
        runningGoal: Float,
        runningImage: String?
    ): RunningProgressSmallView.State {
        return if (running != null) {
            RunningProgressSmallView.State.Running(
                startTimestamp = running.startTime,
                distance = formatDistance(running.distance),
                progress = getRunningProgressInPercentage(
                    distance = running.distance,
                    runningGoal = runningGoal
                ),
                goal = runningGoal,
                image = runningImage
            )
        } else {
            RunningProgressSmallView.State.Idle
        }
    }

    /**
     * Finish state for a run that is still live, with elapsed time measured up to the current UTC
     * time. distanceInM and timeInSec carry plain numbers next to the formatted text.
     */
    private fun getFinishState(
        running: MarathonRunning,
        runningGoal: Float
    ): RunningProgressFinishView.State {
        val currentTime = calendarUtils.getCurrentTime(calendarUtils.getUTCTimezone())
        val elapsedTime = currentTime - running.startTime
        return RunningProgressFinishView.State(
            distance = formatFinishDistance(running.distance),
            duration = dateFormatUtils.formatElapsedTime(elapsedTime),
            progress = getRunningProgressInPercentage(
                distance = running.distance,
                runningGoal = runningGoal
            ),
            distanceInM = running.distance.roundToInt(),
            timeInSec = TimeUnit.MILLISECONDS.toSeconds(elapsedTime)
        )
    }

    /**
     * The same state built from a stored record, using its own finish date and distanceGoal, so no
     * current time is read.
     */
    private fun getFinishState(history: MarathonRunningHistoryModel): RunningProgressFinishView.State {
        val elapsedTime = history.finishDate.time - history.startDate.time
        return RunningProgressFinishView.State(
            distance = formatFinishDistance(history.distance),
            duration = dateFormatUtils.formatElapsedTime(elapsedTime),
            progress = getRunningProgressInPercentage(
                distance = history.distance,
                runningGoal = history.distanceGoal
            ),
            distanceInM = history.distance.roundToInt(),
            timeInSec = TimeUnit.MILLISECONDS.toSeconds(elapsedTime)
        )
    }

    /**
     * Finish parameters for a history record. The image comes from the record itself, unlike the
     * live-run overload below, which takes it as an argument.
     */
    fun getRunningFinishInitialParams(
        user: ShortUserModel,
        model: MarathonRunningHistoryModel
    ): RunningFinishInitialParams {
        return RunningFinishInitialParams(
            title = getRandomTitleWithUserName(user.name),
            state = getFinishState(model),
            image = model.finishImage
        )
    }

    fun getRunningFinishInitialParams(
        user: ShortUserModel,
        running: MarathonRunning,
        runningGoal: Float,
        finishImage: String?
    ): RunningFinishInitialParams {
        return RunningFinishInitialParams(
            title = getRandomTitleWithUserName(user.name),
            state = getFinishState(running = running, runningGoal = runningGoal),
            image = finishImage
        )
    }

    /**
     * Picks a random entry from result_title and inserts the user name with String.format. An
     * entry without a placeholder ignores the extra argument.
     */
    private fun getRandomTitleWithUserName(userName: String): String {
        return resourceWrapper.getStringArray(R.array.result_title).random().format(userName)
    }

    /**
     * Splits the distance into whole kilometres plus leftover meters. For 2350 m the remainder is
     * 350, so the text is formatDistance(2000) followed by the 350-meter string. With no remainder
     * the tail is empty and trim drops the trailing space.
     */
    private fun formatFinishDistance(distance: Float): String {
        val finishMeters = distance % METERS_IN_KM
        val metersTail = if (finishMeters == 0f) {
            ""
        } else {
            val finishMetersFormat =
                numberFormatUtils.roundFormat(finishMeters.roundToLong(), ROUND_FORMAT)
            resourceWrapper.getString(R.string.steps_meters_finish_distance, finishMetersFormat)
        }
        return "${formatDistance(distance - finishMeters)} $metersTail".trim()
    }

    /**
     * Progress percentage capped at 100. For example, 3000 of 5000 gives 60, and 6000 of 5000
     * gives 120, clamped to 100. A zero goal with a nonzero distance gives Infinity, which the cap
     * also turns into 100.
     */
    private fun getRunningProgressInPercentage(distance: Float, runningGoal: Float): Float {
        return min(MAX_PROGRESS_PERCENTAGE * distance / runningGoal, MAX_PROGRESS_PERCENTAGE)
    }

    /**
     * Maps each history record to an adapter item. The item's click handler passes that same
     * record back to onItemClick.
     */
    fun getHistoryItems(
        items: List<MarathonRunningHistoryModel>,
        onItemClick: (MarathonRunningHistoryModel) -> Unit
    ): List<AdapterItemModel> {
        return items.map {
            // Duration and pace both come from the record's own start and finish dates.
            RunningHistoryAdapterItem(
                progress = getRunningProgressInPercentage(it.distance, it.distanceGoal),
                distance = convertDistanceFromMToKm(it.distance),
                startDate = getRunningHistoryStartDate(it.startDate),
                duration = resourceWrapper.getString(
                    R.string.running_history_duration,
                    dateFormatUtils.formatElapsedTime(it.finishDate.time - it.startDate.time)
                ),
                averageSpeed = formatAverageSpeed(it.distance, it.startDate.time, it.finishDate.time)
            ).also { adapterItem ->
                adapterItem.onItemClick = { onItemClick(it) }
            }
        }
    }

    /**
     * Adds a localized "today" or "yesterday" word for recent runs; older dates are formatted
     * without a label.
     */
    private fun getRunningHistoryStartDate(startDate: Date): String {
        val dateInMills = startDate.time
        val units = mapOf(
            DateFormatUtils.DayUnit.TODAY to resourceWrapper.getString(R.string.running_history_period_today),
            DateFormatUtils.DayUnit.YESTERDAY to resourceWrapper.getString(R.string.running_history_period_yesterday))

        // Today is checked before yesterday, and any other date takes the unlabeled branch.
        return when {
            calendarUtils.isToday(dateInMills) -> dateFormatUtils.getRunningHistoryFormattedTime(dateInMills, units.getValue(DateFormatUtils.DayUnit.TODAY))
            calendarUtils.isYesterday(dateInMills) -> dateFormatUtils.getRunningHistoryFormattedTime(dateInMills, units.getValue(DateFormatUtils.DayUnit.YESTERDAY))
            else -> dateFormatUtils.getRunningHistoryFormattedTime(dateInMills)
        }
    }
}
