package com.welvivex.training.bl.model

import com.google.gson.annotations.SerializedName

/**
 * A finished home training with the user's scores; duration is in milliseconds.
 */
data class TrainingResultRequest(
        @SerializedName("work_out_day_id") val workOutDayId: String,
        @SerializedName("physical_score") val physicalScore: Int,
        @SerializedName("emotional_score") val emotionalScore: Int,
        @SerializedName("duration") val duration: Long,
        @SerializedName("fitness_results") val fitnessResults: List<FitnessResultRequest>
)
