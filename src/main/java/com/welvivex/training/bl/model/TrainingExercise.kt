package com.welvivex.training.bl.model

import com.google.gson.annotations.SerializedName

/**
 * One step of a training: a "task" or a "rest". exerciseId is unique within the training,
 * originalId names the exercise itself; contentSize is the size of the title voice.
 */
data class TrainingExercise(
        @SerializedName("exercise_id") val exerciseId: String,
        @SerializedName("original_id") val originalId: String,
        @SerializedName("type") val type: String,
        @SerializedName("exercise_content") val exerciseContent: ExerciseContent,
        @SerializedName("tutorial_content") val tutorialContent: ExerciseContent?,
        @SerializedName("title_voice_url") val titleVoiceUrl: String?,
        @SerializedName("content_size") val contentSize: Long,
        @SerializedName("selector") val selector: SelectorContent?
)
