/*
 * Turns an active fasting record and its messages into display state for a circular fasting
 * progress view and a fasting result view. Each public method reads the current time once and
 * measures fasting time from the plan start to the eating start, or to now if eating has not
 * started. Where it needs them, it also measures eating time from the eating start to now. From
 * these durations it picks one of three states: eating, fasting or planning. Durations become
 * percent of a day through getProgressInDiff, and timestamps become arc start positions through
 * getAngle. Title and timer texts come from string resources chosen by the state and the elapsed
 * whole hours, and getMessages picks which messages appear below a title row.
 */
package com.welvivex.fasting.ui.screen.progress.mapper

import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.fasting.api.model.ActiveFastingModel
import com.welvivex.fasting.api.model.FastingMessageTypeModel
import com.welvivex.fasting.api.model.FastingMessagesModel
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.item.FastingProgressUiModel
import com.welvivex.fasting.ui.mapper.ProgressTimeMapper
import com.welvivex.fasting.ui.model.DescriptionUiModel
import com.welvivex.fasting.ui.screen.fasting.item.DescriptionAdapterModel
import com.welvivex.fasting.ui.screen.fasting.item.TitleAdapterModel
import com.welvivex.fasting.ui.screen.progress.models.FastingProgressPresenterModel
import com.welvivex.fasting.ui.screen.progress.models.FastingProgressUiState
import com.welvivex.fasting.ui.screen.progress.models.FastingResultUiState
import com.welvivex.fasting.ui.screen.progress.models.FastingState

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.abs
import kotlin.math.max

/**
 * Holds no mutable state of its own, so each result depends only on the arguments, the injected
 * helpers and the clock read at the start of each call.
 */
class FastingProgressUiMapper @Inject constructor(
    private val calendarUtils: CalendarUtils,
    private val dateFormatUtils: DateFormatUtils,
    private val resourceWrapper: ResourceWrapper,
    private val progressTimeMapper: ProgressTimeMapper
) {

    /**
     * Builds the live progress state; the click callback passed to getMessages forwards the state
     * and timer text computed in this same call.
     */
    fun getFastingProgressUiState(
        presenterModel: FastingProgressPresenterModel,
        onMessageClick: (FastingState, String) -> Unit,
    ): FastingProgressUiState =
        presenterModel.fastingProgressModel.let { fastingProgressModel ->
            val currentTime = calendarUtils.getCurrentTime()

            // This one angle is the start of both fasting arcs, and it is also the fallback start
            // of the eating arc when no eating start exists.
            val fastingDiffAngle = getAngle(fastingProgressModel.startFastingPlanTimestamp)

            // Example: plan start 08:00, no eating start, now 20:00 gives 12 h, i.e. 43_200_000
            // ms.
            val progressTimeFasting =
                (fastingProgressModel.startEatingTimestamp ?: currentTime) - fastingProgressModel.startFastingPlanTimestamp
            val progressTimeEat = fastingProgressModel.startEatingTimestamp?.let { currentTime - it }

            // Once eating has started, its duration is raised to at least one hour, so this value
            // is at least about 4.17. The state is therefore EATING as soon as
            // startEatingTimestamp is set, even if that timestamp lies ahead of now.
            val fastingProgressDiff =
                (progressTimeEat?.let { getProgressInDiff(maxOf(it, TimeUnit.HOURS.toMillis(1))) } ?: 0f)
            // 12 h gives 50f; a plan start still in the future gives a negative duration, which is
            // clamped to 0f and leads to PLANNING.
            val eatingProgressDiff = getProgressInDiff(progressTimeFasting)

            // The eating check must come first, because fasting progress stays positive after
            // eating begins; it freezes at the eating start.
            val state =
                when {
                    fastingProgressDiff > 0f -> FastingState.EATING
                    eatingProgressDiff > 0f -> FastingState.FASTING
                    else -> FastingState.PLANNING
                }

            val title: String
            val timer: String

            when (state) {
                FastingState.FASTING -> {
                    val remainingFastingTime = fastingProgressModel.endFastingPlanTimestamp - currentTime
                    timer =
                        if (TimeUnit.HOURS.convert(progressTimeFasting, TimeUnit.MILLISECONDS) >= 48) {
                            resourceWrapper.getString(R.string.fasting_ends_in_fasting_more_that_48_general)
                        } else {
                            dateFormatUtils.getTimeDuration(progressTimeFasting)
                        }
                    title =
                        when {
                            TimeUnit.HOURS.convert(progressTimeFasting, TimeUnit.MILLISECONDS) >= 48 -> resourceWrapper.getString(
                                R.string.fasting_ends_in_fasting_more_that_48
                            )
                            TimeUnit.HOURS.convert(progressTimeFasting, TimeUnit.MILLISECONDS) >= 36 -> resourceWrapper.getString(
                                R.string.fasting_ends_in_fasting_more_that_36
                            )
                            // Reached only below 36 hours. A negative remaining time means the
                            // planned end has passed. Example: a 16 h plan after 17 h gives -1 h,
                            // shown as 1 h through abs.
                            remainingFastingTime < 0 -> {
                                resourceWrapper.getString(
                                    R.string.fasting_ends_in_fasting_less_zero,
                                    dateFormatUtils.getTimeDuration(abs(remainingFastingTime))
                                )
                            }
                            else -> {
                                resourceWrapper.getString(
                                    R.string.fasting_ends_in_fasting,
                                    dateFormatUtils.getTimeDuration(remainingFastingTime, withSeconds = false)
                                )
                            }
                        }
                }
                FastingState.EATING -> {
                    // In this branch progressTimeEat is never null, since EATING needs a non-null
                    // eating start. The timer below uses the real elapsed time, without the
                    // one-hour floor.
                    val currentEatingProgress = progressTimeEat ?: 0L
                    title =
                        when {
                            // Past 24 hours of eating, both the title and the timer switch to
                            // fixed texts.
                            TimeUnit.HOURS.convert(currentEatingProgress, TimeUnit.MILLISECONDS) >= 24 -> resourceWrapper.getString(
                                R.string.fasting_ends_in_eating_more_that_24
                            )
                            else -> {
                                resourceWrapper.getString(
                                    R.string.fasting_ends_in_eating,
                                    dateFormatUtils.getFastingDiskTimeWithoutSeconds(fastingProgressModel.startFastingPlanTimestamp)
                                )
                            }
                        }
                    timer =
                        if (TimeUnit.HOURS.convert(currentEatingProgress, TimeUnit.MILLISECONDS) >= 24) {
                            resourceWrapper.getString(R.string.fasting_ends_in_eating_more_that_24_general)
                        } else {
                            dateFormatUtils.getTimeDuration(currentEatingProgress)
                        }
                }
                FastingState.PLANNING -> {
                    val endFastingPlanTime =
                        dateFormatUtils.getFastingDiskTime(fastingProgressModel.endFastingPlanTimestamp).let {
                            // Any end day other than today gets the tomorrow prefix, including
                            // days further ahead.
                            if (!calendarUtils.isToday(fastingProgressModel.endFastingPlanTimestamp)) {
                                resourceWrapper.getString(R.string.fasting_tomorrow_suffix) + " " + it
                            } else it
                        }
                    title = resourceWrapper.getString(R.string.fasting_ends_in_planned, endFastingPlanTime)
                    // Counts down to the plan start. In PLANNING the eating start is null and the
                    // plan start has not passed, so this value is zero or positive.
                    timer = dateFormatUtils.getTimeDuration(
                        fastingProgressModel.startFastingPlanTimestamp - currentTime
                    )
                }
            }

            // Each arc pairs a share of a day with a start angle: the eating share starts at the
            // eating start, the fasting share at the plan start, and the full fasting arc spans
            // the planned length. Example: a 16 h plan gives about 66.67.
            FastingProgressUiState(
                eatFullProgress = fastingProgressDiff,
                eatFullStartAngle = fastingProgressModel.startEatingTimestamp?.let {
                    getAngle(it)
                } ?: fastingDiffAngle,
                fastingProgress = eatingProgressDiff,
                fastingStartAngle = fastingDiffAngle,
                fastingFullProgress = getProgressInDiff(
                    durationInMills = fastingProgressModel.endFastingPlanTimestamp - fastingProgressModel.startFastingPlanTimestamp
                ),
                fastingFullStartAngle = fastingDiffAngle,
                state = state,
                bottomText = title,
                progressTimeText = timer,
                messages = getMessages(
                    state,
                    progressTimeFasting,
                    progressTimeEat,
                    presenterModel,
                ) { onMessageClick(state, timer) }
            )
        }

    /**
     * Builds the result view from the same fasting duration, with the state fixed to FASTING and
     * the eating arc empty.
     */
    fun getFastingResultUiState(model: ActiveFastingModel): FastingResultUiState {
        val currentTime = calendarUtils.getCurrentTime()

        val fastingDiffAngle = getAngle(model.startFastingPlanTimestamp)
        val progressTimeFasting = (model.startEatingTimestamp ?: currentTime) - model.startFastingPlanTimestamp
        val fastingProgressDiff = getProgressInDiff(progressTimeFasting)

        val title: String =
            when {
                // Below 48 hours, the elapsed time is spelled out with plural minute and hour
                // units, placed on separate lines.
                TimeUnit.HOURS.convert(progressTimeFasting, TimeUnit.MILLISECONDS) >= 48 -> {
                    resourceWrapper
                        .getString(R.string.fasting_ends_in_fasting_more_that_48_general)
                }
                else -> {
                    dateFormatUtils.getTimeDurationWithPlurals(
                        timestamp = progressTimeFasting,
                        dateUnitMap = mapOf(
                            DateFormatUtils.DateUnit.MINUTES to R.plurals.plurals_minutes,
                            DateFormatUtils.DateUnit.HOURS to R.plurals.plurals_hours
                        ),
                        separator = "\n"
                    )
                }
            }

        val startFastingPlanTimestamp = model.startFastingPlanTimestamp
        val endFastingPlanTimestamp = model.endFastingPlanTimestamp

        // The time and day bounds come from progressTimeMapper, separately for the plan start and
        // the plan end.
        val startFastingPlanTimeBounds = startFastingPlanTimestamp.let(progressTimeMapper::getBoundsTime)
        val endFastingPlanTimeBounds = endFastingPlanTimestamp.let(progressTimeMapper::getBoundsTime)
        val startFastingPlanDayBounds = startFastingPlanTimestamp.let(progressTimeMapper::getBoundsDay)
        val endFastingPlanDayBounds = endFastingPlanTimestamp.let(progressTimeMapper::getBoundsDay)

        return FastingResultUiState(
            eatFullProgress = 0f,
            eatFullStartAngle = model.startEatingTimestamp?.let {
                getAngle(it)
            } ?: fastingDiffAngle,
            fastingProgress = fastingProgressDiff,
            fastingStartAngle = fastingDiffAngle,
            fastingFullProgress = getProgressInDiff(
                durationInMills = model.endFastingPlanTimestamp - model.startFastingPlanTimestamp
            ),
            fastingFullStartAngle = fastingDiffAngle,
            state = FastingState.FASTING,
            progressTimeText = title,
            startTime = startFastingPlanTimeBounds,
            endTime = endFastingPlanTimeBounds,
            startDay = startFastingPlanDayBounds,
            endDay = endFastingPlanDayBounds
        )
    }

    /**
     * Returns a title row followed by at most two messages: the latest reached messages and then
     * the next upcoming one, for the current state.
     */
    private fun getMessages(
        state: FastingState,
        progressTimeFasting: Long,
        progressTimeEat: Long?,
        presenterModel: FastingProgressPresenterModel,
        onMessageClick: () -> Unit
    ): List<AdapterItemModel> {
        // Elapsed minutes are truncated, so a message becomes reached only at its full minute.
        val currentTimeInMinutes = when (state) {
            FastingState.FASTING -> TimeUnit.MINUTES.convert(progressTimeFasting, TimeUnit.MILLISECONDS)
            FastingState.EATING -> TimeUnit.MINUTES.convert(progressTimeEat ?: 0L, TimeUnit.MILLISECONDS)
            FastingState.PLANNING -> -1L // Nothing counts as sent while planning
        }

        val result = mutableListOf<AdapterItemModel>(TitleAdapterModel())

        // Planning shows the STARVE messages, like fasting does. sortedBy is stable, so messages
        // with equal minutes keep their input order.
        val sortedMessages = presenterModel.messages
            .filter { messageModel ->
                when (state) {
                    FastingState.FASTING -> messageModel.messageType == FastingMessageTypeModel.STARVE
                    FastingState.EATING -> messageModel.messageType == FastingMessageTypeModel.EAT
                    FastingState.PLANNING -> messageModel.messageType == FastingMessageTypeModel.STARVE
                }
            }
            .sortedBy { it.minutes }

        // Get all messages that are sent (minutes <= currentTime)
        val sentMessages = sortedMessages
            .takeWhile { it.minutes <= currentTimeInMinutes }
            .groupBy { it.minutes }

        // Add every message of the latest sent minutes group, if any
        sentMessages.values.lastOrNull()?.forEach { messageModel ->
            DescriptionAdapterModel(
                description = DescriptionUiModel(
                    text = messageModel.text,
                    emoji = messageModel.emoji,
                    overlayRes = null
                )
            ).apply {
                // Every message row triggers the same callback, with no data from the message
                // itself.
                onClick = { onMessageClick() }
            }.let { result.add(it) }
        }

        // Add first unsent message with foreground if any exists
        val nextUnsentMessage = sortedMessages.firstOrNull { it.minutes > currentTimeInMinutes }
        // The upcoming message gets the foreground overlay, which marks it apart from the reached
        // ones, whose overlay is null.
        if (nextUnsentMessage != null) {
            DescriptionAdapterModel(
                description = DescriptionUiModel(
                    text = nextUnsentMessage.text,
                    emoji = nextUnsentMessage.emoji,
                    overlayRes = R.drawable.fasting_description_foreground
                )
            ).apply {
                onClick = { onMessageClick() }
            }.let { result.add(it) }
        }

        // Caps the list at the title plus two messages. Example: at 90 min with messages at 0, 60,
        // 60 and 120, the two messages at 60 fill the list, and the one at 120 is dropped.
        return result.take(3)
    }

    /**
     * @return value between [-37.5f to 62.5f]
     */
    private fun getAngle(durationInMills: Long) =
        ((durationInMills % MILLS_IN_DAY).toFloat() / MILLS_IN_DAY) * 100 + PROGRESS_DIFF

    /**
     * @return non-negative share of a day in percent
     */
    private fun getProgressInDiff(durationInMills: Long) =
        max(((durationInMills / MILLS_IN_DAY.toFloat()) * 100), 0f)

    /**
     * Packs the raw timestamps, messages and derived state into one model. Unlike
     * getFastingProgressUiState, eating time has no one-hour floor here. An eating start equal to
     * now or later gives 0f, so the state falls through to FASTING or PLANNING.
     */
    fun getFastingProgressUiModel(
        model: ActiveFastingModel,
        messages: List<FastingMessagesModel>
    ): FastingProgressUiModel {
        val currentTime = calendarUtils.getCurrentTime()
        val progressTimeFasting = (model.startEatingTimestamp ?: currentTime) - model.startFastingPlanTimestamp
        val progressTimeEat = model.startEatingTimestamp?.let { currentTime - it }

        val fastingProgressDiff = progressTimeEat?.let(::getProgressInDiff) ?: 0f
        val eatingProgressDiff = getProgressInDiff(progressTimeFasting)

        val state =
            when {
                fastingProgressDiff > 0f -> FastingState.EATING
                eatingProgressDiff > 0f -> FastingState.FASTING
                else -> FastingState.PLANNING
            }

        return FastingProgressUiModel(
            state = state,
            startFastingPlanTimestamp = model.startFastingPlanTimestamp,
            endFastingPlanTimestamp = model.endFastingPlanTimestamp,
            startEatingTimestamp = model.startEatingTimestamp,
            endEatingPlanTimestamp = model.endEatingPlanTimestamp,
            messages = messages
        )
    }

    /**
     * getAngle maps a timestamp's position within its day, measured as milliseconds since epoch
     * modulo one day, to percent plus PROGRESS_DIFF. Example: 6 h into the day gives 25 - 37.5 =
     * -12.5, and 0 h gives -37.5. getProgressInDiff divides by the same day length.
     */
    companion object {
        /**
         * An offset of -37.5 percent, i.e. 9 hours of a day.
         */
        private const val PROGRESS_DIFF = -37.5f
        /**
         * Equals 86_400_000 ms and is used as the 100-percent reference for both progress shares
         * and angles.
         */
        private val MILLS_IN_DAY = TimeUnit.DAYS.toMillis(1)
    }
}
