/*
 * Gson shape of one offered cardio training; each field is read from the snake_case JSON key
 * beside it, and the type is mapped through CardioTypeResponse.
 */
package com.welvivex.cardio.bl.model

import com.google.gson.annotations.SerializedName

data class CardioTrainingResponse(
    @SerializedName("type") val type: CardioTypeResponse,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("image") val image: String,
    @SerializedName("finish_video") val finishVideo: String,
    @SerializedName("analytics_id") val analyticsId: String,
    @SerializedName("color") val color: String,
    @SerializedName("id") val id: String,
)
