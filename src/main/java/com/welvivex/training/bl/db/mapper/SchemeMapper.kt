/*
 * Converts a training session between its nested in-memory form (ActiveTrainingEntity with blocks,
 * exercises, content, voices and media data) and the flat rows and cross-reference records stored
 * in the database, and rebuilds the nested form from loaded relations. On the write side, each
 * public get...Schemes or get...CrossRef method walks the same entity tree and returns the rows
 * for one table. Child rows point to their parent through ids such as workOutDayId, block id,
 * exercise id, content id or url. On the read side, getActiveTrainingEntity descends through the
 * private helpers from blocks to exercises to content, voices and data. The class holds no fields,
 * so its methods can be called in any order and each call depends only on its arguments.
 */
package com.welvivex.training.bl.db.mapper

import android.net.Uri

import com.welvivex.training.api.entity.ActiveTrainingEntity
import com.welvivex.training.api.entity.BlockEntity
import com.welvivex.training.api.entity.ContentEntity
import com.welvivex.training.api.entity.CycleEntity
import com.welvivex.training.api.entity.DataEntity
import com.welvivex.training.api.entity.ExerciseEntity
import com.welvivex.training.api.entity.FitnessResultEntity
import com.welvivex.training.api.entity.HighlightEntity
import com.welvivex.training.api.entity.PauseDurationEntity
import com.welvivex.training.api.entity.RepeatsEntity
import com.welvivex.training.api.entity.SelectorEntity
import com.welvivex.training.api.entity.VoiceEntity
import com.welvivex.training.bl.db.relation.ActiveTrainingRelation
import com.welvivex.training.bl.db.relation.BlockRelation
import com.welvivex.training.bl.db.relation.ContentRelation
import com.welvivex.training.bl.db.relation.ExerciseRelation
import com.welvivex.training.bl.db.relation.VoiceRelation
import com.welvivex.training.bl.db.scheme.ActiveTrainingScheme
import com.welvivex.training.bl.db.scheme.BlockScheme
import com.welvivex.training.bl.db.scheme.ContentCrossRef
import com.welvivex.training.bl.db.scheme.ContentScheme
import com.welvivex.training.bl.db.scheme.CycleScheme
import com.welvivex.training.bl.db.scheme.DataCrossRef
import com.welvivex.training.bl.db.scheme.DataScheme
import com.welvivex.training.bl.db.scheme.ExerciseScheme
import com.welvivex.training.bl.db.scheme.FitnessResultScheme
import com.welvivex.training.bl.db.scheme.HighlightScheme
import com.welvivex.training.bl.db.scheme.PauseDurationScheme
import com.welvivex.training.bl.db.scheme.RepeatsScheme
import com.welvivex.training.bl.db.scheme.SelectorScheme
import com.welvivex.training.bl.db.scheme.TutorialCrossRef
import com.welvivex.training.bl.db.scheme.VoiceScheme

import javax.inject.Inject

/**
 * Has no constructor parameters, so the injector can create it without supplying any dependencies.
 */
class SchemeMapper @Inject constructor() {

    /**
     * Builds only the top-level training row; blocks, highlights and the other children go to
     * their own tables through the other methods. pauseDuration is not stored here: on read it is
     * recomputed from the pause rows. exerciseCount is derived from the current blocks rather than
     * copied.
     */
    fun getActiveTrainingScheme(activeTraining: ActiveTrainingEntity): ActiveTrainingScheme {
        return ActiveTrainingScheme(
            workOutDayId = activeTraining.workOutDayId,
            isFitnessTest = activeTraining.isFitnessTest,
            title = activeTraining.title,
            difficulty = activeTraining.difficulty,
            startTime = activeTraining.startTime,
            endTime = activeTraining.endTime,
            isFinished = activeTraining.isFinished,
            resultSend = activeTraining.resultSend,
            exerciseCount = getExerciseCount(activeTraining.blocks),
            program = activeTraining.program
        )
    }

    /**
     * One row per block, tied to the training by workOutDayId. Exercises are written separately by
     * getExerciseSchemes.
     */
    fun getBlockSchemes(activeTraining: ActiveTrainingEntity): List<BlockScheme> {
        return activeTraining.blocks.map { block ->
            BlockScheme(
                id = block.id,
                workOutDayId = activeTraining.workOutDayId,
                title = block.title
            )
        }
    }
    
    /**
     * One row per highlight, tied to the training by workOutDayId so getActiveTrainingEntity can
     * read them back through the relation.
     */
    fun getHighLightSchemes(activeTraining: ActiveTrainingEntity): List<HighlightScheme> {
        return activeTraining.highlights.map { highlight ->
            HighlightScheme(
                id = highlight.id,
                workOutDayId = activeTraining.workOutDayId,
                title = highlight.title,
                value = highlight.value,
                type = highlight.type
            )
        }
    }

    /**
     * Flattens the exercises of all blocks into one list, keeping block order and then exercise
     * order. Each row keeps the id of its block as the parent link. Cycle, repeats, selector,
     * content and data are left to their own methods.
     */
    fun getExerciseSchemes(activeTraining: ActiveTrainingEntity): List<ExerciseScheme> {
        return activeTraining.blocks.flatMap { block ->
            block.exercises.map { exercise ->
                ExerciseScheme(
                    id = exercise.id,
                    originalId = exercise.originalId,
                    blockId = block.id,
                    type = exercise.type,
                    isDone = exercise.isDone
                )
            }
        }
    }

    /**
     * Only exercises with a cycle produce a row, so the result can be shorter than the exercise
     * list. The !! calls depend on the cycle still being non-null after the filter. Each row
     * points at exercise.id.
     */
    fun getCycleSchemes(activeTraining: ActiveTrainingEntity): List<CycleScheme> {
        return activeTraining.blocks.flatMap { block ->
            block.exercises.filter { exercise ->
                exercise.cycle != null
            }.map { exercise ->
                CycleScheme(
                    id = exercise.cycle!!.id,
                    exerciseId = exercise.id,
                    current = exercise.cycle!!.current,
                    max = exercise.cycle!!.max
                )
            }
        }
    }

    /**
     * Same shape as getCycleSchemes, for repeats: exercises without repeats are skipped, and each
     * row points at exercise.id.
     */
    fun getRepeatsSchemes(activeTraining: ActiveTrainingEntity): List<RepeatsScheme> {
        return activeTraining.blocks.flatMap { block ->
            block.exercises.filter { exercise ->
                exercise.repeats != null
            }.map { exercise ->
                RepeatsScheme(
                    id = exercise.repeats!!.id,
                    exerciseId = exercise.id,
                    current = exercise.repeats!!.current,
                    max = exercise.repeats!!.max
                )
            }
        }
    }

    /**
     * Unlike cycle and repeats rows, a selector row stores exercise.originalId in exerciseId, not
     * exercise.id. getSelectorEntity copies that value back unchanged into
     * SelectorEntity.exerciseId.
     */
    fun getSelectorSchemes(activeTraining: ActiveTrainingEntity): List<SelectorScheme> {
        return activeTraining.blocks.flatMap { block ->
            block.exercises.filter { exercise ->
                exercise.selector != null
            }.map { exercise ->
                SelectorScheme(
                    id = exercise.selector!!.id,
                    exerciseId = exercise.originalId,
                    title = exercise.selector!!.title,
                    min = exercise.selector!!.min,
                    max = exercise.selector!!.max,
                    isDuration = exercise.selector!!.isDuration
                )
            }
        }
    }

    /**
     * Each exercise yields one or two content rows: its main content always, and its tutorial only
     * when present. For example, an exercise with a tutorial gives 2 rows and one without gives 1.
     * Content shared by several exercises is emitted once per exercise.
     */
    fun getContentSchemes(activeTraining: ActiveTrainingEntity): List<ContentScheme> {
        return activeTraining.blocks.flatMap { block ->
            block.exercises.flatMap { exercise ->
                val contentSchemes = mutableListOf<ContentScheme>()
                // The main content is added first and the tutorial second, so within one exercise
                // the two rows always come in that order.
                contentSchemes.add(
                    ContentScheme(
                        id = exercise.content.id,
                        title = exercise.content.title,
                        duration = exercise.content.duration,
                        previewUrl = exercise.content.previewUrl,
                        repeats = exercise.content.repeats
                    )
                )
                // A null tutorial adds nothing, so the exercise contributes only the main content
                // row.
                exercise.tutorial?.let { tutorial ->
                    contentSchemes.add(
                        ContentScheme(
                            id = tutorial.id,
                            title = tutorial.title,
                            duration = tutorial.duration,
                            previewUrl = tutorial.previewUrl,
                            repeats = tutorial.repeats
                        )
                    )
                }
                contentSchemes
            }
        }
    }

    /**
     * One link per exercise from exercise.id to its main content id. Tutorial links use the
     * separate TutorialCrossRef table, so the two kinds of content can be told apart when reading.
     */
    fun getContentCrossRef(activeTraining: ActiveTrainingEntity): List<ContentCrossRef> {
        return activeTraining.blocks.flatMap { block ->
            block.exercises.map { exercise ->
                ContentCrossRef(
                    parentId = exercise.id,
                    contentId = exercise.content.id
                )
            }
        }
    }
    
    /**
     * mapNotNull drops exercises that have no tutorial. The result therefore holds at most one
     * link per exercise.
     */
    fun getTutorialCrossRef(activeTraining: ActiveTrainingEntity): List<TutorialCrossRef> {
        return activeTraining.blocks.flatMap { block ->
            block.exercises.mapNotNull { exercise ->
                exercise.tutorial?.let { tutorial ->
                    TutorialCrossRef(
                        parentId = exercise.id,
                        tutorialId = tutorial.id
                    )
                }
            }
        }
    }

    /**
     * Emits the voice rows of both the main content and the tutorial. Each row carries the id of
     * the content it belongs to. For example, content with 2 voices plus a tutorial with 1 voice
     * gives 3 rows for that exercise.
     */
    fun getVoiceSchemes(activeTraining: ActiveTrainingEntity): List<VoiceScheme> {
        return activeTraining.blocks.flatMap { block ->
            block.exercises.flatMap { exercise ->
                listOfNotNull(exercise.content, exercise.tutorial).flatMap { content ->
                    content.voices.map { voice ->
                        VoiceScheme(
                            id = voice.id,
                            contentId = content.id,
                            offset = voice.offset,
                            repeats = voice.repeats
                        )
                    }
                }
            }
        }
    }

    /**
     * Collects a row for every media file an exercise uses: its own voice if any, then for the
     * content and the tutorial each video followed by the audio data of each of its voices. The
     * Uri is stored as its string form, and getDataEntity turns it back with Uri.parse.
     */
    fun getDataSchemes(activeTraining: ActiveTrainingEntity): List<DataScheme> {
        return activeTraining.blocks.flatMap { block ->
            block.exercises.flatMap { exercise ->
                buildList {
                    // The exercise-level voice is optional and adds a row only when set.
                    exercise.voice?.let { voice ->
                        add(
                            DataScheme(
                                name = voice.name,
                                url = voice.url,
                                uri = voice.uri.toString()
                            )
                        )
                    }
                    // listOfNotNull leaves out a missing tutorial, so the main content is always
                    // handled and the tutorial only when present.
                    listOfNotNull(exercise.content, exercise.tutorial).forEach { content ->
                        add(
                            DataScheme(
                                name = content.video.name,
                                url = content.video.url,
                                uri = content.video.uri.toString()
                            )
                        )
                        // Each content voice adds the row for its audio file, after the video row
                        // of the same content.
                        content.voices.forEach { contentVoice ->
                            add(
                                DataScheme(
                                    name = contentVoice.voice.name,
                                    url = contentVoice.voice.url,
                                    uri = contentVoice.voice.uri.toString()
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one link per row that getDataSchemes emits, in the same order, joining a parent id to
     * a media url. The parent is exercise.id for the exercise voice, content.id for a video and
     * the voice id for a content voice. For example, an exercise with a voice and content with one
     * voice and no tutorial gives (exercise.id, voice url), (content.id, video url) and (voice id,
     * its audio url).
     */
    fun getDataCrossRef(activeTraining: ActiveTrainingEntity): List<DataCrossRef> {
        return activeTraining.blocks.flatMap { block ->
            block.exercises.flatMap { exercise ->
                buildList {
                    // Links the exercise-level voice file to the exercise itself.
                    exercise.voice?.let { data ->
                        add(
                            DataCrossRef(
                                parentId = exercise.id,
                                url = data.url
                            )
                        )
                    }
                    // Links each video to the content or tutorial that owns it.
                    listOfNotNull(exercise.content, exercise.tutorial).forEach { content ->
                        add(
                            DataCrossRef(
                                parentId = content.id,
                                url = content.video.url
                            )
                        )
                        // Links each voice's audio file to that voice's id, not to the content.
                        content.voices.forEach { contentVoice ->
                            add(
                                DataCrossRef(
                                    parentId = contentVoice.id,
                                    url = contentVoice.voice.url
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The caller supplies workOutDayId because PauseDurationEntity has no field for it. Timestamps
     * are copied as they are.
     */
    fun getPauseDurationScheme(workOutDayId: String, pauseDurationEntity: PauseDurationEntity): PauseDurationScheme {
        return PauseDurationScheme(
            workOutDayId = workOutDayId,
            startTimestamp = pauseDurationEntity.startTimestamp,
            endTimestamp = pauseDurationEntity.endTimestamp,
        )
    }

    /**
     * As with pauses, workOutDayId comes from the caller because the entity carries no training
     * id. All result fields are copied directly.
     */
    fun getFitnessResultScheme(workOutDayId: String, fitnessResultEntity: FitnessResultEntity): FitnessResultScheme {
        return FitnessResultScheme(
            workOutDayId = workOutDayId,
            selectorId = fitnessResultEntity.selectorId,
            exerciseId = fitnessResultEntity.exerciseId,
            title = fitnessResultEntity.title,
            min = fitnessResultEntity.min,
            max = fitnessResultEntity.max,
            value = fitnessResultEntity.value,
            isDuration = fitnessResultEntity.isDuration,
        )
    }

    /**
     * Reverses the write methods: takes the training row and its loaded child relations and
     * rebuilds the nested entity through the private helpers.
     */
    fun getActiveTrainingEntity(activeTrainingRelation: ActiveTrainingRelation): ActiveTrainingEntity {
        val activeTrainingScheme = activeTrainingRelation.activeTraining
        val blocks = activeTrainingRelation.blocks
        val highlights = activeTrainingRelation.highlights
        val pauses = activeTrainingRelation.pauses
        val fitnessResults = activeTrainingRelation.fitnessResults

        // pauseDuration is the sum of (end - start) over all pause rows. For example, pauses [100,
        // 160] and [200, 230] give 60 + 30 = 90, and no pauses give 0. Its unit is that of the
        // stored timestamps.
        return ActiveTrainingEntity(
            workOutDayId = activeTrainingScheme.workOutDayId,
            isFitnessTest = activeTrainingScheme.isFitnessTest,
            title = activeTrainingScheme.title,
            difficulty = activeTrainingScheme.difficulty,
            startTime = activeTrainingScheme.startTime,
            endTime = activeTrainingScheme.endTime,
            pauseDuration = pauses.sumOf { it.endTimestamp - it.startTimestamp },
            isFinished = activeTrainingScheme.isFinished,
            resultSend = activeTrainingScheme.resultSend,
            blocks = getBlockEntities(blocks),
            highlights = getHighlightEntities(highlights),
            exerciseCount = activeTrainingScheme.exerciseCount,
            fitnessResults = getFitnessResultEntities(fitnessResults),
            program = activeTrainingScheme.program
        )
    }

    /**
     * Public so callers can map fitness result rows without rebuilding the whole training. The
     * output order follows the input order.
     */
    fun getFitnessResultEntities(
        results: List<FitnessResultScheme>
    ): List<FitnessResultEntity> {
        return results.map {
            getFitnessResultEntity(it)
        }
    }

    /**
     * Counts exercises whose type equals TYPE_TASK across all blocks, with a case-sensitive match.
     * For example, blocks [task, rest] and [task] give 2.
     */
    private fun getExerciseCount(blocks: List<BlockEntity>): Int {
        return blocks.flatMap { blockEntity -> blockEntity.exercises.filter { it.type == TYPE_TASK } }.size
    }

    /**
     * Keeps the block order in which the relation supplies the blocks.
     */
    private fun getBlockEntities(blocks: List<BlockRelation>): List<BlockEntity> {
        return blocks.map { blockRelation ->
            getBlockEntity(blockRelation)
        }
    }

    /**
     * The block id is passed down so that each exercise takes its blockId from the enclosing block
     * relation.
     */
    private fun getBlockEntity(blockRelation: BlockRelation): BlockEntity {
        return BlockEntity(
            id = blockRelation.block.id,
            title = blockRelation.block.title,
            exercises = getExerciseEntities(blockRelation.block.id, blockRelation.exercises)
        )
    }

    private fun getHighlightEntities(highlights: List<HighlightScheme>): List<HighlightEntity> {
        return highlights.map { highlightScheme ->
            getHighlightEntity(highlightScheme)
        }
    }

    private fun getHighlightEntity(highlight: HighlightScheme): HighlightEntity {
        return HighlightEntity(
            id = highlight.id,
            title = highlight.title,
            value = highlight.value,
            type = highlight.type
        )
    }

    /**
     * blockId is the same for every exercise in this list, because they all come from one block
     * relation.
     */
    private fun getExerciseEntities(blockId: String, exercises: List<ExerciseRelation>): List<ExerciseEntity> {
        return exercises.map { exercise ->
            getExerciseEntity(blockId, exercise)
        }
    }

    /**
     * The main content is required. Tutorial, cycle, repeats, voice and selector are optional: a
     * null stays null through ?.let, and only present values are mapped.
     */
    private fun getExerciseEntity(blockId: String, exercise: ExerciseRelation): ExerciseEntity {
        return ExerciseEntity(
            id = exercise.exercise.id,
            originalId = exercise.exercise.originalId,
            blockId = blockId,
            type = exercise.exercise.type,
            content = getContentEntity(exercise.content),
            tutorial = exercise.tutorial?.let { getContentEntity(it) },
            cycle = exercise.cycle?.let { getCycleEntity(it) },
            repeats = exercise.repeats?.let { getRepeatsEntity(it) },
            voice = exercise.voice?.let { getDataEntity(it) },
            selector = exercise.selector?.let { getSelectorEntity(it) },
            isDone = exercise.exercise.isDone
        )
    }

    /**
     * The video is required and mapped through getDataEntity. The voices list can be empty, which
     * gives empty voices.
     */
    private fun getContentEntity(content: ContentRelation): ContentEntity {
        return ContentEntity(
            id = content.content.id,
            title = content.content.title,
            duration = content.content.duration,
            repeats = content.content.repeats,
            previewUrl = content.content.previewUrl,
            video = getDataEntity(content.video),
            voices = getVoiceEntities(content.voices)
        )
    }

    /**
     * Copies id, current and max as they are. exerciseId stays only in the row, not in the entity.
     */
    private fun getCycleEntity(cycle: CycleScheme): CycleEntity {
        return CycleEntity(
            id = cycle.id,
            current = cycle.current,
            max = cycle.max
        )
    }

    /**
     * Copies the row as is. The exercise link is dropped because the entity already sits inside
     * its exercise.
     */
    private fun getRepeatsEntity(repeats: RepeatsScheme): RepeatsEntity {
        return RepeatsEntity(
            id = repeats.id,
            current = repeats.current,
            max = repeats.max
        )
    }

    /**
     * Unlike cycle and repeats, exerciseId is kept, and it holds the originalId that
     * getSelectorSchemes stored.
     */
    private fun getSelectorEntity(selector: SelectorScheme): SelectorEntity {
        return SelectorEntity(
            id = selector.id,
            exerciseId = selector.exerciseId,
            title = selector.title,
            min = selector.min,
            max = selector.max,
            isDuration = selector.isDuration
        )
    }

    /**
     * Maps each loaded voice relation, keeping its order.
     */
    private fun getVoiceEntities(voices: List<VoiceRelation>): List<VoiceEntity> {
        return voices.map { voice ->
            getVoiceEntity(voice)
        }
    }

    /**
     * The joined data row becomes VoiceEntity.voice, the audio file of this voice.
     */
    private fun getVoiceEntity(voice: VoiceRelation): VoiceEntity {
        return VoiceEntity(
            id = voice.voice.id,
            offset = voice.voice.offset,
            repeats = voice.voice.repeats,
            voice = getDataEntity(voice.data),
        )
    }

    /**
     * Parses the uri string that getDataSchemes wrote with toString(), so the two calls round-trip
     * the value.
     */
    private fun getDataEntity(data: DataScheme): DataEntity {
        return DataEntity(
            name = data.name,
            url = data.url,
            uri = Uri.parse(data.uri)
        )
    }

    /**
     * Field-for-field copy. workOutDayId stays in the row, since the entity sits inside its
     * training.
     */
    private fun getFitnessResultEntity(fitnessResultScheme: FitnessResultScheme): FitnessResultEntity {
        return FitnessResultEntity(
            selectorId = fitnessResultScheme.selectorId,
            exerciseId = fitnessResultScheme.exerciseId,
            title = fitnessResultScheme.title,
            min = fitnessResultScheme.min,
            max = fitnessResultScheme.max,
            value = fitnessResultScheme.value,
            isDuration = fitnessResultScheme.isDuration
        )
    }

    /**
     * TYPE_TASK is the exercise type value that getExerciseCount counts.
     */
    companion object {
        private const val TYPE_TASK = "task"
    }

}
