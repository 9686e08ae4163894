/*
 * Turns exercise detail models into list-row UI models, step-type labels and references to bundled
 * audio. getExerciseUiModel branches on the step's runtime type, builds the row text through
 * getDescription and decides selection by comparing against the currently shown details. The type
 * methods return the companion's string constants, which the rows also carry. The audio helpers
 * fill an asset URI template with a file name, and the class keeps no state beyond its two
 * injected helpers.
 */
package com.welvivex.training.ui.screen.exercise.mapper

import android.net.Uri
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.training.api.model.DataModel
import com.welvivex.training.api.model.ExerciseDetailsModel
import com.welvivex.training.api.model.ExerciseStepModel
import com.welvivex.training.api.model.RestStepModel
import com.welvivex.training.api.model.StepModel
import com.welvivex.training.api.model.TutorialModel
import com.welvivex.training.ui.R
import com.welvivex.training.ui.screen.exercise.model.ShortExerciseUiModel
import com.welvivex.training.ui.screen.exercise.model.ShortStep
import javax.inject.Inject

class ExerciseUiMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val dateFormatUtils: DateFormatUtils
) {

    fun getExerciseUiModel(
        details: ExerciseDetailsModel,
        currentDetails: ExerciseDetailsModel?,
        needDivider: Boolean
    ): ShortExerciseUiModel? {
        val step = details.step
        // Only exercise and rest steps become rows; any other StepModel subtype yields null, so
        // callers must drop nulls. An exercise row is selected only through
        // isForceSelectedExercise, while a rest row is selected whenever its id equals the current
        // step's id.
        return when (step) {
            is ExerciseStepModel -> ShortExerciseUiModel(
                step.id,
                step.title,
                step.duration,
                TASK,
                getDescription(step.duration, step.repeats),
                step.startTimestamp,
                step.inProgress,
                step.isDone,
                needDivider,
                isForceSelectedExercise(details, currentDetails?.step?.id)
            )
            is RestStepModel -> ShortExerciseUiModel(
                step.id,
                step.title,
                step.duration,
                REST,
                getDescription(step.duration, null),
                step.startTimestamp,
                step.inProgress,
                step.isDone,
                needDivider,
                step.id == currentDetails?.step?.id
            )
            else -> null
        }
    }

    /**
     * Duration takes priority: a step with both duration and repeats shows only the formatted
     * duration, repeats are used only when duration is null, and with neither the result is an
     * empty string.
     */
    private fun getDescription(duration: Long?, repeats: Int?): String {
        return if (duration != null) {
            dateFormatUtils.getTimeDurationWithPlurals(
                duration,
                mapOf(
                    DateFormatUtils.DateUnit.MINUTES to R.plurals.plurals_exercise_minutes,
                    DateFormatUtils.DateUnit.SECONDS to R.plurals.plurals_exercise_seconds
                )
            )
        } else {
            repeats?.let { resourceWrapper.getString(R.string.exercise_item_repeats, it) }.orEmpty()
        }
    }

    fun getCurrentStepType(step: StepModel, tutorial: TutorialModel?): String {
        // Reports TUTORIAL only while the tutorial is in progress; otherwise it reports the step's
        // own type, or an empty string for any other step type.
        return when {
            tutorial != null && tutorial.inProgress -> TUTORIAL
            step is ExerciseStepModel -> TASK
            step is RestStepModel -> REST
            else -> ""
        }
    }

    fun getNextStepType(step: StepModel, tutorial: TutorialModel?): String {
        // Unlike getCurrentStepType, any attached tutorial makes the result TUTORIAL, whether or
        // not it is in progress.
        return when {
            tutorial != null -> TUTORIAL
            step is ExerciseStepModel -> TASK
            step is RestStepModel -> REST
            else -> ""
        }
    }

    fun getCurrentShortExerciseUiModel(shortModels: List<ShortStep>): ShortExerciseUiModel? {
        // Other ShortStep kinds are ignored; the first in-progress exercise row wins, and null
        // means none is running.
        val exerciseUiList = shortModels.filterIsInstance<ShortExerciseUiModel>()
        return exerciseUiList.firstOrNull { it.inProgress }
    }

    // The current exercise stays selected while its tutorial, an internal step or the selector is running.
    private fun isForceSelectedExercise(details: ExerciseDetailsModel, currentId: String?): Boolean {
        return details.step.id == currentId && (details.tutorial?.inProgress == true ||
                details.internalSteps.any { it.inProgress } ||
                details.selector?.inProgress == true)
    }

    fun getFinishAudio(): DataModel {
        val path = String.format(audioPath, fileNameFinish)
        return DataModel(fileNameFinish, "", Uri.parse(path))
    }

    fun getTickAudio(): DataModel {
        val path = String.format(audioPath, fileNameTick)
        return DataModel(fileNameTick, "", Uri.parse(path))
    }

    companion object {
        const val TUTORIAL = "tutorial"
        const val TASK = "task"
        const val REST = "rest"

        private const val audioPath = "file:///android_asset/audio/%s"
        private const val fileNameFinish = "exercise_finish.wav"
        private const val fileNameTick = "prepare_tick.wav"
    }
}
