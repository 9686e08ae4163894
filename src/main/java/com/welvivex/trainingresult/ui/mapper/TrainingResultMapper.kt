/*
 * Turns finished home and gym trainings into the result screen's UI model, builds the Instagram
 * story intent for sharing a result, and picks the background video used by both. The public
 * `getResultUiModel` overloads compute the training duration, choose which highlight rows to build
 * (marathon, fitness test, plain home or gym) and wrap them in a `ResultUiModel` together with a
 * random greeting title. `backgroundVideoFileName` is the state they share:
 * `updateRandomBackgroundVideoFileName` changes it, `getBackgroundVideo` turns it into an asset
 * URI, and `getSharingIntent` copies the same file for sharing. So the video on screen matches the
 * shared one only if no new name is picked in between.
 */
package com.welvivex.trainingresult.ui.mapper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.view.drawToBitmap
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.FileUtils
import com.welvivex.base.common.MeasurementUnitsConverterUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.gym.api.model.ExerciseStepModel
import com.welvivex.gym.api.model.GymTrainingDetailsModel
import com.welvivex.gym.api.model.StepModel
import com.welvivex.gym.api.model.TypeModel
import com.welvivex.settings.api.model.MeasurementUnit
import com.welvivex.training.api.model.DataModel
import com.welvivex.training.api.model.FitnessResultModel
import com.welvivex.training.api.model.HomeTrainingDetailsModel
import com.welvivex.trainingresult.ui.R
import com.welvivex.trainingresult.ui.items.HighlightAdapterModel
import com.welvivex.trainingresult.ui.items.HighlightFitnessAdapterModel
import com.welvivex.trainingresult.ui.model.HighlightFitnessUiModel
import com.welvivex.trainingresult.ui.model.HighlightUiModel
import com.welvivex.trainingresult.ui.model.ResultAnalyticsModel
import com.welvivex.trainingresult.ui.model.ResultTrainingTypeUiModel
import com.welvivex.trainingresult.ui.model.ResultUiModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TrainingResultMapper @Inject constructor(
    private val dateFormatUtils: DateFormatUtils,
    private val resourceWrapper: ResourceWrapper,
    private val fileUtils: FileUtils,
    private val context: Context,
    private val unitsConverter: MeasurementUnitsConverterUtils
) {

    /**
     * Starts at the first clip so that `getBackgroundVideo` and `getSharingIntent` work before any
     * random pick has been made.
     */
    private var backgroundVideoFileName = fileName_1

    /**
     * Home-training highlights have three rows: program, duration and exercise count. The count
     * comes straight from `exerciseCount`, not from counting steps.
     */
    private fun getHomeResultAdapterModel(
        trainingDetailsModel: HomeTrainingDetailsModel, trainingTimeStamp: Long
    ) = listOf(
        HighlightAdapterModel(
            getHighlightUiModel(
                getProgramUiModel(trainingDetailsModel.program), R.drawable.ic_at_home
            )
        ),
        HighlightAdapterModel(
            getHighlightUiModel(
                getTrainingDuration(trainingTimeStamp),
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
        ),
    )

    /**
     * Returns (screen items, sticker items). The first list has four rows: program, time, exercise
     * count and weight. The second drops the exercise-count row, so the shared sticker shows three
     * rows.
     */
    private fun getGymResultAdapterModel(
        trainingDetailsModel: GymTrainingDetailsModel,
        trainingTimeStamp: Long,
        unit: MeasurementUnit
    ) = Pair(
        listOf(
            HighlightAdapterModel(
                getHighlightUiModel(
                    getProgramUiModel(trainingDetailsModel.program), R.drawable.ic_in_gym
                )
            ),
            HighlightAdapterModel(
                getHighlightUiModel(
                    getTrainingDuration(trainingTimeStamp),
                    R.drawable.ic_highlight_time
                )
            ),
            HighlightAdapterModel(
                getHighlightUiModel(
                    resourceWrapper.getString(
                        R.string.results_exercise_count,
                        calcTotalExerciseCount(trainingDetailsModel.steps)
                    ),
                    R.drawable.ic_highlight_count
                )
            ),
            HighlightAdapterModel(
                getHighlightUiModel(
                    resourceWrapper.getString(
                        when (unit) {
                            // The total is already converted to the user's unit by
                            // `calcTotalWeight`, so only the label is chosen here.
                            MeasurementUnit.IMPERIAL -> R.string.results_weight_count_lbs
                            MeasurementUnit.METRIC -> R.string.results_weight_count_kg
                        },
                        DecimalFormat("#.##").format(calcTotalWeight(trainingDetailsModel.steps, unit))
                    ),
                    R.drawable.ic_weight
                ),
            ),
        ),
        listOf(
            HighlightAdapterModel(
                getHighlightUiModel(
                    getProgramUiModel(trainingDetailsModel.program), R.drawable.ic_in_gym
                )
            ),
            HighlightAdapterModel(
                getHighlightUiModel(
                    getTrainingDuration(trainingTimeStamp),
                    R.drawable.ic_highlight_time
                )
            ),
            HighlightAdapterModel(
                getHighlightUiModel(
                    resourceWrapper.getString(
                        when (unit) {
                            MeasurementUnit.IMPERIAL -> R.string.results_weight_count_lbs
                            MeasurementUnit.METRIC -> R.string.results_weight_count_kg
                        },
                        DecimalFormat("#.##").format(calcTotalWeight(trainingDetailsModel.steps, unit))
                    ),
                    R.drawable.ic_weight
                ),
            ),
        )
    )

    /**
     * Marathon ("extra") trainings show only duration and exercise count. There is no program row.
     */
    private fun getSpecialResultAdapterModel(
        trainingDetailsModel: HomeTrainingDetailsModel, trainingTimeStamp: Long
    ) = listOf(
        HighlightAdapterModel(
            getHighlightUiModel(
                getTrainingDuration(trainingTimeStamp),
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

    private fun getTrainingTimeStamp(
        trainingDetailsModel: HomeTrainingDetailsModel
    ): Long {
        // A null `endTime` means the training is still treated as running, so "now" is the end.
        // For example, start 1 000, no end, now 61 000 and a pause of 10 000 give 61 000 − 1 000 −
        // 10 000 = 50 000 ms.
        val trainingDuration = (trainingDetailsModel.endTime ?: System.currentTimeMillis()) -
            trainingDetailsModel.startTime
        return trainingDuration - trainingDetailsModel.pauseDuration
    }

    private fun getTrainingTimeStamp(trainingDetailsModel: GymTrainingDetailsModel): Long {
        // Both dates must be set; `!!` throws a `NullPointerException` otherwise. Pauses are not
        // subtracted for gym trainings.
        return trainingDetailsModel.endDate!!.time - trainingDetailsModel.startDate!!.time
    }

    fun updateRandomBackgroundVideoFileName(): String {
        // Picks uniformly from the nine listed names, so the same clip can be picked twice in a
        // row.
        backgroundVideoFileName = listOf(
            fileName_1,
            fileName_3,
            fileName_4,
            fileName_5,
            fileName_6,
            fileName_7,
            fileName_8,
            fileName_9,
            fileName_10
        ).random()
        return backgroundVideoFileName
    }

    fun getBackgroundVideo(): DataModel {
        val video = Uri.parse(String.format(videoPath, backgroundVideoFileName))
        return DataModel(backgroundVideoFileName, "", video)
    }

    private fun getFitnessResultAdapterModel(
        trainingDetailsModel: HomeTrainingDetailsModel,
        tryChangeValueCallback: (FitnessResultModel, Int) -> Unit
    ) = trainingDetailsModel.fitnessResults.mapIndexed { index, model ->
        HighlightFitnessAdapterModel(HighlightFitnessUiModel(model.title, model.value,
            index != trainingDetailsModel.fitnessResults.lastIndex)).apply {
            // Each row's callback forwards its own `FitnessResultModel` together with the Int the
            // row reports, so the caller knows which result changed.
            onTryChangeValue = { tryChangeValueCallback(model, it) }
        }
    }

    private fun getHighlightUiModel(value: String, imageRes: Int) =
        HighlightUiModel(value, imageRes)

    /**
     * Under one full minute the seconds unit is included. From one minute up, only minutes and
     * hours are passed. For example, 45 000 ms (0 minutes) is shown with seconds, while 90 000 ms
     * (1 minute) has its 30 seconds dropped. Parts are joined with a line break.
     */
    fun getTrainingDuration(timestamp: Long) =
        if (TimeUnit.MILLISECONDS.toMinutes(timestamp) < 1) {
            dateFormatUtils.getTimeDurationWithPlurals(
                timestamp, mapOf(
                    DateFormatUtils.DateUnit.SECONDS to R.plurals.plurals_seconds,
                    DateFormatUtils.DateUnit.MINUTES to R.plurals.plurals_minutes,
                    DateFormatUtils.DateUnit.HOURS to R.plurals.plurals_hours
                ), "\n"
            )
        } else {
            dateFormatUtils.getTimeDurationWithPlurals(
                timestamp, mapOf(
                    DateFormatUtils.DateUnit.MINUTES to R.plurals.plurals_minutes,
                    DateFormatUtils.DateUnit.HOURS to R.plurals.plurals_hours
                ), "\n"
            )
        }


    private fun getProgramUiModel(program: String): String =
        resourceWrapper.getString(R.string.results_program, program)

    // Builds an Instagram story intent with the rendered sticker and the current background video.
    fun getSharingIntent(stickerView: WeakReference<View>): Single<Intent> {
        // Drawing a view must happen on the main thread, so the callable is subscribed there. The
        // weak reference keeps a pending share from holding the view. If the view was collected,
        // `requireNotNull` throws and the Single fails. `observeOn` then moves writing the bitmap
        // to a file off the main thread.
        val bitmap = Single.fromCallable { requireNotNull(stickerView.get()).drawToBitmap() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.computation())
        val stickerImage = bitmap.map { fileUtils.fileFrom(it) }
            .map { fileUtils.createUriFromFile(it) }

        // The file name in this callable is read when the Single is subscribed, not when
        // `getSharingIntent` is called.
        val videoFile = Single.fromCallable {
            fileUtils.copyAssetForSharing(
                "video/${backgroundVideoFileName}",
                backgroundVideoFileName
            )
        }.subscribeOn(Schedulers.computation())

        // `zip` emits only after both the sticker file and the video copy have finished. An error
        // in either one fails the whole intent.
        return Single.zip(stickerImage, videoFile) { stickerUri: Uri, videoUri: Uri ->
            Intent(INSTAGRAM_ACTION_ADD_TO_STORY).apply {
                putExtra(INSTAGRAM_SOURCE_APPLICATION_NAME, context.packageName)
                // Assignment replaces all flags, so this must remain the only flag set on the
                // intent.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // The video is the story background, given as data plus its MIME type. The sticker
                // goes in a separate extra.
                setDataAndType(videoUri, fileUtils.getType(videoUri))
                putExtra(INSTAGRAM_STICKER_URI_NAME, stickerUri)
                // The read grant is given to the receiving package explicitly for both URIs, in
                // addition to the intent flag. Without it the other app may be unable to open the
                // content URIs.
                context.grantUriPermission(
                    INSTAGRAM_PACKAGE_ID,
                    stickerUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                context.grantUriPermission(
                    INSTAGRAM_PACKAGE_ID,
                    videoUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        }
    }

    /**
     * The `when` order matters. A training with `extraModel` is shown as a marathon even if
     * `isFitnessTest` is also true. Only plain home trainings fall through to the last branch.
     * `date` is today's date, not the training's start date.
     */
    fun getResultUiModel(
        trainingDetailsModel: HomeTrainingDetailsModel,
        userName: String,
        callback: (FitnessResultModel, Int) -> Unit
    ): ResultUiModel {
        val currentDate = dateFormatUtils.getHomeTrainingDate(System.currentTimeMillis())
        val trainingTimeStamp = getTrainingTimeStamp(trainingDetailsModel)
        return when {
            // `requireNotNull` only narrows the type here, because the branch condition already
            // ruled out null.
            trainingDetailsModel.extraModel != null -> {
                val extra = requireNotNull(trainingDetailsModel.extraModel)
                val highLights = getSpecialResultAdapterModel(trainingDetailsModel, trainingTimeStamp)
                ResultUiModel(
                    title = getRandomTitleWithUserName(userName),
                    trainingTitle = trainingDetailsModel.title,
                    date = currentDate,
                    items = highLights,
                    stickerItems = highLights,
                    durationInMills = trainingTimeStamp,
                    type = ResultTrainingTypeUiModel.Marathon(extra.title)
                )
            }
            trainingDetailsModel.isFitnessTest -> {
                // Fitness tests show one row per result instead of the duration and count rows.
                // Their title is a fixed string, not the random greeting.
                val highLights = getFitnessResultAdapterModel(trainingDetailsModel, callback)
                ResultUiModel(
                    title = resourceWrapper.getString(R.string.results_title_fitness_test),
                    trainingTitle = trainingDetailsModel.title,
                    date = currentDate,
                    items = highLights,
                    stickerItems = highLights,
                    durationInMills = trainingTimeStamp,
                    type = ResultTrainingTypeUiModel.Home(true)
                )
            }
            else -> {
                val highLights = getHomeResultAdapterModel(trainingDetailsModel, trainingTimeStamp)
                ResultUiModel(
                    title = getRandomTitleWithUserName(userName),
                    trainingTitle = trainingDetailsModel.title,
                    date = currentDate,
                    items = highLights,
                    stickerItems = highLights,
                    durationInMills = trainingTimeStamp,
                    type = ResultTrainingTypeUiModel.Home(trainingDetailsModel.isFitnessTest)
                )
            }
        }
    }

    fun getResultUiModel(
        trainingDetailsModel: GymTrainingDetailsModel,
        userName: String, unit: MeasurementUnit
    ): ResultUiModel {
        val randomTitle = getRandomTitleWithUserName(userName)
        val currentDate = dateFormatUtils.getHomeTrainingDate(System.currentTimeMillis())
        val trainingTimeStamp = getTrainingTimeStamp(trainingDetailsModel)
        val (highLights, analyticsHighlights) = getGymResultAdapterModel(
            trainingDetailsModel,
            trainingTimeStamp, unit
        )
        // The arguments are positional: the fifth one, `analyticsHighlights`, fills the sticker
        // items slot, so gym stickers leave out the exercise count.
        return ResultUiModel(
            randomTitle,
            trainingDetailsModel.title,
            currentDate,
            highLights,
            analyticsHighlights,
            trainingTimeStamp,
            ResultTrainingTypeUiModel.Gym
        )
    }

    private fun getRandomTitleWithUserName(userName: String): String {
        // A random entry of the `result_title` array is used as a format string with the user name
        // as its argument.
        return String.format(resourceWrapper.getStringArray(R.array.result_title).random(), userName)
    }

    fun getAnalyticsModel(trainingDetailsModel: HomeTrainingDetailsModel): ResultAnalyticsModel =
        ResultAnalyticsModel.Home(trainingDetailsModel)

    fun getAnalyticsModel(trainingDetailsModel: GymTrainingDetailsModel): ResultAnalyticsModel =
        ResultAnalyticsModel.Gym(trainingDetailsModel)

    /**
     * Only exercise steps are counted. Any other `StepModel` subtypes in the list are ignored.
     */
    private fun calcTotalExerciseCount(steps: List<StepModel>): Int =
        steps.filterIsInstance<ExerciseStepModel>()
            .size

    /**
     * Only WEIGHT and REPEATS exercises count toward the total. Each step adds repeats × weight,
     * with the weight converted to `userUnit`.
     */
    private fun calcTotalWeight(steps: List<StepModel>, userUnit: MeasurementUnit): Double =
        steps.filterIsInstance<ExerciseStepModel>()
            .filter { (it.exerciseType == TypeModel.WEIGHT || it.exerciseType == TypeModel.REPEATS) }
            .sumOf {
                // A step without repeats adds 0, and a missing weight counts as 0.0. For example,
                // 10 repeats of 20 kg for a metric user add 200.0. For an imperial user they add
                // 10 × `kgToLbs(20.0)`.
                val repeat = it.repeats ?: return@sumOf 0.0
                val weight = it.weight ?: 0.0
                val unit = it.measurementUnit
                // `else` catches a step unit that matches none of the four pairs, for example a
                // null `measurementUnit`, and such a step adds nothing.
                val totalWeight = when {
                    unit == MeasurementUnit.IMPERIAL && userUnit == MeasurementUnit.METRIC -> {
                        unitsConverter.lbsToKg(weight)
                    }
                    unit == MeasurementUnit.METRIC && userUnit == MeasurementUnit.IMPERIAL ->
                        unitsConverter.kgToLbs(weight)
                    unit == MeasurementUnit.IMPERIAL && userUnit == MeasurementUnit.IMPERIAL -> weight
                    unit == MeasurementUnit.METRIC && userUnit == MeasurementUnit.METRIC -> weight
                    else -> 0.0
                }

                repeat * totalWeight
            }

    companion object {
        /**
         * `%s` is filled with one of the `SEQ_*` names by `getBackgroundVideo`. `getSharingIntent`
         * builds its own "video/" asset path and does not use this template.
         */
        private const val videoPath = "file:///android_asset/video/%s"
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
         * These action, extra-key and package names must match what Instagram's story-sharing
         * entry point expects, or the shared intent will not be recognized.
         */
        private const val INSTAGRAM_ACTION_ADD_TO_STORY: String = "com.instagram.share.ADD_TO_STORY"
        private const val INSTAGRAM_SOURCE_APPLICATION_NAME: String = "source_application"
        private const val INSTAGRAM_PACKAGE_ID: String = "com.instagram.android"
        private const val INSTAGRAM_STICKER_URI_NAME: String = "interactive_asset_uri"
    }
}
