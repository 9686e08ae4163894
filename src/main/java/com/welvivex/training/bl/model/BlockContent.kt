/*
 * Pairs a title with exercises that Gson reads from the content_objects key.
 */
package com.welvivex.training.bl.model

import com.google.gson.annotations.SerializedName

data class BlockContent(
        @SerializedName("title") val title: String,
        @SerializedName("content_objects") val trainingExercises: List<TrainingExercise>
)
