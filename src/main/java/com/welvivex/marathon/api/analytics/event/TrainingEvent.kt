/*
 * Analytics payload naming a training within a marathon, serialized by Gson.
 */
package com.welvivex.marathon.api.analytics.event

import com.google.gson.annotations.SerializedName

/**
 * Properties id and title map to training_id and training_title.
 */
data class TrainingEvent(
    @SerializedName("marathon_title")
    val marathonTitle: String,
    @SerializedName("training_id")
    val id: String,
    @SerializedName("training_title")
    val title: String
)
