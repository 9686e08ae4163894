/*
 * Holds the body of the finish POST, and Gson writes each field under its SerializedName key.
 */
package com.welvivex.cardio.bl.model

import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.UUID

/**
 * The generatedTrainingId default calls UUID.randomUUID on each construction, so separately built
 * requests get different ids unless one is passed in. The distance field may be null.
 */
data class CardioFinishRequest(
    @SerializedName("generated_training_id") val generatedTrainingId: String = UUID.randomUUID().toString(),
    @SerializedName("type_id") val id: String,
    @SerializedName("aim_time") val aimTime: Long,
    @SerializedName("started_at") val startedAt: Date,
    @SerializedName("finished_at") val finishedAt: Date,
    @SerializedName("distance") val distance: Long?
)
