/*
 * Builds the flat lists of adapter items for a completed-training screen from training history
 * data. Highlight models become difficulty or highlight items. For gym trainings, the highlight
 * list is first rewritten so that a computed total-weight entry replaces the difficulty entries.
 * The two program methods take highlight items that are already built and put them first, followed
 * by a plan title and then the program's own rows: blocks, cycles and exercises, or gym exercises.
 * The class keeps no state of its own beyond its injected resource, conversion and icon helpers.
 */
package com.welvivex.history.ui.screen.completed.mapper

import com.welvivex.base.common.MeasurementUnitsConverterUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.gym.api.model.ExerciseStepModel
import com.welvivex.gym.api.model.GymExerciseModel
import com.welvivex.gym.api.model.GymTrainingDetailsModel
import com.welvivex.gym.api.model.StepModel
import com.welvivex.gym.api.model.TypeModel
import com.welvivex.history.api.model.HistoryTrainingType
import com.welvivex.history.api.model.TrainingHighlightModel
import com.welvivex.history.api.model.TrainingHighlightType
import com.welvivex.history.ui.R
import com.welvivex.history.ui.screen.completed.BlockTitleAdapterModel
import com.welvivex.history.ui.screen.completed.CycleTitleAdapterModel
import com.welvivex.history.ui.screen.completed.DifficultyAdapterModel
import com.welvivex.history.ui.screen.completed.ExerciseAdapterModel
import com.welvivex.history.ui.screen.completed.GymExerciseAdapterModel
import com.welvivex.history.ui.screen.completed.HighlightAdapterModel
import com.welvivex.history.ui.screen.completed.PlanTitleAdapterModel
import com.welvivex.history.ui.screen.completed.model.BlockTitleUiModel
import com.welvivex.history.ui.screen.completed.model.CycleTitleUiModel
import com.welvivex.history.ui.screen.completed.model.DifficultyUiModel
import com.welvivex.history.ui.screen.completed.model.ExerciseUiModel
import com.welvivex.history.ui.screen.completed.model.GymExerciseUiModel
import com.welvivex.history.ui.screen.completed.model.HighlightUiModel
import com.welvivex.history.ui.screen.history.mapper.HighlightUiMapper
import com.welvivex.settings.api.model.MeasurementUnit
import com.welvivex.training.api.model.ExerciseInfoModel
import com.welvivex.training.api.model.ProgramModel
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Every method builds fresh lists from its arguments, so calls do not depend on each other or on
 * call order.
 */
class CompletedUiMapper @Inject constructor(
    private val measurementUnitsConverterUtils: MeasurementUnitsConverterUtils,
    private val highlightUiMapper: HighlightUiMapper,
    private val resourceWrapper: ResourceWrapper
) {

    // Highlights
    fun getTrainingHighlightAdapterModels(highlights: List<TrainingHighlightModel>): List<AdapterItemModel> {
        // Only non-difficulty items carry a divider flag, and it is set for every index except the
        // last one. The index also counts difficulty entries, so with three highlights ending in a
        // difficulty entry, the second highlight still gets a divider.
        return highlights.mapIndexed { index, trainingHighlightModel ->
            when (trainingHighlightModel.type) {
                // A missing difficulty value is shown as 0.
                TrainingHighlightType.DIFFICULTY -> DifficultyAdapterModel(
                    DifficultyUiModel(
                        trainingHighlightModel.difficultyValue ?: 0,
                        trainingHighlightModel.value
                    )
                )

                else -> HighlightAdapterModel(
                    HighlightUiModel(
                        title = trainingHighlightModel.title,
                        value = trainingHighlightModel.value,
                        iconId = highlightUiMapper.getHighlightImageResId(
                            trainingHighlightModel.type,
                            trainingHighlightModel.trainingType
                        ),
                        needDivider = index < highlights.lastIndex
                    )
                )
            }
        }
    }

    // Highlights gym
    fun modifyGymHighlightModel(
        highlights: List<TrainingHighlightModel>,
        program: GymTrainingDetailsModel,
        measurementUnit: MeasurementUnit
    ): List<TrainingHighlightModel> {
        // The list is copied first, so the caller's list is left unchanged.
        val mutableHighlights = highlights.toMutableList()
        mutableHighlights.removeAll { it.type == TrainingHighlightType.DIFFICULTY }
        val newTrainingHighlightModel = TrainingHighlightModel(
            title = resourceWrapper.getString(R.string.highlight_weight_title),
            value = getTotalWeight(program.exercises, measurementUnit),
            type = TrainingHighlightType.WEIGHT,
            trainingType = HistoryTrainingType.GYM
        )
        // The weight entry is inserted just before the last remaining highlight. With three
        // entries left, it goes to index 2 and becomes second to last. With one entry, or an empty
        // list after removal, the index clamps to 0, so the weight entry goes first or stands
        // alone.
        val lastIndex = (mutableHighlights.size - 1).takeIf { it >= 0 } ?: 0
        mutableHighlights.add(lastIndex, newTrainingHighlightModel)
        return mutableHighlights
    }

    // Full program (basic with training), for non-gym activities
    fun getTrainingAdapterModels(
        program: ProgramModel,
        highlights: List<AdapterItemModel>
    ): List<AdapterItemModel> {
        // Items come in this order: the given highlights, one plan title, then for each block its
        // title, followed for each round by an optional cycle title and the round's exercises.
        val items = mutableListOf<AdapterItemModel>()
        items.addAll(highlights)
        items.add(PlanTitleAdapterModel())
        program.blocks.forEach { block ->
            items.add(
                BlockTitleAdapterModel(
                    BlockTitleUiModel(
                        title = block.blockTitle
                    )
                )
            )
            // A cycle title row is added only when the round has one. The round's isCycle flag is
            // passed to every exercise in that round.
            block.rounds.forEach { round ->
                round.cycleTitle?.let { cycleTitle ->
                    items.add(CycleTitleAdapterModel(CycleTitleUiModel(title = cycleTitle)))
                }
                items.addAll(
                    getExerciseUiModels(round.isCycle, round.exerciseInfo).map {
                        ExerciseAdapterModel(it)
                    }
                )
            }
        }
        return items
    }

    // Gym items
    fun getGymTrainingAdapterModels(
        program: GymTrainingDetailsModel,
        highlights: List<AdapterItemModel>
    ): List<AdapterItemModel> {
        val items = mutableListOf<AdapterItemModel>()
        items.addAll(highlights)
        items.add(PlanTitleAdapterModel())
        // Superset flags compare this exercise's index with the first and last index of exercises
        // sharing its superSetId. For ids [null, A, A, B], index 1 is first in A, index 2 is last
        // in A, and index 3 is both first and last in B. A null superSetId sets all three superset
        // flags to false.
        program.exercises.mapIndexed { index, gymExerciseModel ->
            items.add(
                GymExerciseAdapterModel(
                    GymExerciseUiModel(
                        title = gymExerciseModel.title,
                        imageUrl = gymExerciseModel.imageUrl,
                        position = gymExerciseModel.position,
                        subtitle = getSubtitle(gymExerciseModel.type, gymExerciseModel.steps),
                        isSuperSet = gymExerciseModel.superSetId != null,
                        isLastInSuperSet = gymExerciseModel.superSetId?.let { superSetId ->
                            program.exercises.indexOfLast { it.superSetId == superSetId } == index
                        } ?: false,
                        isFirstInSuperSet = gymExerciseModel.superSetId?.let { superSetId ->
                            program.exercises.indexOfFirst { it.superSetId == superSetId } == index
                        } ?: false,
                        needDivider = index != program.exercises.lastIndex
                    )
                )
            )
        }
        return items
    }

    /**
     * The subtitle depends on the exercise type. TIME uses one fixed string. REPEATS and WEIGHT
     * format each ExerciseStepModel step and join the results with "; ". Steps of other types are
     * skipped.
     */
    private fun getSubtitle(type: TypeModel, steps: List<StepModel>): String {
        return when (type) {
            TypeModel.TIME -> resourceWrapper.getString(R.string.completed_gym_type_time)
            TypeModel.REPEATS -> steps.mapNotNull { step ->
                (step as? ExerciseStepModel)?.let {
                    // Every exercise step of a REPEATS exercise must have repeats set, otherwise
                    // the !! throws.
                    resourceWrapper.getString(
                        R.string.completed_gym_type_repeats_format,
                        it.repeats!!
                    )
                }
            }.joinToString("; ")

            // Each step is shown in its own stored unit, with no conversion here, unlike the total
            // weight highlight. Both weight and repeats must be non-null for every exercise step.
            TypeModel.WEIGHT -> steps.mapNotNull { step ->
                (step as? ExerciseStepModel)?.let {
                    resourceWrapper.getString(
                        R.string.completed_gym_exercise_type_repeats_with_duration_format,
                        it.weight!!,
                        when (it.measurementUnit) {
                            // A step unit other than IMPERIAL or METRIC gets an empty unit label.
                            MeasurementUnit.IMPERIAL -> resourceWrapper.getString(R.string.completed_gym_measurement_unit_weight_imperial)
                            MeasurementUnit.METRIC -> resourceWrapper.getString(R.string.completed_gym_measurement_unit_weight_metric)
                            else -> ""
                        },
                        it.repeats!!
                    )
                }
            }.joinToString("; ")
        }
    }

    /**
     * The divider goes on every exercise except the last one in the round. The same inCycle value
     * is copied to all of them.
     */
    private fun getExerciseUiModels(
        isCycle: Boolean,
        exerciseInfoModels: List<ExerciseInfoModel>
    ): List<ExerciseUiModel> {
        return exerciseInfoModels.mapIndexed { index, exerciseInfoModel ->
            ExerciseUiModel(
                imageUrl = exerciseInfoModel.imageUrl,
                title = exerciseInfoModel.exerciseTitle,
                description = exerciseInfoModel.exerciseDescription,
                needDivider = index < exerciseInfoModels.size - 1,
                inCycle = isCycle
            )
        }
    }

    /**
     * The total is computed in the requested unit and formatted with the lbs or kg string to
     * match. No other unit value is handled here.
     */
    private fun getTotalWeight(
        exercises: List<GymExerciseModel>,
        measurementUnit: MeasurementUnit
    ): String {
        val totalWeight = getTotalWeightValue(exercises, measurementUnit)
        return when (measurementUnit) {
            MeasurementUnit.IMPERIAL -> resourceWrapper.getString(R.string.highlight_weight_lbs, totalWeight)

            MeasurementUnit.METRIC -> resourceWrapper.getString(R.string.highlight_weight_kg, totalWeight)
        }
    }

    /**
     * Each step's product is rounded on its own before summing, so two steps of 10.4 give 20, not
     * the 21 that rounding their sum would give. An empty list, or one with no WEIGHT exercises,
     * gives 0.
     */
    private fun getTotalWeightValue(
        exercises: List<GymExerciseModel>,
        measurementUnit: MeasurementUnit
    ): Int {
        return exercises
            .filter { it.type == TypeModel.WEIGHT }
            .flatMap { gymExerciseModel ->
                gymExerciseModel.steps.filterIsInstance<ExerciseStepModel>().map { stepModel ->
                    // Only exercise steps of weight exercises are counted
                    // A missing weight counts as 0 and missing repeats count as 1. For example,
                    // 20.0 × 10 repeats gives 200.0.
                    val totalWeight = (stepModel.weight ?: 0.0) * (stepModel.repeats ?: 1)
                    // Check if measurement unit is correct
                    if (stepModel.measurementUnit != measurementUnit) {
                        // Convert if measurement unit is different
                        when (measurementUnit) {
                            // A step recorded in the other unit is converted to the requested unit
                            // before rounding. Steps already in the requested unit pass through
                            // unchanged.
                            MeasurementUnit.IMPERIAL -> measurementUnitsConverterUtils.kgToLbs(
                                totalWeight
                            )

                            MeasurementUnit.METRIC -> measurementUnitsConverterUtils.lbsToKg(
                                totalWeight
                            )
                        }
                    } else {
                        totalWeight
                    }
                }
            }
            .sumOf { it.roundToInt() }
    }
}
