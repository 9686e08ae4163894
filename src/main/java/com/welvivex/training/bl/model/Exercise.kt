/*
 * Describes one exercise in a round, with its media content, rest time, order and repeats, as
 * parsed from JSON by Gson.
 */
package com.welvivex.training.bl.model

import com.google.gson.annotations.SerializedName

data class Exercise(
        @SerializedName("round_exercise_id") val roundExerciseId: String,
        @SerializedName("title") val title: String,
        @SerializedName("rest_duration") val restDuration: Long,
        @SerializedName("content") val content: Content,
        @SerializedName("duration") val duration: Long?,
        @SerializedName("count") val count: Int?,
        @SerializedName("order") val order: Int,
        @SerializedName("repeats") val repeats: Int
)
