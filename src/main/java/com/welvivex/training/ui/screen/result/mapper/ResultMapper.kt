/*
 * Turns a finished training's details into adapter rows for the result screen, and builds a share
 * intent from a sticker view and a background video. Highlight rows pair a formatted string with a
 * drawable. Fitness rows wrap each result and send value changes to a callback from the caller.
 * The current background video file name is shared mutable state:
 * updateRandomBackgroundVideoFileName writes it, and both getBackgroundVideo and getSharingIntent
 * read it. The video that is shown and the video that is shared therefore match only if no new
 * pick happens between those calls.
 */
package com.welvivex.training.ui.screen.result.mapper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.view.drawToBitmap

import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.DateFormatUtils.DateUnit
import com.welvivex.base.common.FileUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.training.api.model.DataModel
import com.welvivex.training.api.model.FitnessResultModel
import com.welvivex.training.api.model.TrainingDetailsModel
import com.welvivex.training.ui.R
import com.welvivex.training.ui.screen.result.HighlightAdapterModel
import com.welvivex.training.ui.screen.result.HighlightFitnessAdapterModel
import com.welvivex.training.ui.screen.result.model.HighlightFitnessUiModel
import com.welvivex.training.ui.screen.result.model.HighlightUiModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.lang.ref.WeakReference

import javax.inject.Inject

class ResultMapper @Inject constructor(
    private val dateFormatUtils: DateFormatUtils,
    private val resourceWrapper: ResourceWrapper,
    private val fileUtils: FileUtils,
    private val context: Context
) {
    /**
     * Starts as the first file name, so getBackgroundVideo and sharing have a valid asset even
     * before any random pick.
     */
    private var backgroundVideoFileName: String = fileName_1

    /**
     * Builds three rows in a fixed order: program, duration and exercise count.
     */
    fun getResultAdapterModel(
        trainingDetailsModel: TrainingDetailsModel,
        durationInMills: Long
    ): List<AdapterItemModel> = listOf(
        HighlightAdapterModel(
            getHighlightUiModel(
                getProgramUiModel(trainingDetailsModel.program),
                R.drawable.ic_at_home
            )
        ),
        HighlightAdapterModel(
            getHighlightUiModel(
                getTrainingDuration(durationInMills),
                R.drawable.ic_highlight_time
            )
        ),
        HighlightAdapterModel(
            getHighlightUiModel(
                resourceWrapper.getString(
                    R.string.results_exercise_count,
                    trainingDetailsModel.exerciseCount
                ),
                R.drawable.ic_highlight_count
            )
        )
    )

    /**
     * Builds the same rows as getResultAdapterModel without the program row, so it returns two
     * rows.
     */
    fun getSpecialResultAdapterModel(
        trainingDetailsModel: TrainingDetailsModel,
        durationInMills: Long
    ): List<AdapterItemModel> = listOf(
        HighlightAdapterModel(
            getHighlightUiModel(
                getTrainingDuration(durationInMills),
                R.drawable.ic_highlight_time
            )
        ),
        HighlightAdapterModel(
            getHighlightUiModel(
                resourceWrapper.getString(
                    R.string.results_exercise_count,
                    trainingDetailsModel.exerciseCount
                ),
                R.drawable.ic_highlight_count
            )
        )
    )

    /**
     * Gives active time in milliseconds. It takes the end time (or now, if endTime is null), then
     * subtracts the start time and the paused time. For example, start 1,000, end 61,000 and pause
     * 10,000 give 50,000.
     */
    fun getTrainingTimeStamp(trainingDetailsModel: TrainingDetailsModel): Long =
        (trainingDetailsModel.endTime
            ?: System.currentTimeMillis()) - trainingDetailsModel.startTime - trainingDetailsModel.pauseDuration

    /**
     * Picks one of the nine listed names with random(), stores it as the current background and
     * returns it. Consecutive calls can return the same name.
     */
    fun updateRandomBackgroundVideoFileName(): String =
        listOf(
            fileName_1,
            fileName_3,
            fileName_4,
            fileName_5,
            fileName_6,
            fileName_7,
            fileName_8,
            fileName_9,
            fileName_10
        ).random().also { fileName ->
            backgroundVideoFileName = fileName
        }

    fun getBackgroundVideo(): DataModel = DataModel(
        backgroundVideoFileName,
        "",
        Uri.parse(String.format(videoPath, backgroundVideoFileName))
    )

    /**
     * Creates one row per fitness result. needDivider is false only for the last row, so three
     * results give true, true, false.
     */
    fun getFitnessResultAdapterModel(
        trainingDetailsModel: TrainingDetailsModel,
        callback: (fitnessResultModel: FitnessResultModel, newValue: Int) -> Unit
    ): List<AdapterItemModel> =
        trainingDetailsModel.fitnessResults.mapIndexed { index, model ->
            HighlightFitnessAdapterModel(
                HighlightFitnessUiModel(
                    title = model.title,
                    value = model.value,
                    needDivider = (index != trainingDetailsModel.fitnessResults.lastIndex)
                )
            ).apply {
                // Each row keeps its own model, so a change reaches the callback paired with the
                // result that row was built from.
                onTryChangeValue = {
                    callback(model, it)
                }
            }
        }

    private fun getHighlightUiModel(value: String, @DrawableRes imageRes: Int) =
        HighlightUiModel(value, imageRes)

    /**
     * Formats the duration using plural resources for seconds, minutes and hours. Which units
     * appear is decided by DateFormatUtils.
     */
    fun getTrainingDuration(timestamp: Long): String =
        dateFormatUtils.getTimeDurationWithPlurals(
            timestamp = timestamp,
            dateUnitMap = mapOf(
                DateUnit.SECONDS to R.plurals.plurals_seconds,
                DateUnit.MINUTES to R.plurals.plurals_minutes,
                DateUnit.HOURS to R.plurals.plurals_hours
            )
        )

    private fun getProgramUiModel(program: String): String =
        resourceWrapper.getString(R.string.results_program, program)

    /**
     * Builds the sticker URI and the video URI in parallel and zips them into one intent. The
     * returned Single fails if either branch fails.
     */
    fun getSharingIntent(stickerView: WeakReference<View>): Single<Intent> {
        // drawToBitmap runs on the main thread, and writing the file and creating the URI move to
        // the computation scheduler. If the view has already been collected, requireNotNull throws
        // and the Single errors.
        val stickerUri = Single.fromCallable { requireNotNull(stickerView.get()).drawToBitmap() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.computation())
            .map { fileUtils.fileFrom(it) }
            .map { fileUtils.createUriFromFile(it) }

        // The lambda reads backgroundVideoFileName when the Single is subscribed, not when
        // getSharingIntent is called.
        val backgroundUri = Single.fromCallable {
            fileUtils.copyAssetForSharing(
                assetsPath = "video/" + backgroundVideoFileName,
                fileName = backgroundVideoFileName
            )
        }.subscribeOn(Schedulers.computation())

        return Single.zip(stickerUri, backgroundUri) { stickerImageUri, backgroundVideoUri ->
            Intent(INSTAGRAM_ACTION_ADD_TO_STORY).apply {
                putExtra(INSTAGRAM_SOURCE_APPLICATION_NAME, context.packageName)
                // Assigning flags replaces any flags set earlier. This flag only covers the data
                // URI set next.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                setDataAndType(backgroundVideoUri, fileUtils.getType(backgroundVideoUri))
                putExtra(INSTAGRAM_STICKER_URI_NAME, stickerImageUri)
                // The sticker URI travels as an extra, which the intent flag does not cover, so
                // read access is granted to the target package explicitly.
                context.grantUriPermission(
                    INSTAGRAM_PACKAGE_ID,
                    stickerImageUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                // The video URI is also granted directly, so access does not depend on the intent
                // flag alone.
                context.grantUriPermission(
                    INSTAGRAM_PACKAGE_ID,
                    backgroundVideoUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        }
    }

    companion object {
        private const val fileName_1 = "SEQ_1.mp4"
        private const val fileName_3 = "SEQ_3.mp4"
        private const val fileName_4 = "SEQ_4.mp4"
        private const val fileName_5 = "SEQ_5.mp4"
        private const val fileName_6 = "SEQ_6.mp4"
        private const val fileName_7 = "SEQ_7.mp4"
        private const val fileName_8 = "SEQ_8.mp4"
        private const val fileName_9 = "SEQ_9.mp4"
        private const val fileName_10 = "SEQ_10.mp4"

        /**
         * %s is replaced with the chosen file name. The copy in getSharingIntent uses the same
         * video/ folder.
         */
        private const val videoPath = "file:///android_asset/video/%s"

        private const val INSTAGRAM_ACTION_ADD_TO_STORY = "com.instagram.share.ADD_TO_STORY"
        private const val INSTAGRAM_SOURCE_APPLICATION_NAME = "source_application"
        private const val INSTAGRAM_STICKER_URI_NAME = "interactive_asset_uri"
        private const val INSTAGRAM_PACKAGE_ID = "com.instagram.android"
    }
}
