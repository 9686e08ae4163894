/*
 * Describes the workout attached to a content entry: its workout day id, title, image and program
 * title.
 */
package com.welvivex.marathon.bl.model

import com.google.gson.annotations.SerializedName

data class MarathonContentItemTrainingResponse(
    @SerializedName("work_out_day_id")
    val workOutDayId: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("training_image")
    val trainingImage: String,

    @SerializedName("program_title")
    val programTitle: String
)
