/*
 * Converts gym training domain models into UI models for the program list and for the step list of
 * an exercise. getExercises derives each exercise's done, active and superset flags from the whole
 * training, and getSteps walks the steps in order, picking one step as the in-progress one and
 * dispatching each to a builder by step class and exercise type. Weight units and exercise
 * subtitles are resolved to text through the injected ResourceWrapper. Exercise steps must carry
 * the duration, repeats or weight their type needs, or the non-null assertions throw.
 */
package com.welvivex.gym.ui.mapper

import com.welvivex.base.common.ResourceWrapper
import com.welvivex.gym.api.model.ExerciseStepModel
import com.welvivex.gym.api.model.GymTrainingDetailsModel
import com.welvivex.gym.api.model.RestStepModel
import com.welvivex.gym.api.model.StepModel
import com.welvivex.gym.api.model.TypeModel
import com.welvivex.gym.ui.R
import com.welvivex.gym.ui.screen.exercise.model.DurationUiModel
import com.welvivex.gym.ui.screen.exercise.model.RepeatsUiModel
import com.welvivex.gym.ui.screen.exercise.model.RestUiModel
import com.welvivex.gym.ui.screen.exercise.model.StepUiModel
import com.welvivex.gym.ui.screen.exercise.model.WeightUiModel
import com.welvivex.gym.ui.screen.program.model.ExerciseUiModel
import com.welvivex.settings.api.model.MeasurementUnit
import javax.inject.Inject

class TrainingProgramMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper
) {

    fun getExercises(trainingDetails: GymTrainingDetailsModel): List<ExerciseUiModel> {
        // The first unfinished step across the whole training decides the active exercise; when
        // every step is done this is null and no exercise compares equal to it.
        val currentStepExerciseId = trainingDetails.steps.find { !it.isDone }?.exerciseUniqueId
        return trainingDetails.exercises.mapIndexed { index, exercise ->
            ExerciseUiModel(
                id = exercise.exerciseId,
                position = exercise.position,
                imageUrl = exercise.imageUrl,
                title = exercise.title,
                subtitle = getSubtitle(exercise.type, exercise.steps),
                isDone = exercise.steps.all { step -> step.isDone },
                isActive = trainingDetails.inProgress && currentStepExerciseId == exercise.uniqueId,
                isSuperSet = exercise.superSetId != null,
                isLastInSuperSet = exercise.superSetId != null && trainingDetails.exercises.indexOfLast {
                    // An exercise is last in its superset when the last index with the same
                    // superSetId is its own; for superSetIds [null, 5, 5, null], index 2 is last
                    // and index 1 first, and a one-member superset is both.
                    it.superSetId == exercise.superSetId
                } == index,
                isFirstInSuperSet = exercise.superSetId != null && trainingDetails.exercises.indexOfFirst {
                    it.superSetId == exercise.superSetId
                } == index,
                uniqueId = exercise.uniqueId
            )
        }
    }

    fun getSteps(steps: List<StepModel>, currentStep: StepModel?): List<StepUiModel> {
        // Cleared after the first match so that, at most, one step is marked in progress: the
        // first unfinished step belonging to the current step's exercise.
        var needCurrentStep = true
        val list = mutableListOf<StepUiModel>()
        steps.forEach { step ->
            val inProgress = !step.isDone && needCurrentStep
                && step.exerciseUniqueId == currentStep?.exerciseUniqueId
            if (inProgress) {
                needCurrentStep = false
            }
            // Output keeps the input order, and a step that is neither an exercise nor a rest step
            // adds nothing to the list.
            when (step) {
                is ExerciseStepModel -> {
                    when (step.exerciseType) {
                        TypeModel.TIME -> list.add(getDurationStep(step, inProgress))
                        TypeModel.REPEATS -> list.add(getRepeatStep(step, inProgress))
                        TypeModel.WEIGHT -> list.add(getWeightSteps(step, inProgress))
                    }
                }

                is RestStepModel ->
                    list.add(getRestUiModel(step.duration, inProgress, step.isDone, step.startTimestamp))
            }
        }
        return list
    }

    /**
     * Works out the remaining time from the step's start; with a 60000 ms duration started 15000
     * ms ago it shows 45000, and once 70000 ms have passed it shows 0. TIME steps must have a
     * duration, or the assertion throws.
     */
    private fun getDurationStep(step: ExerciseStepModel, inProgress: Boolean) = DurationUiModel(
        uniqueId = step.uniqueId,
        id = step.setId,
        position = step.position,
        // Remaining time: full duration minus time elapsed since start, never below zero
        duration = step.duration!!.let { duration ->
            duration - (step.startTime?.let { System.currentTimeMillis() - it } ?: 0L)
        }.let {
            if (it <= 0L) 0L else it
        },
        hint = step.hint,
        placeholder = step.placeholder,
        isDone = step.isDone,
        inProgress = inProgress
    )

    private fun getRepeatStep(step: ExerciseStepModel, inProgress: Boolean) = RepeatsUiModel(
        uniqueId = step.uniqueId,
        id = step.setId,
        position = step.position,
        repeats = step.repeats!!,
        hint = step.hint,
        placeholder = step.placeholder,
        isDone = step.isDone,
        inProgress = inProgress
    )

    /**
     * Weight and repeats are both required here; a missing measurement unit gives a null label,
     * whereas getSubtitle uses an empty string.
     */
    private fun getWeightSteps(step: ExerciseStepModel, inProgress: Boolean) = WeightUiModel(
        uniqueId = step.uniqueId,
        id = step.setId,
        position = step.position,
        weight = step.weight!!,
        tempWeight = step.tempWeight,
        repeats = step.repeats!!,
        hint = step.hint,
        placeholder = step.placeholder,
        isDone = step.isDone,
        stepModel = step,
        measurementUnit = when (step.measurementUnit) {
            MeasurementUnit.IMPERIAL -> resourceWrapper.getString(R.string.measurement_unit_weight_imperial)
            MeasurementUnit.METRIC -> resourceWrapper.getString(R.string.measurement_unit_weight_metric)
            null -> null
        },
        inProgress = inProgress
    )

    /**
     * Rest timing is passed through raw with its start timestamp, so unlike duration steps no
     * remaining time is computed here.
     */
    private fun getRestUiModel(duration: Long, inProgress: Boolean, completed: Boolean, startTimestamp: Long) = RestUiModel(
        duration = duration,
        inProgress = inProgress,
        isDone = completed,
        startTime = startTimestamp
    )

    /**
     * TIME exercises get one fixed label, while REPEATS and WEIGHT build one formatted entry per
     * exercise step, skip rest steps and join the entries with "; ", so three sets of 10, 10 and 8
     * repeats give three entries and an exercise with no exercise steps gives an empty subtitle.
     */
    private fun getSubtitle(type: TypeModel, steps: List<StepModel>): String = when (type) {
        TypeModel.TIME -> resourceWrapper.getString(R.string.exercise_type_time)
        TypeModel.REPEATS -> {
            steps.filterIsInstance<ExerciseStepModel>().map { step ->
                resourceWrapper.getString(R.string.exercise_type_repeats_format, step.repeats!!)
            }.joinToString("; ")
        }
        TypeModel.WEIGHT -> {
            steps.filterIsInstance<ExerciseStepModel>().map { step ->
                val units = when (step.measurementUnit) {
                    MeasurementUnit.IMPERIAL -> resourceWrapper.getString(R.string.measurement_unit_weight_imperial)
                    MeasurementUnit.METRIC -> resourceWrapper.getString(R.string.measurement_unit_weight_metric)
                    // A step without a unit still formats, with an empty unit text in its place.
                    null -> ""
                }
                resourceWrapper.getString(
                    R.string.exercise_type_repeats_with_duration_format,
                    step.weight!!,
                    units,
                    step.repeats!!
                )
            }.joinToString("; ")
        }
    }
}
