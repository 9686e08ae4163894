/*
 * Turns cardio session data into display models for the active, idle and home screens, the finish
 * screen's parameters, and a share intent built from a rendered sticker view. The active and
 * finish paths read the current time to measure elapsed time from the session's start, and the
 * session's duration is the planned length that progress is measured against. Distances arrive in
 * metres and are shown in kilometres. Sharing renders the sticker on the main thread, writes it
 * and an optional background to files off that thread, and grants the receiving package read
 * access to both URIs.
 */
package com.welvivex.cardio.ui.training

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.core.view.drawToBitmap
import com.welvivex.base.api.rx.Optional
import com.welvivex.base.common.CalendarUtils
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.FileUtils
import com.welvivex.base.common.NumberFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.cardio.api.model.CardioDetails
import com.welvivex.cardio.api.model.CardioModel
import com.welvivex.cardio.api.model.CardioProgressModel
import com.welvivex.cardio.api.model.CardioType
import com.welvivex.cardio.ui.R
import com.welvivex.cardio.ui.finish.CardioFinishInitialParams
import com.welvivex.cardio.ui.model.CardioDuration
import com.welvivex.cardio.ui.model.CardioHomeUiModel
import com.welvivex.cardio.ui.model.CardioInitialParams
import com.welvivex.cardio.ui.model.CardioUiModel
import com.welvivex.cardio.ui.view.CardioProgressLargeView
import com.welvivex.profile.api.model.ShortUserModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class CardioUiMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val numberFormatUtils: NumberFormatUtils,
    private val calendarUtils: CalendarUtils,
    private val dateFormatUtils: DateFormatUtils,
    private val fileUtils: FileUtils,
    private val context: Context
) {

    /**
     * Builds the model for the training screen: a null progress gives Idle with the chosen
     * duration, otherwise the detail type picks the Cardio (TIMER) or Running (RUN) model.
     */
    fun getCardioIoModel(
        cardioDetails: CardioDetails,
        cardio: CardioProgressModel?,
        fitConnected: Boolean,
        selectedDuration: CardioDuration?
    ): CardioUiModel = cardio?.let {
        // Average speed for a running session is measured up to now, so it describes the session
        // so far.
        val endTime = calendarUtils.getCurrentTime()
        when (cardioDetails.type) {
            CardioType.TIMER -> CardioUiModel.Cardio(
                title = cardioDetails.title,
                description = cardioDetails.description,
                color = cardioDetails.color,
                selectedTime = formatDuration(cardio.duration),
                cardioProgressState = CardioProgressLargeView.State.Cardio(
                    startTimestamp = cardio.startTime,
                    duration = cardio.duration,
                    color = cardioDetails.color
                )
            )
            // Distance and step count must be present for RUN; a null in either throws
            // IllegalArgumentException from requireNotNull.
            CardioType.RUN -> {
                CardioUiModel.Running(
                    title = cardioDetails.title,
                    color = cardioDetails.color,
                    selectedTime = formatDuration(cardio.duration),
                    cardioProgressState = CardioProgressLargeView.State.Running(
                        startTimestamp = cardio.startTime,
                        duration = cardio.duration,
                        distance = convertDistanceFromMToKm(requireNotNull(cardio.distance)),
                        averageSpeed = formatAverageSpeed(requireNotNull(cardio.distance), cardio.startTime, endTime),
                        color = cardioDetails.color
                    ),
                    stepsCount = resourceWrapper.getString(R.string.steps_step, requireNotNull(cardio.stepsCount))
                )
            }
        }
    } ?: CardioUiModel.Idle(
        title = cardioDetails.title,
        color = cardioDetails.color,
        description = cardioDetails.description,
        selectedDuration = selectedDuration,
        cardioProgressState = CardioProgressLargeView.State.Idle(
            color = cardioDetails.color,
            selectedTime = selectedDuration?.let { dateFormatUtils.getTimeDuration(it.duration, true) },
            image = cardioDetails.image
        ),
        fitConnected = when (cardioDetails.type) {
            // Only RUN depends on the fit connection state; TIMER always reports it as connected.
            CardioType.RUN -> fitConnected
            CardioType.TIMER -> true
        }
    )

    /**
     * Formats a millisecond duration with plural resources for seconds, minutes and hours; it is
     * also used for the selected time in both active models.
     */
    fun formatDuration(duration: Long): String = dateFormatUtils.getTimeDurationWithPlurals(
        timestamp = duration, dateUnitMap = mapOf(
            DateFormatUtils.DateUnit.SECONDS to R.plurals.plurals_seconds,
            DateFormatUtils.DateUnit.MINUTES to R.plurals.plurals_minutes,
            DateFormatUtils.DateUnit.HOURS to R.plurals.plurals_hours
        )
    )

    /**
     * With the "0.##" pattern the kilometre value shows at most two decimals and no trailing
     * zeros.
     */
    private fun convertDistanceFromMToKm(distance: Float): String =
        resourceWrapper.getString(R.string.steps_distance, numberFormatUtils.roundFormat(distance / METERS_IN_KM, ROUND_FORMAT))

    // Pace per kilometre, shown as minutes`seconds``
    private fun formatAverageSpeed(distance: Float, startTime: Long, finishTime: Long): String {
        // A zero distance would divide by zero below, so it returns the unknown-value text
        // instead.
        if (distance == 0f) return resourceWrapper.getString(R.string.average_speed_value_unknown)

        val time = finishTime - startTime
        val distanceKm = distance / METERS_IN_KM
        // Example: 2500 m over 900000 ms gives 2.5 km and 360000 ms per km, which is 6 minutes and
        // 0 seconds.
        val timePerKilometer = (time.div(distanceKm)).roundToLong()
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timePerKilometer)
        // Keeps only the seconds left over after whole minutes; they are not zero-padded, so
        // 365000 ms shows as 6 and 5.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timePerKilometer) % TimeUnit.MINUTES.toSeconds(1)
        return resourceWrapper.getString(R.string.average_speed_value, "${minutes}`${seconds}``")
    }

    /**
     * Example: 45 elapsed minutes against a 30 minute goal gives 150, which is capped at 100.
     */
    private fun getProgressInPercentage(duration: Long, goal: Long): Float =
        ((duration * 100f) / goal).coerceAtMost(MAX_PROGRESS_PERCENTAGE)

    /**
     * Returns null when there is no running session or when its id matches no available cardio.
     */
    fun getCardioHomeUiModel(cardio: CardioModel, currentCardio: CardioProgressModel?): CardioHomeUiModel? =
        currentCardio?.let {
            // The any check guards the first call below, which would throw NoSuchElementException
            // if nothing matched.
            if (cardio.availableCardio.any { details -> details.id == currentCardio.id }) {
                val details = cardio.availableCardio.first { d -> d.id == currentCardio.id }
                // The finish time is the planned end (start plus planned duration), not the actual
                // end.
                val endTime = currentCardio.startTime + currentCardio.duration
                // This return exits getCardioHomeUiModel itself, not just the let block.
                return CardioHomeUiModel(
                    title = details.title,
                    finishedTime = endTime,
                    startedTime = currentCardio.startTime,
                    progress = getProgressInPercentage(calendarUtils.getCurrentTime() - currentCardio.startTime, currentCardio.duration)
                        .roundToInt()
                )
            }
            return null
        }

    fun getSharingIntent(stickerView: WeakReference<View>, background: Bitmap?): Single<Intent> {
        // Drawing a view must happen on the main thread, so the bitmap is made there; writing the
        // file then moves to the computation scheduler. If the view has already been collected,
        // the Single fails with IllegalArgumentException.
        val stickerFile: Single<File> = Single.fromCallable { requireNotNull(stickerView.get()).drawToBitmap() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.computation())
            .map { fileUtils.fileFrom(it) }

        val stickerUri = stickerFile.map { fileUtils.createUriFromFile(it) }
        // With a background, both files are written and zipped into one intent; otherwise the
        // sticker alone is shared.
        return if (background != null) {
            val backgroundFile = Single.fromCallable { background }
                .subscribeOn(Schedulers.computation())
                .map { fileUtils.fileFrom(it) }
            val backgroundUri = backgroundFile.map { fileUtils.createUriFromFile(it) }
            Single.zip(
                stickerUri,
                backgroundUri,
                { sticker, backgroundImageUri ->
                    val intent = Intent(INSTAGRAM_ACTION_ADD_TO_STORY)
                    intent.putExtra(INSTAGRAM_SOURCE_APPLICATION_NAME, context.packageName)
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.setDataAndType(backgroundImageUri, fileUtils.getType(backgroundImageUri))
                    intent.putExtra(INSTAGRAM_STICKER_URI_NAME, sticker)
                    // The receiving package is granted read access to each URI explicitly, in
                    // addition to the flag set on the intent.
                    context.grantUriPermission(INSTAGRAM_PACKAGE_ID, sticker, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    context.grantUriPermission(INSTAGRAM_PACKAGE_ID, backgroundImageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    return@zip intent
                }
            )
        } else {
            // With no background the intent type is taken from the sticker URI.
            stickerUri.map {
                val intent = Intent(INSTAGRAM_ACTION_ADD_TO_STORY)
                intent.putExtra(INSTAGRAM_SOURCE_APPLICATION_NAME, context.packageName)
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtra(INSTAGRAM_STICKER_URI_NAME, it)
                intent.setType(fileUtils.getType(it))
                context.grantUriPermission(INSTAGRAM_PACKAGE_ID, it, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                return@map intent
            }
        }
    }

    /**
     * Throws if the optional is null or holds no value, so it must be called while a session is in
     * progress.
     */
    fun getCardioFinishInitialParams(
        user: ShortUserModel,
        params: CardioInitialParams,
        cardio: Optional<CardioProgressModel>?
    ): CardioFinishInitialParams =
        with(params) {
            val finishTime = calendarUtils.getCurrentTime()
            val cardioProgress = requireNotNull(cardio?.value)
            // Actual elapsed time from the start until now, used for the shown duration and the
            // progress.
            val duration = finishTime - cardioProgress.startTime
            return CardioFinishInitialParams(
                title = resourceWrapper.getString(R.string.fasting_result_title, user.name),
                finishVideo = params.cardio.finishVideo,
                cardioTitle = params.cardio.title,
                cardioDuration = if (TimeUnit.MILLISECONDS.toHours(duration) >= MAX_CARDIO_DURATION_IN_HOURS) {
                    resourceWrapper.getString(R.string.cardio_more_than_6_hours)
                } else {
                    dateFormatUtils.getSmartTimeDuration(duration)
                },
                image = params.cardio.image,
                distance = cardioProgress.distance?.let { convertDistanceFromMToKm(it) },
                color = params.cardio.color,
                progress = ((duration.toFloat() / cardioProgress.duration) * 100f).roundToInt(),
                analyticsPlanned = TimeUnit.MILLISECONDS.toMinutes(cardioProgress.duration),
                analyticsActual = TimeUnit.MILLISECONDS.toMinutes(calendarUtils.getCurrentTime() - cardioProgress.startTime),
                analyticsId = params.cardio.analyticsId,
            )
        }

    companion object {
        private const val MAX_PROGRESS_PERCENTAGE = 100F
        private const val METERS_IN_KM = 1000
        private const val ROUND_FORMAT = "0.##"
        private const val MAX_CARDIO_DURATION_IN_HOURS = 6L

        /**
         * Extra keys, intent action and target package the share intent is built with.
         */
        private const val INSTAGRAM_STICKER_URI_NAME = "interactive_asset_uri"
        private const val INSTAGRAM_SOURCE_APPLICATION_NAME = "source_application"
        private const val INSTAGRAM_ACTION_ADD_TO_STORY = "com.instagram.share.ADD_TO_STORY"
        private const val INSTAGRAM_PACKAGE_ID = "com.instagram.android"
    }
}
