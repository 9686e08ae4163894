/*
 * Turns a gym training response into the training model used by the screen, with one ordered,
 * playable list of steps. getTrainingDetailsModel first maps exercises and their sets, and
 * getExerciseModels gives consecutive superset exercises a shared id. The exercises are then
 * flattened into exercise steps, with the sets of each superset interleaved round-robin. Finally a
 * prepare countdown goes before each timed step and a rest step after each step with rest. Saved
 * rest and prepare states and set start times come in as maps and are merged in, so a resumed
 * session keeps its progress; the class itself holds no state.
 */
package com.welvivex.gym.bl.mapper

import com.welvivex.gym.api.model.ExerciseStepModel
import com.welvivex.gym.api.model.GymExerciseModel
import com.welvivex.gym.api.model.GymModel
import com.welvivex.gym.api.model.GymTrainingDetailsModel
import com.welvivex.gym.api.model.PlaceholderModel
import com.welvivex.gym.api.model.PrepareStepModel
import com.welvivex.gym.api.model.RestStepModel
import com.welvivex.gym.api.model.StepModel
import com.welvivex.gym.api.model.TutorialModel
import com.welvivex.gym.api.model.TypeModel
import com.welvivex.gym.bl.model.Exercise
import com.welvivex.gym.bl.model.Gym
import com.welvivex.gym.bl.model.Set
import com.welvivex.gym.bl.model.State
import com.welvivex.gym.bl.model.TrainingDetailsResponse
import com.welvivex.gym.bl.model.Tutorial
import com.welvivex.gym.bl.model.Type
import com.welvivex.gym.bl.model.UnitType
import com.welvivex.settings.api.model.MeasurementUnit
import timber.log.Timber
import java.util.UUID
import javax.inject.Inject

internal class TrainingMapper @Inject constructor() {

    /**
     * Saved rest and prepare states are keyed by step key, and start times by the set's
     * roundExerciseId; empty maps give a fresh plan. A null inProgress is treated as false.
     */
    fun getTrainingDetailsModel(
        trainingDetailsResponse: TrainingDetailsResponse,
        additionalRestStepStateMap: Map<String, RestStepModel>,
        additionalPrepareStepStateMap: Map<String, PrepareStepModel>,
        startSetTimeMap: Map<String, Long>
    ): GymTrainingDetailsModel {
        val exercises = getExerciseModels(trainingDetailsResponse.exercises, startSetTimeMap)
        val steps = getFullStepList(
            plainStepList = getPlainStepList(exercises),
            additionalRestStepStateMap = additionalRestStepStateMap,
            additionalPrepareStepStateMap = additionalPrepareStepStateMap
        )
        return GymTrainingDetailsModel(
            trainingDetailsResponse.workOutDayId,
            trainingDetailsResponse.difficulty,
            trainingDetailsResponse.title,
            exercises,
            steps,
            trainingDetailsResponse.inProgress ?: false,
            trainingDetailsResponse.isFinished,
            trainingDetailsResponse.startDate,
            trainingDetailsResponse.endDate,
            trainingDetailsResponse.program.programName
        )
    }

    private fun getPlainStepList(exercises: List<GymExerciseModel>): List<ExerciseStepModel> {
        // Gathers the superset exercises per id, so the first member met can emit the whole group
        // at once.
        val superSets = exercises
            .asSequence()
            .filter { it.superSetId != null }
            .groupBy { it.superSetId!! }
        var lastSuperSetId: String? = null
        return buildList {
            // Plain exercises add their steps directly. The first exercise of a superset adds the
            // interleaved steps of every member, and later members with the same id are skipped
            // because lastSuperSetId already matches. For example, ids [null, A, A, null] emit the
            // first exercise's steps, then A's interleaved steps, then the last exercise's steps.
            exercises.forEach loop@ { exercise ->
                if (exercise.superSetId == null) {
                    addAll(exercise.steps)
                } else if (lastSuperSetId != exercise.superSetId) {
                    lastSuperSetId = exercise.superSetId
                    val superSetSteps = superSets[lastSuperSetId] ?: return@loop
                    val shuffledSuperSetSteps = getSuperSetShuffledSteps(superSetSteps)
                    addAll(shuffledSuperSetSteps)
                }
            }
        }
    }

    /**
     * Folds over the plain steps while carrying the previous exercise step, which getRestStep
     * needs in order to key superset rests. Each step becomes a group ordered prepare, exercise,
     * rest. A step with positive rest and duration yields [prepare 4_000, step with nextStep =
     * rest, rest]. The groups are flattened at the end.
     */
    private fun getFullStepList(
        plainStepList: List<ExerciseStepModel>,
        additionalRestStepStateMap: Map<String, RestStepModel>,
        additionalPrepareStepStateMap: Map<String, PrepareStepModel>
    ): List<StepModel> = plainStepList
        .fold(initial = null as? ExerciseStepModel to emptyList<List<StepModel>>()) { (state, result), step ->
            val restStep = getRestStep(
                step = step,
                lastStep = state,
                additionalRestStepStateMap = additionalRestStepStateMap
            )
            val prepareStep =
                getPrepareStep(step = step, additionalPrepareStepStateMap = additionalPrepareStepStateMap)

            // The exercise step is copied so that its nextStep points at the rest that follows it;
            // the value carried into the next iteration is the uncopied step.
            val stepGroup: List<StepModel> = if (restStep != null) {
                listOf(
                    step.copy(
                        nextStep = restStep
                    ),
                    restStep
                )
            } else listOf(step)

            step to result.plusElement(
                if (prepareStep != null) listOf<StepModel>(prepareStep) + stepGroup else stepGroup
            )
        }.second
        .flatten()

    /**
     * Uses the step's own key unless both the previous and the current step carry a superset id
     * and the step has positive rest. In that case the previous step's exerciseUniqueId goes into
     * the key and into the new rest step.
     */
    private fun getRestStep(
        step: ExerciseStepModel,
        additionalRestStepStateMap: Map<String, RestStepModel>,
        lastStep: ExerciseStepModel?
    ): RestStepModel? =
        if (lastStep?.superSetId == null || step.superSetId == null || step.rest <= 0) {
            getRestStep(
                step = step,
                additionalRestStepStateMap = additionalRestStepStateMap
            )
        } else {
            getRestStep(
                step = step,
                additionalRestStepStateMap = additionalRestStepStateMap,
                customExerciseUniqueId = lastStep.exerciseUniqueId
            )
        }

    private fun getRestStep(
        step: ExerciseStepModel,
        additionalRestStepStateMap: Map<String, RestStepModel>,
        customExerciseUniqueId: String? = null
    ): RestStepModel? =
        if (step.rest > 0) {
            val currentTimestamp = System.currentTimeMillis()
            // Inside a super set the rest step is keyed by the preceding exercise
            val uniqueId = if (customExerciseUniqueId != null) {
                step.setId + customExerciseUniqueId + step.order
            } else step.uniqueId
            // A saved state takes precedence over a new rest step and counts as done once
            // startTimestamp plus duration is before now; one started at 1_000_000 with duration
            // 60_000 is done from 1_060_001. Otherwise a new rest is built with rest times 1000,
            // so 45 becomes 45_000, and it copies the set's done flag.
            additionalRestStepStateMap[uniqueId]
                ?.let { state ->
                    state.copy(
                        isDone = (state.startTimestamp + state.duration) < currentTimestamp
                    )
                } ?: RestStepModel(
                duration = step.rest * 1_000L,
                setId = step.setId,
                exerciseId = step.exerciseId,
                order = step.order,
                isDone = step.isDone,
                nextStep = null,
                exerciseUniqueId = customExerciseUniqueId ?: step.exerciseUniqueId,
                superSetId = step.superSetId
            )
        } else null

    /**
     * Only steps with a positive duration get a prepare step, and a null duration counts as 0. A
     * saved state is reused as a copy; otherwise a fixed 4_000 countdown is created whose nextStep
     * is the uncopied exercise step.
     */
    private fun getPrepareStep(
        step: ExerciseStepModel,
        additionalPrepareStepStateMap: Map<String, PrepareStepModel>
    ): PrepareStepModel? =
        if ((step.duration ?: 0L) > 0) {
            additionalPrepareStepStateMap[step.uniqueId]
                ?.let { state ->
                    state.copy()
                } ?: PrepareStepModel(
                setId = step.setId,
                duration = 4_000L,
                exerciseId = step.exerciseId,
                order = step.order,
                isDone = step.isDone,
                nextStep = step,
                exerciseUniqueId = step.exerciseUniqueId,
                superSetId = step.superSetId
            )
        } else null

    private fun getExerciseModels(
        exercises: List<Exercise>,
        startSetMap: Map<String, Long>
    ): List<GymExerciseModel> {
        // These values persist across iterations. superSetId is reused for consecutive superset
        // exercises and cleared only after the next non-superset exercise has been built with it,
        // so that exercise joins the group. For example, flags [false, true, true, false, false]
        // give ids [null, X, X, X, null]. Each new run draws a fresh random UUID, so ids differ
        // between runs and between calls.
        var superSetId: String? = null
        var isPrevSuperSet = false

        return exercises.mapIndexed { index, exercise ->
            val exerciseUniqueId = getExerciseUniqueId(exercise)
            // Positions are 1-based.
            val position = index + 1
            if (exercise.isSuperset) {
                superSetId = superSetId ?: UUID.randomUUID().toString()
                isPrevSuperSet = true
                getExerciseModel(position, exerciseUniqueId, exercise, superSetId, startSetMap)
            } else {
                getExerciseModel(position, exerciseUniqueId, exercise, superSetId, startSetMap)
                    .also {
                        if (isPrevSuperSet) {
                            superSetId = null
                            isPrevSuperSet = false
                        }
                    }
            }
        }
    }

    private fun getExerciseModel(
        position: Int,
        exerciseUniqueId: String,
        exercise: Exercise,
        superSetId: String?,
        startSetMap: Map<String, Long>
    ): GymExerciseModel {
        val type = getTypeModel(exercise.type)
        val steps = getStepModels(
            sets = exercise.sets,
            exerciseId = exercise.exerciseId,
            exerciseRoundOrder = exercise.roundOrder,
            exerciseType = type,
            exerciseUniqueId = exerciseUniqueId,
            superSetId = superSetId,
            startSetTimeMap = startSetMap
        )

        // isDone is true when every step is done, and also when the exercise has no sets, since
        // all() on an empty list is true.
        return GymExerciseModel(
            position = position,
            isDone = steps.all { it.isDone },
            superSetId = superSetId,
            exerciseId = exercise.exerciseId,
            title = exercise.title,
            imageUrl = exercise.imageUrl,
            type = type,
            tutorial = getTutorialModel(exercise.tutorial),
            gym = getGymModel(exercise.gym),
            roundOrder = exercise.roundOrder,
            uniqueId = exerciseUniqueId,
            steps = steps
        )
    }

    private fun getSuperSetShuffledSteps(exercises: List<GymExerciseModel>): List<ExerciseStepModel> {
        // lastIndex is the largest step count. Steps are taken round-robin by index, and an
        // exercise that lacks that index is skipped. For example, A with 3 steps and B with 2
        // steps give A1, B1, A2, B2, A3.
        val lastIndex = exercises.maxByOrNull { it.steps.size }?.steps?.size ?: 0
        return buildList {
            for (index in 0..lastIndex) {
                exercises.forEach { exercise ->
                    add(
                        exercise.steps.getOrNull(index) ?: return@forEach
                    )
                }
            }
        }
    }

    private fun getTypeModel(type: Type) =
        when (type) {
            Type.TIME -> TypeModel.TIME
            Type.REPEATS -> TypeModel.REPEATS
            // This WEIGHT type is what later triggers the METRIC fallback for a missing unit.
            Type.REPEATS_WITH_WEIGHT -> TypeModel.WEIGHT
        }

    private fun getTutorialModel(tutorial: Tutorial) =
        TutorialModel(
            title = tutorial.title,
            imageUrl = tutorial.previewImageUrl,
            remoteUrl = tutorial.remoteUrl
        )

    private fun getGymModel(gym: Gym?) =
        if (gym != null) {
            GymModel(gym.title, gym.imageUrl, gym.videoUrl)
        } else null

    /**
     * Step positions are 1-based within the exercise. A set's start time is looked up by
     * roundExerciseId and is null when the map has no entry.
     */
    private fun getStepModels(
        sets: List<Set>,
        exerciseId: String,
        exerciseRoundOrder: Int,
        exerciseType: TypeModel,
        exerciseUniqueId: String,
        superSetId: String?,
        startSetTimeMap: Map<String, Long>
    ): List<ExerciseStepModel> =
        sets.mapIndexed { index, step ->
            getStepModel(
                position = index + 1,
                set = step,
                exerciseId = exerciseId,
                exerciseRoundOrder = exerciseRoundOrder,
                exerciseUniqueId = exerciseUniqueId,
                superSetId = superSetId,
                exerciseType = exerciseType,
                startTime = startSetTimeMap[step.roundExerciseId]
            )
        }

    private fun getStepModel(
        position: Int,
        set: Set,
        exerciseId: String,
        exerciseRoundOrder: Int,
        exerciseType: TypeModel,
        exerciseUniqueId: String,
        superSetId: String?,
        startTime: Long?
    ): ExerciseStepModel {
        // duration is multiplied by 1000, so 30 becomes 30_000, matching the scale of the rest and
        // prepare durations. placeholderId must be non-null, or the !! throws
        // NullPointerException. nextStep stays null here and is set only on the copy made in
        // getFullStepList.
        return ExerciseStepModel(
            setId = set.roundExerciseId,
            repeats = set.repeats,
            duration = set.duration?.times(1_000),
            weight = set.weight,
            tempWeight = set.tempWeight ?: "",
            hint = set.label,
            rest = set.rest,
            placeholder = getPlaceholder(
                placeholderId = set.placeholderId!!,
                label = set.label,
                description = set.placeholderDescription
            ),
            position = position,
            order = set.order,
            measurementUnit = when (set.unitType) {
                UnitType.METRIC -> MeasurementUnit.METRIC
                UnitType.IMPERIAL -> MeasurementUnit.IMPERIAL
                // When the set has no unit, weight exercises log an IllegalStateException through
                // Timber and fall back to METRIC; other types get no unit.
                null -> when (exerciseType) {
                    TypeModel.WEIGHT -> {
                        Timber.e(
                            IllegalStateException(
                                "exerciseId:$exerciseId has null unitType for exercise with weight"
                            )
                        )
                        MeasurementUnit.METRIC
                    }
                    else -> null
                }
            },
            exerciseId = exerciseId,
            exerciseRoundOrder = exerciseRoundOrder,
            exerciseType = exerciseType,
            startTime = startTime,
            isDone = set.state == State.FINISHED,
            nextStep = null,
            exerciseUniqueId = exerciseUniqueId,
            superSetId = superSetId
        )
    }

    private fun getPlaceholder(
        placeholderId: String,
        label: String?,
        description: String?
    ) = PlaceholderModel(id = placeholderId, title = label, description = description)

    /**
     * The key is built from first characters: the exerciseId's first character, then the
     * List.toString of each set's roundExerciseId and placeholderId first characters, then
     * roundOrder. For example, exerciseId "ab" with sets ("x1", "p1") and ("y2", null) and
     * roundOrder 2 gives "a[xp, ynull]2". The ids used must be non-empty, or substring throws
     * StringIndexOutOfBoundsException.
     */
    private fun getExerciseUniqueId(exercise: Exercise) =
        "${exercise.exerciseId.substring(startIndex = 0, endIndex = 1)}" +
            exercise.sets.map {
                "${it.roundExerciseId.substring(startIndex = 0, endIndex = 1)}" +
                    it.placeholderId?.substring(startIndex = 0, endIndex = 1)
            } +
            exercise.roundOrder
}
