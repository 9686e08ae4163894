/*
 * Collects the media files a training needs as DataInfoModel entries of URL, size and id. The
 * public method walks each block's exercises, and private overloads expand each exercise into its
 * tutorial, its main content with voice tracks, and its title voice. The combined result is then
 * deduplicated by URL.
 */
package com.welvivex.training.bl.mapper

import com.welvivex.training.api.model.DataInfoModel
import com.welvivex.training.bl.model.ExerciseContent
import com.welvivex.training.bl.model.TrainingContent
import com.welvivex.training.bl.model.TrainingExercise

import javax.inject.Inject

class ContentMapper @Inject constructor() {
    /**
     * distinctBy keeps the first entry per remoteUrl, so a file shared by two exercises keeps the
     * earlier exercise's size and id.
     */
    fun getContentInfoModels(trainingContent: TrainingContent): List<DataInfoModel> = trainingContent.blocks.flatMap { content ->
        content.trainingExercises
    }.flatMap { trainingExercise ->
        getContentInfoModels(trainingExercise)
    }.distinctBy { it.remoteUrl }

    /**
     * A null tutorialContent or titleVoiceUrl adds nothing, and entries follow the order tutorial,
     * main content, title voice.
     */
    private fun getContentInfoModels(trainingExercise: TrainingExercise): List<DataInfoModel> = mutableListOf<DataInfoModel>().also { list ->
        trainingExercise.tutorialContent?.let { tutorialContent ->
            list.addAll(getContentInfoModels(tutorialContent))
        }
        list.addAll(getContentInfoModels(trainingExercise.exerciseContent))
        trainingExercise.titleVoiceUrl?.let { url ->
            list.add(getContentInfoModel(url, trainingExercise.contentSize, trainingExercise.exerciseId))
        }
    }

    private fun getContentInfoModels(exerciseContent: ExerciseContent): List<DataInfoModel> = mutableListOf<DataInfoModel>().also { list ->
        list.add(getContentInfoModel(exerciseContent.remoteUrl, exerciseContent.contentSize, exerciseContent.exerciseContentId))
        // Voice entries reuse the parent content's id rather than an id of their own.
        list.addAll(exerciseContent.voices.map { voice ->
            getContentInfoModel(voice.remoteUrl, voice.contentSize, exerciseContent.exerciseContentId)
        })
    }

    private fun getContentInfoModel(url: String, size: Long, exerciseId: String): DataInfoModel = DataInfoModel(
        url,
        size,
        exerciseId
    )
}
