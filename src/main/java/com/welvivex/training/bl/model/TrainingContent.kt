package com.welvivex.training.bl.model

import com.google.gson.annotations.SerializedName

/**
 * Everything a home training plays, block by block, with the media files it needs.
 */
data class TrainingContent(
        @SerializedName("work_out_day_id") val workOutDayId: String,
        @SerializedName("title") val title: String,
        @SerializedName("difficulty") val difficulty: String,
        @SerializedName("is_fitness_test") val isFitnessTest: Boolean,
        @SerializedName("program_name") val programName: String,
        @SerializedName("blocks") val blocks: List<BlockContent>
)
