/*
 * Gson root model holding the gym and home program lists under keys of the same names.
 */
package com.welvivex.trainingprogress.bl.model

import com.google.gson.annotations.SerializedName

data class TrainingProgressResponse(
    @SerializedName("gym") val gym: List<TrainingProgressItemResponse>,
    @SerializedName("home") val home: List<TrainingProgressItemResponse>,
)
