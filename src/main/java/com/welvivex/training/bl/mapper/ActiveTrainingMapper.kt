/*
 * Turns the training content loaded from the server into the ActiveTrainingEntity that is kept
 * while the training is played. Every media address, videos, voices and title voices, is resolved
 * against the downloaded files by file name. Blocks get ids built from the training id and their
 * position, which keep exercises of different blocks apart when the same content appears twice.
 * The result starts with no start time, no pauses, no highlights, no fitness results and nothing
 * done.
 */
package com.welvivex.training.bl.mapper

import android.net.Uri
import com.welvivex.training.api.entity.ActiveTrainingEntity
import com.welvivex.training.api.entity.BlockEntity
import com.welvivex.training.api.entity.ContentEntity
import com.welvivex.training.api.entity.DataEntity
import com.welvivex.training.api.entity.ExerciseEntity
import com.welvivex.training.api.entity.SelectorEntity
import com.welvivex.training.api.entity.VoiceEntity
import com.welvivex.training.api.model.DataModel
import com.welvivex.training.bl.model.ExerciseContent
import com.welvivex.training.bl.model.TrainingContent
import javax.inject.Inject

/**
 * Builds the active training from its content and the files downloaded for it.
 */
class ActiveTrainingMapper @Inject constructor(
    private val dataMapper: DataMapper
) {

    /**
     * Each media file is played from the downloaded file of the same name, or from its address
     * when there is none. The training is not started yet and nothing in it is done.
     */
    fun getActiveTrainingEntity(content: TrainingContent, data: List<DataModel>, title: String): ActiveTrainingEntity {
        // If two files share a name, the later one in the list wins.
        val files = data.associateBy { it.name }
        // The file name comes from the address through dataMapper; when no downloaded file matches
        // it, the uri is the remote address itself.
        fun getDataEntity(url: String): DataEntity {
            val name = dataMapper.getFileName(url)
            return DataEntity(name = name, url = url, uri = files[name]?.uri ?: Uri.parse(url))
        }

        // The preview keeps its remote address and is not matched against downloaded files.
        fun getContentEntity(exerciseContent: ExerciseContent) = ContentEntity(
            id = exerciseContent.exerciseContentId,
            title = exerciseContent.title,
            duration = exerciseContent.duration,
            previewUrl = exerciseContent.previewImageUrl,
            repeats = exerciseContent.repeats,
            video = getDataEntity(exerciseContent.remoteUrl),
            voices = exerciseContent.voices.map {
                // Each voice is resolved on its own, so one voice can be local while another is
                // remote.
                VoiceEntity(id = it.voiceId, voice = getDataEntity(it.remoteUrl), offset = it.offset, repeats = it.repeats)
            }
        )

        // exerciseCount, cycle and repeats are left at zero or null here.
        return ActiveTrainingEntity(
            workOutDayId = content.workOutDayId,
            title = title,
            isFitnessTest = content.isFitnessTest,
            difficulty = content.difficulty,
            startTime = null,
            endTime = null,
            pauseDuration = 0L,
            isFinished = false,
            resultSend = false,
            exerciseCount = 0,
            blocks = content.blocks.mapIndexed { index, block ->
                val blockId = "${content.workOutDayId}_$index"
                // For training "42" the second block gets id "42_1"; setExerciseDone in
                // TrainingInteractor filters by this id.
                BlockEntity(
                    id = blockId,
                    title = block.title,
                    exercises = block.trainingExercises.map { exercise ->
                        ExerciseEntity(
                            id = exercise.exerciseId,
                            originalId = exercise.originalId,
                            blockId = blockId,
                            type = exercise.type,
                            content = getContentEntity(exercise.exerciseContent),
                            tutorial = exercise.tutorialContent?.let { getContentEntity(it) },
                            cycle = null,
                            repeats = null,
                            voice = exercise.titleVoiceUrl?.let { getDataEntity(it) },
                            selector = exercise.selector?.let {
                                // The selector's exerciseId takes the exercise's originalId, not
                                // its exerciseId.
                                SelectorEntity(
                                    id = it.selectorId,
                                    exerciseId = exercise.originalId,
                                    title = it.title,
                                    min = it.min,
                                    max = it.max,
                                    isDuration = it.isDuration
                                )
                            },
                            isDone = false
                        )
                    }
                )
            },
            highlights = emptyList(),
            fitnessResults = emptyList(),
            program = content.programName
        )
    }
}
