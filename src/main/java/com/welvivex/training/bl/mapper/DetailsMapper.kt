/*
 * Converts a stored active training and the step models kept from an earlier run into the home
 * training details model. getTrainingDetails passes the blocks to getBlockDetails, which sorts
 * each exercise as rest or task and builds its step models. Each step builder first looks up its
 * id in the matching additional map and returns the stored model if found. Otherwise it builds a
 * fresh model from the entity, with dataMapper converting media. The per-block results are then
 * flattened, and each entry is linked to the one after it.
 */
package com.welvivex.training.bl.mapper

import com.welvivex.base.common.kotlin.addNotNull
import com.welvivex.training.api.entity.ActiveTrainingEntity
import com.welvivex.training.api.entity.BlockEntity
import com.welvivex.training.api.entity.ContentEntity
import com.welvivex.training.api.entity.DataEntity
import com.welvivex.training.api.entity.ExerciseEntity
import com.welvivex.training.api.entity.FitnessResultEntity
import com.welvivex.training.api.entity.HighlightEntity
import com.welvivex.training.api.entity.SelectorEntity
import com.welvivex.training.api.entity.VoiceEntity
import com.welvivex.training.api.model.BlockDetailsModel
import com.welvivex.training.api.model.DifficultyModel
import com.welvivex.training.api.model.ExerciseDetailsModel
import com.welvivex.training.api.model.ExerciseStepModel
import com.welvivex.training.api.model.ExtraTrainingModel
import com.welvivex.training.api.model.FitnessResultModel
import com.welvivex.training.api.model.HighlightModel
import com.welvivex.training.api.model.HomeTrainingDetailsModel
import com.welvivex.training.api.model.InternalStepModel
import com.welvivex.training.api.model.PrepareStepModel
import com.welvivex.training.api.model.RestStepModel
import com.welvivex.training.api.model.SelectorModel
import com.welvivex.training.api.model.TitleStepModel
import com.welvivex.training.api.model.TutorialModel
import com.welvivex.training.api.model.VoiceModel

import javax.inject.Inject

/**
 * Holds no state besides dataMapper, which every builder uses to turn DataEntity media into data
 * models.
 */
internal class DetailsMapper @Inject constructor(
    private val dataMapper: DataMapper
) {

    /**
     * Type and difficulty strings are matched exactly, including case. TITLE_ID and PREPARE_ID are
     * appended to a content id so that title and prepare steps get ids distinct from the exercise
     * step, which uses the bare content id.
     */
    companion object {
        private const val HARD = "hard"
        private const val MEDIUM = "medium"
        private const val REST_TYPE = "rest"
        private const val TYPE_TASK = "task"
        private const val TITLE_ID = "title_id"
        private const val PREPARE_ID = "prepare_id"
    }

    /**
     * Each additional map is keyed by step id, and any model found there replaces the one that
     * would be built from the entity. startTime must be set, because a null throws a
     * NullPointerException at the !! below. needTutorial and extraModel are passed through
     * unchanged.
     */
    fun getTrainingDetails(
        activeTrainingEntity: ActiveTrainingEntity,
        additionalInternalStepMap: Map<String, InternalStepModel>,
        additionalTutorialMap: Map<String, TutorialModel>,
        additionalExerciseStepMap: Map<String, ExerciseStepModel>,
        additionalRestStepMap: Map<String, RestStepModel>,
        additionalSelectorMap: Map<String, SelectorModel>,
        needTutorial: Boolean,
        extraModel: ExtraTrainingModel?
    ): HomeTrainingDetailsModel {

        // The per-block lists built here all have nextExercise null. The flattening below copies
        // each entry from these unlinked objects, so for exercises A, B and C across blocks, A
        // links to B and B to C, but the B inside A has a null nextExercise.
        val blocksForDetails: List<BlockDetailsModel> = getBlockDetails(
            activeTrainingEntity.blocks,
            additionalInternalStepMap,
            additionalTutorialMap,
            additionalExerciseStepMap,
            additionalRestStepMap,
            additionalSelectorMap,
            activeTrainingEntity.fitnessResults
        )

        // Each exercise gets a link to the one that follows it across all blocks
        val blocks = blocksForDetails.map { it.details }.flatten().mapIndexed { index, obj ->
            obj.copy(nextExercise = blocksForDetails.map { it.details }.flatten().getOrNull(index + 1))
        }

        // blocks keeps the per-block lists with nextExercise null. Only fullDetailsList carries
        // the links to the following exercise, and the last exercise's link is null.
        return HomeTrainingDetailsModel(
            workOutDayId = activeTrainingEntity.workOutDayId,
            title = activeTrainingEntity.title,
            isFitnessTest = activeTrainingEntity.isFitnessTest,
            needShowTutorial = needTutorial,
            difficulty = getDifficultyModel(activeTrainingEntity.difficulty),
            startTime = activeTrainingEntity.startTime!!,
            endTime = activeTrainingEntity.endTime,
            pauseDuration = activeTrainingEntity.pauseDuration,
            isFinished = activeTrainingEntity.isFinished,
            resultSend = activeTrainingEntity.resultSend,
            blocks = blocksForDetails,
            details = blocks,
            highlights = getHighlightModels(activeTrainingEntity.highlights),
            exerciseCount = activeTrainingEntity.exerciseCount,
            fitnessResults = getFitnessResultModels(activeTrainingEntity.fitnessResults),
            program = activeTrainingEntity.program,
            extraModel = extraModel
        )
    }

    /**
     * Only the exact strings "medium" and "hard" select those levels, so null, "Medium" or any
     * other value gives EASY.
     */
    private fun getDifficultyModel(difficulty: String?): DifficultyModel {
        return when (difficulty) {
            MEDIUM -> DifficultyModel.MEDIUM
            HARD -> DifficultyModel.HARD
            else -> DifficultyModel.EASY
        }
    }

    private fun getBlockDetails(
        blocks: List<BlockEntity>,
        additionalInternalStepMap: Map<String, InternalStepModel>,
        additionalTutorialMap: Map<String, TutorialModel>,
        additionalExerciseStepMap: Map<String, ExerciseStepModel>,
        additionalRestStepMap: Map<String, RestStepModel>,
        additionalSelectorMap: Map<String, SelectorModel>,
        fitnessResults: List<FitnessResultEntity>
    ): List<BlockDetailsModel> {
        // Block order and exercise order are kept, and each exercise adds zero or one entry to its
        // block's list.
        return blocks.map { block ->
            val list: List<ExerciseDetailsModel> = block.exercises.flatMap { exercise ->
                when (exercise.type) {
                    // A rest exercise becomes a details entry holding only a RestStepModel, with
                    // no tutorial, selector or internal steps.
                    REST_TYPE -> {
                        listOf(
                            getRestStepModel(
                                block.id,
                                exercise.originalId,
                                exercise.isDone,
                                exercise.content,
                                additionalRestStepMap
                            )
                        )
                    }

                    // A task becomes one entry that combines the exercise step with its optional
                    // tutorial and selector and its title and prepare steps.
                    TYPE_TASK -> {
                        listOf(
                            getTaskSteps(
                                block.id,
                                block.title,
                                exercise,
                                fitnessResults,
                                additionalInternalStepMap,
                                additionalTutorialMap,
                                additionalExerciseStepMap,
                                additionalSelectorMap
                            )
                        )
                    }

                    else -> {
                        // Exercises of any other type are dropped, so they appear neither in the
                        // block list nor in the flattened, linked list. A block may end up with an
                        // empty list.
                        emptyList()
                    }
                }
            }

            // Only the block title is carried into the model, and the block id is used just for
            // the step models.
            BlockDetailsModel(block.title, list)
        }
    }

    private fun getHighlightModels(highlights: List<HighlightEntity>): List<HighlightModel> {
        return highlights.map { getHighlightModel(it) }
    }

    private fun getHighlightModel(highlight: HighlightEntity): HighlightModel {
        // The entity's title, value and type carry over unchanged.
        return HighlightModel(
            title = highlight.title,
            value = highlight.value,
            type = highlight.type
        )
    }

    /**
     * Builds a task entry whose internal steps are always a title step, followed by a prepare step
     * only when the exercise step has a duration. A timed exercise gives [title, prepare], and one
     * with a null duration gives [title].
     */
    private fun getTaskSteps(
        blockId: String,
        blockTitle: String,
        exercise: ExerciseEntity,
        fitnessResults: List<FitnessResultEntity>,
        additionalInternalStepMap: Map<String, InternalStepModel>,
        additionalTutorialMap: Map<String, TutorialModel>,
        additionalExerciseStepMap: Map<String, ExerciseStepModel>,
        additionalSelectorMap: Map<String, SelectorModel>
    ): ExerciseDetailsModel {

        // The selector reuses the exercise's own content video, and it is built only when the
        // exercise has a selector.
        val selectorModel = exercise.selector?.let {
            getSelectorStepModel(
                exerciseId = exercise.id,
                originalExerciseId = exercise.originalId,
                selector = it,
                fitnessResults = fitnessResults,
                previousVideo = exercise.content.video,
                additionalSelectorMap = additionalSelectorMap
            )
        }

        val tutorialModel = exercise.tutorial?.let {
            getTutorialStepModel(
                exercise = exercise,
                tutorial = it,
                additionalTutorialMap = additionalTutorialMap
            )
        }

        // Splits the mixed internal step map by runtime type, so a title lookup never returns a
        // prepare step. A key that holds the other subtype counts as not found. Both maps are
        // rebuilt for every task exercise.
        val additionalTitleStepMap: Map<String, TitleStepModel> =
            additionalInternalStepMap.filterValues { it is TitleStepModel }.mapValues {
                it.value as TitleStepModel
            }.toMutableMap()

        val additionalPrepareMap: Map<String, PrepareStepModel> =
            additionalInternalStepMap.filterValues { it is PrepareStepModel }.mapValues {
                it.value as PrepareStepModel
            }.toMutableMap()

        // The duration check below reads this returned model, so a stored model from
        // additionalExerciseStepMap, not content.duration, decides whether a prepare step is
        // added.
        val exerciseStepModel = getExerciseStepModel(
            blockId = blockId,
            originalId = exercise.originalId,
            isDone = exercise.isDone,
            content = exercise.content,
            additionalExerciseStepMap = additionalExerciseStepMap,
        )

        // Order matters: the title step is added first and the prepare step second.
        val steps = listOf<InternalStepModel>().toMutableList()
        val prepareStepModel =
            if (exerciseStepModel.duration == null) null else getPrepareStepModel(
                exercise = exercise,
                additionalPrepareMap = additionalPrepareMap
            )
        steps += getTitleStepModel(
            exercise = exercise,
            blockTitle = blockTitle,
            additionalTitleStepMap = additionalTitleStepMap,
        )
        steps.addNotNull(prepareStepModel)

        // nextExercise stays null here and is only filled in the flattened list in
        // getTrainingDetails.
        return ExerciseDetailsModel(
            step = exerciseStepModel,
            tutorial = tutorialModel,
            selector = selectorModel,
            internalSteps = steps,
            nextExercise = null
        )
    }

    /**
     * Looks up by tutorial.id. A fresh tutorial takes its done flag from the exercise.
     */
    private fun getTutorialStepModel(
        exercise: ExerciseEntity,
        tutorial: ContentEntity,
        additionalTutorialMap: Map<String, TutorialModel>
    ): TutorialModel {
        // A stored model is returned with its own isDone, inProgress and startTimestamp, so
        // progress kept in the map wins over the entity's isDone.
        additionalTutorialMap[tutorial.id]?.let {
            return it.copy(
                inProgress = it.inProgress,
                isDone = it.isDone,
                startTimestamp = it.startTimestamp
            )
        }

        return TutorialModel(
            id = tutorial.id,
            isDone = exercise.isDone,
            video = dataMapper.getDataModel(tutorial.video),
            title = tutorial.title,
            voices = getVoiceModels(tutorial.voices)
        )
    }

    private fun getTitleStepModel(
        exercise: ExerciseEntity,
        blockTitle: String,
        additionalTitleStepMap: Map<String, TitleStepModel>
    ): TitleStepModel {
        // The content id has the suffix appended, so a content id "c1" gives the key "c1title_id".
        // The same id is used for the lookup and for a fresh model.
        val id = exercise.content.id + TITLE_ID
        additionalTitleStepMap[id]?.let {
            return it.copy(
                inProgress = it.inProgress,
                isDone = it.isDone,
                startTimestamp = it.startTimestamp
            )
        }

        // The title comes from the block title and the subtitle from the exercise title. The
        // duration is a fixed 2000. The optional exercise voice is wrapped with offset 0 and
        // repeats 0.
        return TitleStepModel(
            id = id,
            isDone = exercise.isDone,
            video = dataMapper.getDataModel(exercise.content.video),
            title = blockTitle,
            subtitle = exercise.content.title,
            duration = 2000L,
            voice = exercise.voice?.let {
                VoiceModel(
                    voice = dataMapper.getDataModel(it),
                    offset = 0,
                    repeats = 0
                )
            }
        )
    }

    private fun getPrepareStepModel(
        exercise: ExerciseEntity,
        additionalPrepareMap: Map<String, PrepareStepModel>
    ): PrepareStepModel {
        // A content id "c1" gives "c1prepare_id", which is separate from the title step
        // "c1title_id" and the exercise step "c1".
        val id = exercise.content.id + PREPARE_ID
        additionalPrepareMap[id]?.let {
            return it.copy(
                isDone = it.isDone,
                inProgress = it.inProgress,
                startTimestamp = it.startTimestamp
            )
        }

        // The prepare step shows the exercise's own video for a fixed duration of 3000.
        return PrepareStepModel(
            id = id,
            isDone = exercise.isDone,
            video = dataMapper.getDataModel(exercise.content.video),
            duration = 3000L,
        )
    }

    /**
     * Keyed by the bare content id. A fresh model copies the nullable duration and repeats, and
     * getTaskSteps relies on the duration to decide whether a prepare step is added.
     */
    private fun getExerciseStepModel(
        blockId: String,
        originalId: String,
        isDone: Boolean,
        content: ContentEntity,
        additionalExerciseStepMap: Map<String, ExerciseStepModel>
    ): ExerciseStepModel {
        additionalExerciseStepMap[content.id]?.let {
            return it.copy(
                isDone = it.isDone,
                inProgress = it.inProgress,
                startTimestamp = it.startTimestamp
            )
        }
        return ExerciseStepModel(
            id = content.id,
            isDone = isDone,
            originalId = originalId,
            title = content.title,
            blockId = blockId,
            video = dataMapper.getDataModel(content.video),
            duration = content.duration,
            repeats = content.repeats,
            previewUrl = content.previewUrl,
            voices = getVoiceModels(content.voices)
        )
    }

    /**
     * Keyed by selector.id, so fitness results that record this selector mark it done.
     */
    private fun getSelectorStepModel(
        exerciseId: String,
        originalExerciseId: String,
        selector: SelectorEntity,
        fitnessResults: List<FitnessResultEntity>,
        previousVideo: DataEntity,
        additionalSelectorMap: Map<String, SelectorModel>
    ): SelectorModel {

        additionalSelectorMap[selector.id]?.let {
            return it.copy(
                isDone = it.isDone,
                inProgress = it.inProgress,
                startTimestamp = it.startTimestamp
            )
        }

        // isDone is true when any fitness result carries this selector's id. value starts at the
        // midpoint of min and max, so min 10 and max 30 give 20.
        return SelectorModel(
            id = selector.id,
            exerciseId = exerciseId,
            originalExerciseId = originalExerciseId,
            isDone = fitnessResults.any { it.selectorId == selector.id },
            title = selector.title,
            video = dataMapper.getDataModel(previousVideo),
            min = selector.min,
            max = selector.max,
            value = (selector.min + selector.max) / 2,
            isDuration = selector.isDuration
        )
    }

    private fun getRestStepModel(
        blockId: String,
        originalId: String,
        isDone: Boolean,
        content: ContentEntity,
        additionalRestStepMap: Map<String, RestStepModel>
    ): ExerciseDetailsModel {

        // Uses the stored rest step when content.id is in the map. Otherwise it builds a fresh
        // one, where a null content duration becomes 0L.
        val restStepModel = additionalRestStepMap[content.id]?.let {
            it.copy(
                isDone = it.isDone,
                inProgress = it.inProgress,
                startTimestamp = it.startTimestamp
            )
        } ?: RestStepModel(
            id = content.id,
            isDone = isDone,
            originalId = originalId,
            title = content.title,
            blockId = blockId,
            video = dataMapper.getDataModel(content.video),
            previewUrl = content.previewUrl,
            duration = content.duration ?: 0L,
        )

        // A rest entry has no internal steps, so it never gets a title or prepare step.
        return ExerciseDetailsModel(
            step = restStepModel,
            tutorial = null,
            internalSteps = emptyList(),
            selector = null,
            nextExercise = null
        )
    }

    private fun getFitnessResultModels(fitnessResults: List<FitnessResultEntity>): List<FitnessResultModel> {
        return fitnessResults.map { getFitnessResultModel(it) }
    }

    /**
     * selectorId becomes the result's id, matching SelectorModel.id for the same selector.
     */
    private fun getFitnessResultModel(fitnessResults: FitnessResultEntity): FitnessResultModel {
        return FitnessResultModel(
            id = fitnessResults.selectorId,
            exerciseId = fitnessResults.exerciseId,
            title = fitnessResults.title,
            min = fitnessResults.min,
            max = fitnessResults.max,
            value = fitnessResults.value,
            isDuration = fitnessResults.isDuration
        )
    }

    private fun getVoiceModels(voices: List<VoiceEntity>): List<VoiceModel> {
        return voices.map { getVoiceModel(it) }
    }

    /**
     * Only the voice media goes through dataMapper. offset and repeats are copied as they are.
     */
    private fun getVoiceModel(voice: VoiceEntity): VoiceModel {
        return VoiceModel(
            voice = dataMapper.getDataModel(voice.voice),
            offset = voice.offset,
            repeats = voice.repeats
        )
    }
}
